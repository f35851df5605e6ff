// Stand-in for the server API (not the real server): the enchantments used.
package org.bukkit.enchantments;

public enum Enchantment {
	ARROW_INFINITE, KNOCKBACK
}

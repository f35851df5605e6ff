// Stand-in for the server API (not the real server): the potion effects used.
package org.bukkit.potion;

public enum PotionEffectType {
	JUMP, NIGHT_VISION, POISON
}

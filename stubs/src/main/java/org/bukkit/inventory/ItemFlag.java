// Stand-in for the server API (not the real server): flags that hide tooltip lines.
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ATTRIBUTES
}

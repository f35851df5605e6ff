// Stand-in for the server API (not the real server): kinds of interaction.
package org.bukkit.event.block;

public enum Action {
	PHYSICAL, RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}

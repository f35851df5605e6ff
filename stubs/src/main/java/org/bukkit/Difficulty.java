// Stand-in for the server API (not the real server): world difficulty.
package org.bukkit;

public enum Difficulty {
	PEACEFUL
}

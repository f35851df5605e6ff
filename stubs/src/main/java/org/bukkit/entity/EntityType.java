// Stand-in for the server API (not the real server): entity kinds.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, CHICKEN, COW, VILLAGER, ARROW
}

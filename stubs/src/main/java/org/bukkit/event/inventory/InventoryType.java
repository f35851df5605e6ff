// Stand-in for the server API (not the real server): kinds of inventory and of slot.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST, PLAYER, MERCHANT;

	public enum SlotType {
		CONTAINER, QUICKBAR
	}
}

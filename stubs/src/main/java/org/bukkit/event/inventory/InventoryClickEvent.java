// Stand-in for the server API (not the real server): a click on an inventory slot.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private final Player who;
	private final Inventory inventory;
	private final Inventory clicked;
	private final int slot;
	private final InventoryType.SlotType slotType;

	/** inventory is the view's top one, such as an open menu; clicked holds the slot. */
	public InventoryClickEvent(Player who, Inventory inventory, Inventory clicked, int slot, InventoryType.SlotType slotType) {
		this.who = who;
		this.inventory = inventory;
		this.clicked = clicked;
		this.slot = slot;
		this.slotType = slotType;
	}

	public Player getWhoClicked() { return who; }
	public Inventory getInventory() { return inventory; }
	public Inventory getClickedInventory() { return clicked; }
	public int getSlot() { return slot; }
	public InventoryType.SlotType getSlotType() { return slotType; }

	/** The stack in the clicked slot, or null when it is empty. */
	public ItemStack getCurrentItem() {
		return clicked.getItem(slot);
	}
}

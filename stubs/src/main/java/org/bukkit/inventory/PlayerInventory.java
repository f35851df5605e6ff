// Stand-in for the server API (not the real server): a player's 36 slots and the held one.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {
	private int heldSlot;

	public PlayerInventory() {
		super(InventoryType.PLAYER, 36, "Inventory");
	}

	public int getHeldItemSlot() { return heldSlot; }
	public void setHeldItemSlot(int slot) { heldSlot = slot; }

	/** The held stack, an AIR stack when the slot is empty. */
	public ItemStack getItemInMainHand() {
		ItemStack item = getItem(heldSlot);
		return item == null ? new ItemStack(Material.AIR) : item;
	}
}

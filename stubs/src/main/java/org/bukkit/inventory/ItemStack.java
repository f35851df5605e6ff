// Stand-in for the server API (not the real server): a stack of one material; the meta is copied in and out.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
	private final Material type;
	private int amount;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() { return type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }

	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	/**
	 * No check of level or item here, unlike Bukkit, which throws IllegalArgumentException for an
	 * enchantment that cannot apply.
	 */
	public void addEnchantment(Enchantment enchantment, int level) {
		meta.addEnchant(enchantment, level, false);
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount);
		copy.meta = meta.clone();
		return copy;
	}

	@Override
	public String toString() {
		String text = type + " x" + amount;
		if (meta.getDisplayName() != null) {
			text += " \"" + meta.getDisplayName() + "\"";
		}
		if (meta.getLore() != null) {
			text += " lore " + meta.getLore();
		}
		if (!meta.getEnchants().isEmpty()) {
			text += " " + meta.getEnchants();
		}
		return text;
	}
}

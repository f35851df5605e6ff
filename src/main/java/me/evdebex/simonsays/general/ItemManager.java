/*
 * Builds the lobby hotbar given to waiting players and provides a helper that sets an item's name
 * and lore. updateWaitingItems names each item from stringData and the current
 * PlayerManager.lives, clears the player's inventory, and places the items in fixed hotbar slots.
 * setItemText edits an existing item's meta in place and writes it back.
 */
package me.evdebex.simonsays.general;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemManager {
	
	public static void updateWaitingItems(Player player) {
		ItemStack book = new ItemStack(Material.BOOK);
		ItemMeta bookMeta = book.getItemMeta();
		ItemStack redstone = new ItemStack(Material.REDSTONE);
		ItemMeta redstoneMeta = redstone.getItemMeta();
		ItemStack blazeRod = new ItemStack(Material.BLAZE_ROD);
		ItemMeta blazeRodMeta = blazeRod.getItemMeta();
		ItemStack bone = new ItemStack(Material.BONE);
		ItemMeta boneMeta = bone.getItemMeta();
		ItemStack lever = new ItemStack(Material.LEVER);
		ItemMeta leverMeta = lever.getItemMeta();
		
		bookMeta.setDisplayName("§a§l" + ConfigManager.stringData.get("how-to-play-title") + " Simon Says");
		book.setItemMeta(bookMeta);
		
		// The names show the current life count and the neighbouring ones. With lives = 3, the
		// start item reads 3, the more-lives item reads 4 and the less-lives item reads 2.
		redstoneMeta.setDisplayName("§e§l" + ConfigManager.stringData.get("start-game") + " (" + PlayerManager.lives + " " + ConfigManager.stringData.get("lives") + ")");
		redstone.setItemMeta(redstoneMeta);
		
		blazeRodMeta.setDisplayName("§l" + ConfigManager.stringData.get("more") + " " + ConfigManager.stringData.get("lives") + " (" + (PlayerManager.lives + 1) + " " + ConfigManager.stringData.get("lives") + ")");
		blazeRod.setItemMeta(blazeRodMeta);
		
		boneMeta.setDisplayName("§l" + ConfigManager.stringData.get("less") + " " + ConfigManager.stringData.get("lives") + " (" + (PlayerManager.lives - 1) + " " + ConfigManager.stringData.get("lives") + ")");
		bone.setItemMeta(boneMeta);
		
		leverMeta.setDisplayName("§a§l" + ConfigManager.stringData.get("configuration"));
		lever.setItemMeta(leverMeta);
		
		// Clearing first removes leftover items before the hotbar slots are set.
		player.getInventory().clear();
		// Slots 0, 4, 6 and 8 are always filled; slot 2 is handled separately below.
		player.getInventory().setItem(0, book);
		player.getInventory().setItem(4, redstone);
		player.getInventory().setItem(6, blazeRod);
		player.getInventory().setItem(8, lever);
		// When lives is exactly 1, slot 2 is left empty, hiding the less-lives item that would
		// otherwise offer 0 lives.
		if (PlayerManager.lives == 1) {player.getInventory().setItem(2, null);}
		else {player.getInventory().setItem(2, bone);}
		
	}
	
	/**
	 * Replaces the name and lore on the item's meta and hides attribute tooltips. The changes only
	 * reach the item when setItemMeta writes the meta back.
	 */
	public static void setItemText(ItemStack item, String name, ArrayList<String> lore) {
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(name);
		itemMeta.setLore(lore);
		itemMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		item.setItemMeta(itemMeta);
	}

}

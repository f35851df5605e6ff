/*
 * Builds the lobby hotbar items and sets up the mini game selection used by the configuration. The
 * lobby items show the current life count from PlayerManager, read each time the method runs, so
 * calling it again after lives changes refreshes their labels. The text helper sets a name and
 * lore on any item.
 */
package me.evdebex.simonsays.main;

import static me.evdebex.simonsays.main.ConfigManager.stringData;
import static me.evdebex.simonsays.main.PlayerManager.lives;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemManager {

    /**
     * Fills slot 0 with the how-to-play book, slot 4 with the start item, slot 6 with more lives,
     * slot 8 with configuration and slot 2 with less lives; with 5 lives the labels read 5, 6 and
     * 4 lives.
     */
    public static void updateWaitingItems(Player player) {
        ItemStack book = new ItemStack(Material.BOOK); ItemMeta bookMeta = book.getItemMeta();
        ItemStack redstone = new ItemStack(Material.REDSTONE); ItemMeta redstoneMeta = redstone.getItemMeta();
        ItemStack blazeRod = new ItemStack(Material.BLAZE_ROD); ItemMeta blazeRodMeta = blazeRod.getItemMeta();
        ItemStack bone = new ItemStack(Material.BONE); ItemMeta boneMeta = bone.getItemMeta();
        ItemStack lever = new ItemStack(Material.LEVER); ItemMeta leverMeta = lever.getItemMeta();

        bookMeta.setDisplayName("§a§l" + stringData.get("how-to-play-title") + " Simon Says"); book.setItemMeta(bookMeta);
        redstoneMeta.setDisplayName("§e§l" + stringData.get("start-game") + " (" + lives + " " + stringData.get("lives") + ")"); redstone.setItemMeta(redstoneMeta);
        blazeRodMeta.setDisplayName("§l" + stringData.get("more") + " " + stringData.get("lives") + " (" + (lives + 1) + " " + stringData.get("lives") + ")"); blazeRod.setItemMeta(blazeRodMeta);
        boneMeta.setDisplayName("§l" + stringData.get("less") + " " + stringData.get("lives") + " (" + (lives - 1) + " " + stringData.get("lives") + ")"); bone.setItemMeta(boneMeta);
        leverMeta.setDisplayName("§a§l" + stringData.get("configuration")); lever.setItemMeta(leverMeta);

        // The inventory is cleared first, so any item the player held before is removed and only
        // these items remain.
        player.getInventory().clear();
        player.getInventory().setItem(0, book);
        player.getInventory().setItem(4, redstone);
        player.getInventory().setItem(6, blazeRod);
        player.getInventory().setItem(8, lever);

        // With one life left, slot 2 is emptied so the less-lives item is not offered and the
        // count cannot be lowered below one with it.
        if (lives == 1) {
            player.getInventory().setItem(2, null);
        } else {
            player.getInventory().setItem(2, bone);
        }
    }

    /**
     * Marks mini game ids 1 to 16 as enabled; an id that is already present is set back to
     * enabled.
     */
    public static void initializeSelectedMinigames() {
        for (int i = 1; i <= 16; i++) {
            MinigameManager.minigames.put(i, true);
        }
    }

    public static void setItemText(ItemStack item, String name, ArrayList<String> lore) {
        ItemMeta itemMeta = item.getItemMeta();
        itemMeta.setDisplayName(name);
        itemMeta.setLore(lore);
        // Hides the attribute lines that some items show under their name and lore.
        itemMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        item.setItemMeta(itemMeta);
    }

}

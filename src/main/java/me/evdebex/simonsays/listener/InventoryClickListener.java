/*
 * Handles inventory clicks. Build-mode players click freely. Non-participants in the "waiting"
 * state use a configuration menu whose items toggle entries in MinigameManager.minigames; its
 * redstone item calls MinigameManager.start, but only while buildModePlayers is empty. During
 * minigame 5, participants report success by clicking a stone item; during minigame 9, they may
 * move items in container and quickbar slots. Every other click, including every menu click, stays
 * cancelled, so items cannot be taken out of the menu.
 */
package me.evdebex.simonsays.listener;

import java.util.ArrayList;

import me.evdebex.simonsays.general.ChatManager;
import me.evdebex.simonsays.general.ConfigManager;
import me.evdebex.simonsays.general.MinigameManager;
import me.evdebex.simonsays.general.PlayerManager;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryClickListener implements Listener {
    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        boolean cancel = true;
        if (e.getWhoClicked() instanceof Player) {
            Player p = (Player) e.getWhoClicked();
            if (!PlayerManager.buildModePlayers.contains(p.getUniqueId())) {
                if (!PlayerManager.isPlaying(p) || !PlayerManager.isNoSpec(p)) {
                    // playerState must hold an entry for every non-participant who clicks, since
                    // equals is called on the value looked up.
                    if (PlayerManager.playerState.get(p.getUniqueId()).equals("waiting")) {
                        // The menu is recognised by its title, a bold green prefix plus the
                        // configured name. Clicks on empty slots and in the player's own
                        // inventory below the menu are ignored.
                        if (e.getInventory().getTitle().equals("§a§l" + ConfigManager.stringData.get("configuration")) && e.getInventory().equals(e.getClickedInventory()) && e.getCurrentItem() != null) {
                            // The redstone item starts the game when no player is in build mode.
                            // Every other item toggles one minigame.
                            if (e.getCurrentItem().getType() != Material.REDSTONE) {
                                // A slot index maps to a minigame key by adding one, so slot 0
                                // toggles minigame 1 and slot 8 toggles minigame 9; the menu's
                                // item order and the map keys must stay aligned.
                                if (MinigameManager.minigames.get(e.getSlot() + 1)) {
                                    MinigameManager.minigames.put(e.getSlot() + 1, false);
                                    // The lore is replaced rather than appended, so the item shows
                                    // only the new state line.
                                    ArrayList<String> lore = new ArrayList<>();
                                    lore.add("§c§l" + ConfigManager.stringData.get("disabled"));
                                    ItemStack newItem = e.getCurrentItem();
                                    ItemMeta newItemMeta = newItem.getItemMeta();
                                    newItemMeta.setLore(lore);
                                    newItem.setItemMeta(newItemMeta);
                                    // Writing the edited item back into the same slot makes the
                                    // open menu show the new lore.
                                    e.getInventory().setItem(e.getSlot(), newItem);
                                } else if (!MinigameManager.minigames.get(e.getSlot() + 1)) {
                                    MinigameManager.minigames.put(e.getSlot() + 1, true);
                                    ArrayList<String> lore = new ArrayList<String>();
                                    lore.add("§a§l" + ConfigManager.stringData.get("enabled"));
                                    ItemStack newItem = e.getCurrentItem();
                                    ItemMeta newItemMeta = newItem.getItemMeta();
                                    newItemMeta.setLore(lore);
                                    newItem.setItemMeta(newItemMeta);
                                    e.getInventory().setItem(e.getSlot(), newItem);
                                }
                            } else if (PlayerManager.buildModePlayers.size() == 0) {
                                // The start sound plays only for the player who clicked.
                                p.playSound(p.getLocation(), Sound.BLOCK_NOTE_SNARE, 1, 1);
                                MinigameManager.start();
                            } else {
                                p.sendMessage(ChatManager.withPrefix('4', ConfigManager.stringData.get("start-error")));
                            }
                        }
                    }
                } else if (MinigameManager.currentMinigameID == 5) {
                    // Clicking a stone item in any open inventory reports success, but the click
                    // stays cancelled, so the stone does not move.
                    if (e.getCurrentItem() != null && e.getCurrentItem().getType() == Material.STONE) {
                        MinigameManager.success(p);
                    }
                } else if (MinigameManager.currentMinigameID == 9) {
                    // Other slot types, such as armour, crafting or result slots, remain
                    // cancelled.
                    if (e.getSlotType() == InventoryType.SlotType.CONTAINER || e.getSlotType() == InventoryType.SlotType.QUICKBAR) {
                        cancel = false;
                    }
                }
            } else {
                cancel = false;
            }
        }
        // Clicks from non-player entities are also cancelled, because cancel is still true when
        // the Player check fails.
        e.setCancelled(cancel);
    }
}

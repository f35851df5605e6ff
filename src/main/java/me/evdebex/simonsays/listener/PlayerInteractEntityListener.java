/*
 * Runs the right-click steps of minigame 6 and otherwise blocks entity interaction, except for
 * build-mode players, who pass freely. Right-clicking one of three cows with an empty bucket fills
 * it once per cow per player, tracked in cow1Bucket to cow3Bucket. Right-clicking a villager with
 * a milk bucket hands it in, gives back an empty bucket and adds to bucketNumber, and the third
 * hand-in reports success. The event stays cancelled even in minigame 6, so the bucket swaps
 * happen only through the code here.
 */
package me.evdebex.simonsays.listener;

import me.evdebex.simonsays.general.ChatManager;
import me.evdebex.simonsays.general.ConfigManager;
import me.evdebex.simonsays.general.MinigameManager;
import me.evdebex.simonsays.general.PlayerManager;
import me.evdebex.simonsays.minigames.CowsMinigame;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEntityListener implements Listener {
    @EventHandler
    public void onPlayerInteractEntity(PlayerInteractEntityEvent e) {
        boolean cancel = true;
        Player p = e.getPlayer();
        if (!PlayerManager.buildModePlayers.contains(p.getUniqueId())) {
            if (!PlayerManager.isPlaying(p) || !PlayerManager.isNoSpec(p)) {
            } else if (MinigameManager.currentMinigameID == 6) {
                // A hand-in needs the milk bucket in the main hand, but the returned empty bucket
                // is written to slot 0, whichever slot was held.
                if (e.getRightClicked().getType() == EntityType.VILLAGER) {
                    if (p.getInventory().getItemInMainHand().getType() == Material.MILK_BUCKET) {
                        // bucketNumber must already hold an entry for the player, because its
                        // value is unboxed to add one.
                        CowsMinigame.bucketNumber.put(p.getUniqueId(), CowsMinigame.bucketNumber.get(p.getUniqueId()) + 1);
                        p.getInventory().setItem(0, new ItemStack(Material.BUCKET));
                        // Success fires only on exactly the third hand-in, and the first two play
                        // a pickup sound.
                        if (CowsMinigame.bucketNumber.get(p.getUniqueId()) == 3) {
                            MinigameManager.success(p);
                        } else {
                            p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 10, 1);
                        }
                    }
                } else if (e.getRightClicked() == CowsMinigame.cow1) {
                    if (p.getInventory().getItemInMainHand().getType() == Material.BUCKET) {
                        // Each cow fills a given player's bucket only once, and cow1Bucket must
                        // already hold an entry for the player; a second attempt sends cow-error
                        // and resets slot 0 to an empty bucket.
                        if (!CowsMinigame.cow1Bucket.get(p.getUniqueId())) {
                            CowsMinigame.cow1Bucket.put(p.getUniqueId(), true);
                            p.getInventory().setItem(0, new ItemStack(Material.MILK_BUCKET));
                        } else {
                            p.sendMessage(ChatManager.withPrefix('4', ConfigManager.stringData.get("cow-error")));
                            p.getInventory().setItem(0, new ItemStack(Material.BUCKET));
                        }
                    }
                } else if (e.getRightClicked() == CowsMinigame.cow2) {
                    // The same rule as the first cow, tracked in cow2Bucket.
                    if (p.getInventory().getItemInMainHand().getType() == Material.BUCKET) {
                        if (!CowsMinigame.cow2Bucket.get(p.getUniqueId())) {
                            CowsMinigame.cow2Bucket.put(p.getUniqueId(), true);
                            p.getInventory().setItem(0, new ItemStack(Material.MILK_BUCKET));
                        } else {
                            p.sendMessage(ChatManager.withPrefix('4', ConfigManager.stringData.get("cow-error")));
                            p.getInventory().setItem(0, new ItemStack(Material.BUCKET));
                        }
                    }
                } else if (e.getRightClicked() == CowsMinigame.cow3) {
                    // The same rule again, tracked in cow3Bucket.
                    if (p.getInventory().getItemInMainHand().getType() == Material.BUCKET) {
                        if (!CowsMinigame.cow3Bucket.get(p.getUniqueId())) {
                            CowsMinigame.cow3Bucket.put(p.getUniqueId(), true);
                            p.getInventory().setItem(0, new ItemStack(Material.MILK_BUCKET));
                        } else {
                            p.sendMessage(ChatManager.withPrefix('4', ConfigManager.stringData.get("cow-error")));
                            p.getInventory().setItem(0, new ItemStack(Material.BUCKET));
                        }
                    }
                }
            }
        } else {
            // Build-mode players interact with any entity without restriction.
            cancel = false;
        }
        e.setCancelled(cancel);
    }
}

/*
 * Stops participants from opening merchant inventories during minigame 6, where
 * PlayerInteractEntityListener treats right-clicking a villager as handing in milk. Every other
 * inventory opens normally.
 */
package me.evdebex.simonsays.listener;

import me.evdebex.simonsays.general.MinigameManager;
import me.evdebex.simonsays.general.PlayerManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;

public class InventoryOpenListener implements Listener {
    @EventHandler
    public void onInventoryOpen(InventoryOpenEvent e) {
        // Unlike the other listeners, this one allows the event by default.
        boolean cancel = false;
        Player p = (Player) e.getPlayer();
        if (PlayerManager.isPlaying(p) && PlayerManager.isNoSpec(p)) {
            if (MinigameManager.currentMinigameID == 6) {
                if (e.getInventory().getType() == InventoryType.MERCHANT) {
                    cancel = true;
                }
            }
        }
        e.setCancelled(cancel);
    }
}

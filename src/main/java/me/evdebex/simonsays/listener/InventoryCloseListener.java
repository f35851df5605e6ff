package me.evdebex.simonsays.listener;

import me.evdebex.simonsays.general.PlayerManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class InventoryCloseListener implements Listener {
    @EventHandler
    public void onInventoryClose(InventoryCloseEvent e) {
        // The player holding the configuration menu closed it, so another player may open it now.
        if (e.getPlayer().getUniqueId().equals(PlayerManager.configurationInventoryPlayer)) {
            PlayerManager.configurationInventoryPlayer = null;
        }
    }
}

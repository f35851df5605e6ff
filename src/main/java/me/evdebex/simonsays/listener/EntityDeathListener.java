package me.evdebex.simonsays.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class EntityDeathListener implements Listener {
    @EventHandler
    public void onEntityDeath(EntityDeathEvent e) {
        // Dead entities, players included, leave neither items nor experience behind.
        e.getDrops().clear();
        e.setDroppedExp(0);
    }
}

/*
 * Cancels damage to participating players unless the damage cause matches the running minigame:
 * entity attacks in minigames 4, 14 and 15, fire ticks in 10, poison in 11, and projectiles in 12.
 * Damage to non-players always passes here, and damage to non-participating players is always
 * cancelled.
 */
package me.evdebex.simonsays.listener;

import me.evdebex.simonsays.general.MinigameManager;
import me.evdebex.simonsays.general.PlayerManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class EntityDamageListener implements Listener {
    @EventHandler
    public void onEntityDamage(EntityDamageEvent e) {
        boolean cancel = true;
        if (e.getEntity() instanceof Player) {
            Player p = (Player) e.getEntity();
            // This empty branch leaves cancel true, so players failing either check take no damage
            // of any cause.
            if (!PlayerManager.isPlaying(p) || !PlayerManager.isNoSpec(p)) {
            } else if (MinigameManager.currentMinigameID == 4) {
                if (e.getCause() == EntityDamageEvent.DamageCause.ENTITY_ATTACK) {
                    cancel = false;
                }
            } else if (MinigameManager.currentMinigameID == 10) {
                if (e.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK) {
                    cancel = false;
                }
            } else if (MinigameManager.currentMinigameID == 11) {
                if (e.getCause() == EntityDamageEvent.DamageCause.POISON) {
                    cancel = false;
                }
            } else if (MinigameManager.currentMinigameID == 12) {
                if (e.getCause() == EntityDamageEvent.DamageCause.PROJECTILE) {
                    cancel = false;
                }
            } else if (MinigameManager.currentMinigameID == 14) {
                if (e.getCause() == EntityDamageEvent.DamageCause.ENTITY_ATTACK) {
                    cancel = false;
                }
            } else if (MinigameManager.currentMinigameID == 15) {
                if (e.getCause() == EntityDamageEvent.DamageCause.ENTITY_ATTACK) {
                    cancel = false;
                }
            }
        } else {
            // Mobs and other non-player entities take damage normally, which lets the chicken and
            // cow minigames work with them.
            cancel = false;
        }
        e.setCancelled(cancel);
    }
}

/*
 * Filters damage one entity deals to another. A player hitting a player is allowed if the attacker
 * is in build mode, or if the victim participates and minigame 4, 14 or 15 is running; in 4 and 14
 * the attacker is also stored by victim in that minigame's lastHitPlayer map. During minigame 12,
 * a projectile hit on a participant is allowed and reports success only when the victim fired it.
 * During minigame 8, an arrow from a participant kills the chicken it hits and adds to that
 * shooter's ChickensMinigame.chickenNumber. All other hits stay cancelled.
 */
package me.evdebex.simonsays.listener;

import me.evdebex.simonsays.general.MinigameManager;
import me.evdebex.simonsays.general.PlayerManager;
import me.evdebex.simonsays.minigames.ChickensMinigame;
import me.evdebex.simonsays.minigames.KillMinigame;
import me.evdebex.simonsays.minigames.KnockbackMinigame;

import org.bukkit.Sound;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class EntityDamageByEntityListener implements Listener {
    @EventHandler
    public void onEntityDamageByEntity(EntityDamageByEntityEvent e) {
        boolean cancel = true;
        if (e.getEntity() instanceof Player) {
            Player p = (Player) e.getEntity();
            if (e.getDamager() instanceof Player) {
                Player damager = (Player) e.getDamager();
                // Build mode is checked on the attacker, while the participation checks below
                // apply to the victim.
                if (!PlayerManager.buildModePlayers.contains(damager.getUniqueId())) {
                    if (!PlayerManager.isPlaying(p) || !PlayerManager.isNoSpec(p)) {
                    } else if (MinigameManager.currentMinigameID == 4) {
                        cancel = false;
                        KillMinigame.lastHitPlayer.put(p.getUniqueId(), damager.getUniqueId());
                    } else if (MinigameManager.currentMinigameID == 14) {
                        cancel = false;
                        KnockbackMinigame.lastHitPlayer.put(p.getUniqueId(), damager.getUniqueId());
                        // Each hit in minigame 14 sets the victim's health to 20, so damage from
                        // earlier hits does not accumulate.
                        p.setHealth(20);
                    } else if (MinigameManager.currentMinigameID == 15) {
                        cancel = false;
                    }
                } else {
                    cancel = false;
                }
            } else if (e.getDamager() instanceof Projectile) {
                Projectile projectile = (Projectile) e.getDamager();
                if (PlayerManager.isPlaying(p) && PlayerManager.isNoSpec(p)) {
                    if (MinigameManager.currentMinigameID == 12) {
                        // Reference comparison: only a projectile whose shooter is this same
                        // player counts, and a hit from someone else's projectile stays cancelled.
                        if (projectile.getShooter() == p) {
                            cancel = false;
                            MinigameManager.success(p);
                        }
                    }
                }
            }
        } else if (e.getEntity() instanceof Chicken) {
            Chicken c = (Chicken) e.getEntity();
            if (e.getDamager() instanceof Arrow) {
                Arrow a = (Arrow) e.getDamager();
                if (a.getShooter() instanceof Player) {
                    Player p = (Player) a.getShooter();
                    if (PlayerManager.isPlaying(p) && PlayerManager.isNoSpec(p)) {
                        if (MinigameManager.currentMinigameID == 8) {
                            // The chicken is killed outright and the arrow removed, while the
                            // damage event itself stays cancelled.
                            c.setHealth(0.0);
                            a.remove();
                            // The shooter must already have an entry in chickenNumber, because the
                            // stored value is unboxed to add one.
                            ChickensMinigame.chickenNumber.put(p.getUniqueId(), ChickensMinigame.chickenNumber.get(p.getUniqueId()) + 1);
                            // Success fires only on exactly the fifth chicken. Counts 1 to 4 play
                            // the pickup sound, 5 calls success, and later hits fail the test and
                            // play the sound again.
                            if (ChickensMinigame.chickenNumber.get(p.getUniqueId()) == 5) {
                                MinigameManager.success(p);
                            } else {
                                p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 10, 1);
                            }
                        }
                    }
                }
            }
        }
        e.setCancelled(cancel);
    }
}

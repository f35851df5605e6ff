package me.evdebex.simonsays.listener;

import me.evdebex.simonsays.general.MinigameManager;
import me.evdebex.simonsays.general.PlayerManager;
import me.evdebex.simonsays.minigames.KnockbackMinigame;

import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleFlightEvent;

public class PlayerToggleFlightListener implements Listener {

    @EventHandler
    public void onPlayerToggleFlight(PlayerToggleFlightEvent e) {
        Player p = e.getPlayer();
        // Flight is cancelled by default; only creative mode lets it through.
        boolean cancel = true;

        if(p.getGameMode() == GameMode.CREATIVE) {
            cancel = false; //players should be able to fly in creative mode
        } else {
            if(PlayerManager.isPlaying(p) && PlayerManager.isNoSpec(p)) {
                // The double jump is used up. Flight is revoked until the move listener grants it
                // again on landing. The player is launched along the look direction with vertical
                // speed set to 1.
                if(MinigameManager.currentMinigameID == 14 && KnockbackMinigame.doubleJumpPlayers.contains(p.getUniqueId())) {
                    p.setAllowFlight(false);
                    p.setFlying(false);
                    p.setVelocity(p.getLocation().getDirection().setY(1));

                    p.playSound(p.getLocation(), Sound.ENTITY_ENDERDRAGON_FLAP,1,1);
                }
            }
        }
        e.setCancelled(cancel); //If the player is not in Creative Mode, stop him from flying. Further: If the player has just jumped twice in Knockback, cancel flying
    }

}

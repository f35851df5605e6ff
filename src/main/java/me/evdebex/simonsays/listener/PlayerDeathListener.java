package me.evdebex.simonsays.listener;

import java.util.UUID;

import me.evdebex.simonsays.general.MinigameManager;
import me.evdebex.simonsays.minigames.KillMinigame;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeathListener implements Listener {
    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e) {
        // In minigame 4 the last player who hit the dead one made the kill. A killer who is
        // already a spectator was credited before (the fall in the move listener), so only an
        // online, live player is credited here.
        if (MinigameManager.currentMinigameID == 4) {
            UUID killerUUID = KillMinigame.lastHitPlayer.get(e.getEntity().getUniqueId());
            if (killerUUID != null) {
                PlayerMoveListener.creditHitter(killerUUID);
            }
        }
    }
}

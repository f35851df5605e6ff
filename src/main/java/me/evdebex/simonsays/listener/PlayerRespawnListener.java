package me.evdebex.simonsays.listener;

import me.evdebex.simonsays.general.WorldManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class PlayerRespawnListener implements Listener {

    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent e) {
        // Every respawn goes to the shared spawn, whatever minigame is running, jump-and-run
        // included. The server puts the player there after the handlers have run.
        e.setRespawnLocation(WorldManager.spawn);
    }

}

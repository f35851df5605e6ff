package me.evdebex.simonsays.listener;

import me.evdebex.simonsays.general.WorldManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class PlayerRespawnListener implements Listener {

    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent e) {
        Player p = e.getPlayer();

        // Every respawn goes to the shared spawn, whatever minigame is running, jump-and-run
        // included.
        p.teleport(WorldManager.spawn);
    }

}

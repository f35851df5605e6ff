/*
 * Cleans up after a leaving player. It announces the departure, wipes their name from the game
 * scoreboard and ends the game when the player count reads 1. It also drops the leaver from the
 * shared state map, the build-mode set and the configuration-inventory slot.
 */
package me.evdebex.simonsays.listener;

import me.evdebex.simonsays.general.BoardManager;
import me.evdebex.simonsays.general.ChatManager;
import me.evdebex.simonsays.general.ConfigManager;
import me.evdebex.simonsays.general.MinigameManager;
import me.evdebex.simonsays.general.PlayerManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitListener implements Listener {

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        Player p = e.getPlayer();

        e.setQuitMessage("» " + "§6" + p.getName() + " §7" + ConfigManager.stringData.get("player-left"));

        // The name may sit on the board plain, green (§a), red (§c) or red and struck through
        // (§c§m), so all four entries are reset.
        BoardManager.board.resetScores(p.getName());
        BoardManager.board.resetScores("§a" + p.getName());
        BoardManager.board.resetScores("§c" + p.getName());
        BoardManager.board.resetScores("§c§m" + p.getName());

        // The count is read before the leaver's state entry is removed below, and onePlayerGame is
        // cleared before terminate runs.
        if(PlayerManager.getPlayersNumber() == 1) {
            PlayerManager.onePlayerGame = false;
            MinigameManager.terminate(false,true);
            Bukkit.broadcastMessage(ChatManager.withPrefix('f',"§7§l" + ConfigManager.stringData.get("end-of-game")));
        }

        PlayerManager.playerState.remove(p.getUniqueId());

        if(PlayerManager.buildModePlayers.contains(p.getUniqueId())) {
            PlayerManager.buildModePlayers.remove(p.getUniqueId());
        }

        // Calling equals on the leaver's UUID keeps a null field harmless; the slot is freed only
        // if this player held it.
        if(p.getUniqueId().equals(PlayerManager.configurationInventoryPlayer)) {
            PlayerManager.configurationInventoryPlayer = null;
        }
    }

}

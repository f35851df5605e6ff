/*
 * Prepares each joining player: it announces the join with a configured message, resets health,
 * title, inventory and potion effects, and puts the player at the jump-and-run start or the shared
 * spawn, depending on the running minigame. It then reads the shared player-state map to choose
 * the newcomer's role. While a round runs the newcomer becomes a spectator; otherwise they become
 * a waiting player with lobby items.
 */
package me.evdebex.simonsays.listener;

import me.evdebex.simonsays.general.BoardManager;
import me.evdebex.simonsays.general.ChatManager;
import me.evdebex.simonsays.general.ConfigManager;
import me.evdebex.simonsays.general.ItemManager;
import me.evdebex.simonsays.general.MinigameManager;
import me.evdebex.simonsays.general.PlayerManager;
import me.evdebex.simonsays.general.WorldManager;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.potion.PotionEffect;

public class PlayerJoinListener implements Listener {

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        // §6 and §7 are Minecraft colour codes, so the name shows gold and the configured text
        // grey.
        e.setJoinMessage("» " + "§6" + p.getName() + " §7" + ConfigManager.stringData.get("player-join"));

        p.setHealth(20);
        // An empty title with zero fade-in, stay and fade-out clears any title still on screen.
        p.sendTitle("", "",0,0,0);
        p.getInventory().clear();
        for(PotionEffect pe : p.getActivePotionEffects()) {
            p.removePotionEffect(pe.getType());
        }

        // Minigame 17 is the jump-and-run on its own map, and this location matches checkpoint 0
        // in PlayerMoveListener.
        if(MinigameManager.currentMinigameID != 17) {
            WorldManager.teleportToSpawn(p);
        } else {
            p.teleport(new Location(WorldManager.jumpAndRunMap,0.5,101,0.5,0,0));
        }

        // A single "playing" value means a round is under way, so the newcomer only spectates and
        // is stored as "spectating".
        if(PlayerManager.playerState.containsValue("playing")) {
            p.sendMessage(ChatManager.withPrefix('f',ConfigManager.stringData.get("welcome") + " " + ConfigManager.stringData.get("game-running")));
            p.setGameMode(GameMode.SPECTATOR);
            PlayerManager.playerState.put(p.getUniqueId(),"spectating");
            // In a one-player game the main scoreboard is shown instead of the game board.
            if(!PlayerManager.onePlayerGame) {
                p.setScoreboard(BoardManager.board);
            } else {
                p.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
            }

        } else if(PlayerManager.playerState.containsValue("waiting") || PlayerManager.playerState.isEmpty()) {
            // Reached when someone is waiting or nobody is tracked. If the map holds only other
            // values such as "spectating", neither branch runs and the joiner gets no state entry.
            p.sendMessage(ChatManager.withPrefix('f',ConfigManager.stringData.get("welcome")));
            p.setGameMode(GameMode.SURVIVAL);
            PlayerManager.playerState.put(p.getUniqueId(),"waiting");
            p.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
            ItemManager.updateWaitingItems(p);
            // Slot 4 is the middle of the hotbar's slots 0 to 8.
            p.getInventory().setHeldItemSlot(4);
        }
    }

}

/*
 * Holds the static game state of all players: each player's state string, the round results,
 * lives, skip votes, build mode, the configuration user and the final ranks. initializePlayers
 * puts every online player into the lobby by teleporting them to spawn, marking them "waiting" and
 * giving them the lobby items. The player count is worked out on demand from the state map rather
 * than kept up to date.
 */
package me.evdebex.simonsays.main;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class PlayerManager {
    /**
     * The shown code uses the states "waiting" and "playing", keyed by player UUID.
     */
    public static HashMap<UUID, String> playerState = new HashMap<>();
    private static int playersNumber = 0;
    public static boolean onePlayerGame;

    /**
     * Round results are kept by player name, while skip votes and build mode are kept by UUID.
     */
    public static ArrayList<String> successedPlayers = new ArrayList<>();
    public static ArrayList<String> failedPlayers = new ArrayList<>();
    /**
     * The starting number of lives; the lobby items show it as the value to start with.
     */
    public static int lives = 5;

    public static ArrayList<UUID> skippedPlayers = new ArrayList<>();

    public static ArrayList<UUID> buildModePlayers = new ArrayList<>();
    public static UUID configurationInventoryPlayer;

    public static String rank1;
    public static ArrayList<String> rank2 = new ArrayList<>();
    public static ArrayList<String> rank3 = new ArrayList<>();

    public static void initializePlayers() {
        for (Player ps : Bukkit.getOnlinePlayers()) {
            ps.setGameMode(GameMode.SURVIVAL);

            // Selects hotbar slot 4, where the lobby puts the start item.
            ps.getInventory().setHeldItemSlot(4);

            WorldManager.teleportToSpawn(ps);

            playerState.put(ps.getUniqueId(), "waiting");
            ItemManager.updateWaitingItems(ps);
        }
    }

    private static void updatePlayersNumber() {
        // Counts the map values equal to "playing", so with three playing and two waiting players
        // the result is 3.
        playersNumber = Collections.frequency(playerState.values(), "playing");
    }

    public static int getPlayersNumber() {
        updatePlayersNumber();
        return playersNumber;
    }

    /**
     * Expects the player to have an entry in playerState; any state other than "playing" gives
     * false.
     */
    public static boolean isPlaying(Player player) {
        boolean output;

        if (playerState.get(player.getUniqueId()).equals("playing")) {
            output = true;
        } else {
            output = false;
        }

        return output;
    }

    /**
     * Returns true for every game mode except spectator.
     */
    public static boolean isNoSpec(Player player) {
        boolean output;

        if (player.getGameMode() != GameMode.SPECTATOR) {
            output = true;
        } else {
            output = false;
        }

        return output;
    }

}

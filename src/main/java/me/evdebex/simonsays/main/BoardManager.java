/*
 * Shows every player's remaining lives in a sidebar and marks each player's round result by moving
 * the score between differently coloured entries. A plain name holds the current lives, a green
 * name means the player succeeded this round, a red name means they failed and lost a life, and a
 * struck-through red name means they failed with no lives left. A round runs start, then success
 * or failure per player, then next, which turns green and red entries back into plain names; quit
 * clears everything. PlayerManager supplies the starting lives and the list of players who
 * succeeded.
 */
package me.evdebex.simonsays.main;

import static me.evdebex.simonsays.main.ConfigManager.stringData;
import static me.evdebex.simonsays.main.PlayerManager.successedPlayers;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class BoardManager {
    public static final Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
    /**
     * The objective's name is read from stringData when the class first loads, so the messages
     * must already be loaded by then.
     */
    public static final Objective obj = board.registerNewObjective(stringData.get("lives"), "dummy");

    /**
     * Every online player starts with the configured number of lives, but in a one-player game the
     * sidebar board is not shown and the player sees the main scoreboard instead.
     */
    public static void updateBoardStart() {
        obj.setDisplaySlot(DisplaySlot.SIDEBAR);
        obj.setDisplayName("§e§l" + stringData.get("lives"));

        for (Player ps : Bukkit.getOnlinePlayers()) {
            obj.getScore(ps.getName()).setScore(PlayerManager.lives);

            if (!PlayerManager.onePlayerGame) {
                ps.setScoreboard(board);
            } else {
                ps.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
            }
        }
    }

    public static void updateBoardSuccess(Player successedPlayer) {
        // Copies the score unchanged to the green entry and then removes the plain entry, so the
        // life count does not change on success.
        obj.getScore("§a" + successedPlayer.getName()).setScore(obj.getScore(successedPlayer.getName()).getScore());
        board.resetScores(successedPlayer.getName());
    }

    public static void updateBoardFailure(Player failedPlayer) {
        // With 3 lives, a failure writes 2 to the red entry; at 0 lives the score stays 0 and
        // moves to the struck-through entry instead of going negative.
        if (obj.getScore(failedPlayer.getName()).getScore() > 0) {
            obj.getScore("§c" + failedPlayer.getName()).setScore(obj.getScore(failedPlayer.getName()).getScore() - 1);
            board.resetScores(failedPlayer.getName());
        } else {
            obj.getScore("§c§m" + failedPlayer.getName()).setScore(obj.getScore(failedPlayer.getName()).getScore());
            board.resetScores(failedPlayer.getName());
        }
    }

    /**
     * Players in successedPlayers are read from the green entry and all others from the plain red
     * one, when it is set. Struck-through entries are not read here.
     */
    public static void updateBoardNext() {
        for (Player ps : Bukkit.getOnlinePlayers()) {
            // Move the score from the coloured entry back to the plain player name
            if (successedPlayers.contains(ps.getName())) {
                obj.getScore(ps.getName()).setScore(obj.getScore("§a" + ps.getName()).getScore());
                board.resetScores("§a" + ps.getName());
            } else if (obj.getScore("§c" + ps.getName()).isScoreSet()) {
                obj.getScore(ps.getName()).setScore(obj.getScore("§c" + ps.getName()).getScore());
                board.resetScores("§c" + ps.getName());
            }
        }
    }

    /**
     * Restores the main scoreboard for each online player and removes all four entry forms of
     * their name, so no stale score is left for the next game.
     */
    public static void updateBoardQuit() {
        for (Player ps : Bukkit.getOnlinePlayers()) {
            ps.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
            board.resetScores(ps.getName());
            board.resetScores("§a" + ps.getName());
            board.resetScores("§c" + ps.getName());
            board.resetScores("§c§m" + ps.getName());
        }
    }
}

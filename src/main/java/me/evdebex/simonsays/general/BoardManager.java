/*
 * Keeps one shared sidebar scoreboard showing the lives of all online players. Each player's lives
 * sit under one of several entries built from their name. Between mini games the entry is the bare
 * name. After a success it is a §a-prefixed entry, after a failure a §c-prefixed one, and once the
 * player is eliminated a §c§m-prefixed one at zero. The success, failure and elimination updates
 * move the score off the bare entry, updateBoardNext moves success and failure scores back, and
 * resetBoard clears every form and returns players to the main scoreboard.
 */
package me.evdebex.simonsays.general;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class BoardManager {
	
	public static final Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
	/**
	 * The board is created when the class loads, and the objective name is read from stringData at
	 * that moment.
	 */
	public static final Objective obj = board.registerNewObjective(ConfigManager.stringData.get("lives"), "dummy");
	
	public static void updateBoardStart() {
		// In a one-player game the sidebar is neither shown nor filled.
		if (!PlayerManager.onePlayerGame) {
			obj.setDisplaySlot(DisplaySlot.SIDEBAR);
			obj.setDisplayName("§e§l" + ConfigManager.stringData.get("lives"));
			for (Player ps : Bukkit.getOnlinePlayers()) {
				obj.getScore(ps.getName()).setScore(PlayerManager.lives);
				ps.setScoreboard(board);
			}
		}
	}
	
	public static void updateBoardSuccess(Player successedPlayer) {
		// The bare score is read before the bare entry is reset, and it is carried over unchanged:
		// 3 lives stays 3 under the prefixed entry.
		obj.getScore("§a" + successedPlayer.getName()).setScore(obj.getScore(successedPlayer.getName()).getScore());
		board.resetScores(successedPlayer.getName());
	}
	
	public static void updateBoardFailure(Player failedPlayer) {
		// A failure costs one life, so a bare score of 3 becomes 2 under the §c entry.
		obj.getScore("§c" + failedPlayer.getName()).setScore(obj.getScore(failedPlayer.getName()).getScore() - 1);
		board.resetScores(failedPlayer.getName());
	}
	
	public static void updateBoardEliminated(Player eliminatedPlayer) {
		obj.getScore("§c§m" + eliminatedPlayer.getName()).setScore(0);
		board.resetScores(eliminatedPlayer.getName());
	}
	
	public static void updateBoardNext() {
		for (Player ps : Bukkit.getOnlinePlayers()) {
			if (PlayerManager.successedPlayers.contains(ps.getName())) {
				obj.getScore(ps.getName()).setScore(obj.getScore("§a" + ps.getName()).getScore());
				board.resetScores("§a" + ps.getName());
			}
			else if (obj.getScore("§c" + ps.getName()).isScoreSet()) {
				obj.getScore(ps.getName()).setScore(obj.getScore("§c" + ps.getName()).getScore());
				board.resetScores("§c" + ps.getName());
			}
		}
	}
	
	public static void resetBoard() {
		for (Player ps : Bukkit.getOnlinePlayers()) {
			ps.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
			board.resetScores(ps.getName());
			board.resetScores("§a" + ps.getName());
			board.resetScores("§c" + ps.getName());
			board.resetScores("§c§m" + ps.getName());
		}
	}

}

/*
 * Records a player's vote to skip the running mini game and ends the mini game once a majority has
 * voted. Votes are kept in PlayerManager.skippedPlayers by UUID, and a repeat vote only gets the
 * skip-error message. After each new vote, the tally is broadcast against the threshold. Reaching
 * the threshold calls MinigameManager.terminate(true, false).
 */
package me.evdebex.simonsays.commands;

import me.evdebex.simonsays.general.ChatManager;
import me.evdebex.simonsays.general.ConfigManager;
import me.evdebex.simonsays.general.MinigameManager;
import me.evdebex.simonsays.general.PlayerManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SkipCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player) sender;
		if (args.length != 0) {
			p.sendMessage(ChatManager.withPrefix('4', ConfigManager.stringData.get("syntax-error") + " /skip"));
			return true;
		}
		if (!(PlayerManager.playerState.get(p.getUniqueId()) == "playing")) {
			p.sendMessage(ChatManager.withPrefix('4', ConfigManager.stringData.get("no-player-error")));
			return true;
		}
		if (MinigameManager.currentMinigameID == 0) {
			p.sendMessage(ChatManager.withPrefix('4', ConfigManager.stringData.get("no-mini-game-error")));
			return true;
		}
		if (PlayerManager.skippedPlayers.contains(p.getUniqueId())) {
			p.sendMessage(ChatManager.withPrefix('4', ConfigManager.stringData.get("skip-error")));
		} else {
			PlayerManager.skippedPlayers.add(p.getUniqueId());
			// A strict majority is needed. With 5 players it is 5 / 2 + 1 = 3 votes, with 4
			// players it is 4 / 2 + 1 = 3, and with 1 player a single vote ends the mini game.
			int skipNumber = (PlayerManager.getPlayersNumber() / 2) + 1;
			Bukkit.broadcastMessage(ChatManager.withPrefix('f', "§6" + p.getName() + " §7" + ConfigManager.stringData.get("player-skip") + 
					" (§6" + PlayerManager.skippedPlayers.size() + "§7/§6" + skipNumber + "§7)."));
			// Using >= instead of == lets the threshold still trigger when the player count has
			// dropped since earlier votes.
			if (PlayerManager.skippedPlayers.size() >= skipNumber) {
				Bukkit.broadcastMessage(ChatManager.withPrefix('f', ConfigManager.stringData.get("skip")));
				MinigameManager.terminate(true, false);
			}
		}
		return true;
	}

}

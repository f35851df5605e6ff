/*
 * Lets a player end a single-player game. The sender must be playing and not spectating, as
 * reported by isPlaying and isNoSpec, the game must be flagged as one-player, and a mini game must
 * be running. Each failed check sends its own message and returns.
 */
package me.evdebex.simonsays.commands;

import me.evdebex.simonsays.general.ChatManager;
import me.evdebex.simonsays.general.ConfigManager;
import me.evdebex.simonsays.general.MinigameManager;
import me.evdebex.simonsays.general.PlayerManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class QuitCommand implements CommandExecutor{
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player) sender;
		if (!PlayerManager.isPlaying(p) || !PlayerManager.isNoSpec(p)) {
			p.sendMessage(ChatManager.withPrefix('4', ConfigManager.stringData.get("no-player-error")));
			return true;
		}
		if (!PlayerManager.onePlayerGame) {
			p.sendMessage(ChatManager.withPrefix('4', ConfigManager.stringData.get("no-single-player-error")));
			return true;
		}
		if (MinigameManager.currentMinigameID == 0) {
			p.sendMessage(ChatManager.withPrefix('4', ConfigManager.stringData.get("wait-error")));
			return true;
		}
		// The one-player flag is cleared before terminate runs, so it is already false for any
		// code that terminate reaches.
		PlayerManager.onePlayerGame = false;
		MinigameManager.terminate(false, true);
		return true;
	}

}

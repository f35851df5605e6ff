/*
 * Handles a debug command with two subcommands for players who hold the debug permission.
 * "success" announces the sender as a cheater and passes the running mini game for them through
 * MinigameManager.success. "build" toggles the sender in and out of build mode. Console senders
 * are ignored, and every path returns true, so the server never shows the command's usage text.
 * Build mode is only toggled while PlayerManager reports zero players. Leaving it restores
 * survival mode, the spawn location and the lobby items from ItemManager.
 */
package me.evdebex.simonsays.commands;

import me.evdebex.simonsays.general.ChatManager;
import me.evdebex.simonsays.general.ConfigManager;
import me.evdebex.simonsays.general.ItemManager;
import me.evdebex.simonsays.general.MinigameManager;
import me.evdebex.simonsays.general.PlayerManager;
import me.evdebex.simonsays.general.WorldManager;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DebugCommand implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player) sender;
		if (!p.hasPermission("simonsays.debug")) {
			p.sendMessage(ChatManager.withPrefix('4', ConfigManager.stringData.get("no-permission")));
			return true;
		}
		// Exactly one argument is accepted; no argument or several arguments give the
		// unknown-command message.
		if (args.length != 1) {
			p.sendMessage(ChatManager.withPrefix('4', ConfigManager.stringData.get("unknown-command")));
			return true;
		}
		if (args[0].equalsIgnoreCase("success")) {
			// Only a sender whose PlayerManager state is "playing" may force a success; anyone
			// else gets the no-player message.
			if (PlayerManager.playerState.get(p.getUniqueId()).equals("playing")) {
				// A mini game ID of 0 marks that no mini game is running, so success is only
				// granted while one is active.
				if (MinigameManager.currentMinigameID != 0) {
					Bukkit.broadcastMessage(ChatManager.withPrefix('f', "§6" + p.getName() + " §7" + ConfigManager.stringData.get("hacker")));
					MinigameManager.success(p);
				}
				else {p.sendMessage(ChatManager.withPrefix('4', ConfigManager.stringData.get("no-mini-game-error")));}
			}
			else {p.sendMessage(ChatManager.withPrefix('4', ConfigManager.stringData.get("no-player-error")));}
		} else if (args[0].equalsIgnoreCase("build")) {
			if (PlayerManager.getPlayersNumber() == 0) {
				if (!PlayerManager.buildModePlayers.contains(p.getUniqueId())) {
					PlayerManager.buildModePlayers.add(p.getUniqueId());
					p.setGameMode(GameMode.CREATIVE);
					p.getInventory().clear();
					p.sendMessage(ChatManager.withPrefix('2', ConfigManager.stringData.get("build-enable")));
				} else {
					PlayerManager.buildModePlayers.remove(p.getUniqueId());
					// Survival mode, a cleared inventory, the spawn teleport and the lobby items
					// are restored only while no game has players.
					if (PlayerManager.getPlayersNumber() == 0) {
						p.setGameMode(GameMode.SURVIVAL);
						p.getInventory().clear();
						p.teleport(WorldManager.spawn);
						ItemManager.updateWaitingItems(p);
					}
					p.sendMessage(ChatManager.withPrefix('2', ConfigManager.stringData.get("build-disable")));
				}
			} else {p.sendMessage(ChatManager.withPrefix('4', ConfigManager.stringData.get("build-error"))); }
		} else {p.sendMessage(ChatManager.withPrefix('4', ConfigManager.stringData.get("unknown-command")));}
		return true;
	}

}

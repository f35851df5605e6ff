/*
 * Formats and sends the game's chat, title and action-bar output. withPrefix adds the Simon Says
 * tag and a caller-chosen colour code before the arrow, and the other classes use it for their
 * messages. sendInstruction broadcasts a mini game's instruction and repeats it on the action bar
 * of each playing player until MinigameManager.currentMinigameID returns to 0. Because only one
 * taskID is stored, only one repeater runs at a time. sendEnd and sendTop3 build comma-separated
 * name lists for the end of a mini game and the end of the whole game.
 */
package me.evdebex.simonsays.general;

import me.evdebex.simonsays.main.Main;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ChatManager {
	
	/**
	 * Holds the ID of the latest repeating action-bar task; the repeater reads this field to
	 * cancel itself.
	 */
	private static int taskID;
	
	public static String withPrefix(char colourCode, String message)
	{
		// colourCode is placed after §, so '4' gives §4. It only styles the arrow; the message
		// itself always follows §7.
		return "§8[§2Simon Says§8] §" + colourCode + "» §7" + message;
	}
	
	private static void setActionBar(Player receiver, String text)
	{
		receiver.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(text));
	}

	public static void sendInstruction(final String instruction) {
		Bukkit.broadcastMessage(ChatManager.withPrefix('e', instruction));
		// A repeater that has not yet seen mini game ID 0 stops here, as only the newest ID is kept.
		Bukkit.getScheduler().cancelTask(taskID);
		// Runs on the main thread starting at tick 0 and then every 40 ticks, which is two seconds
		// at the normal 20 ticks per second.
		taskID = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), new Runnable() {
			
			@Override
			public void run() {
				
				if (MinigameManager.currentMinigameID != 0) {
					for (Player ps : Bukkit.getOnlinePlayers()) {
						if (PlayerManager.isPlaying(ps)) {
							ChatManager.setActionBar(ps, "§8" + instruction);
						}
						}
				}else {
					// Cancels by the current taskID field, which holds this task's own ID as long
					// as no newer instruction has replaced it.
					Bukkit.getScheduler().cancelTask(taskID);
				}
				
			}
		}, 0, 40);
	}
	
	public static void sendSuccess(Player receiver) {
		// The title line is empty and the text shows as a subtitle with no fade-in, 60 ticks on
		// screen and a 10-tick fade-out. The action bar is then cleared, so the instruction stops
		// showing.
		receiver.sendTitle("", "§2§l" + ConfigManager.stringData.get("success"), 0, 60, 10);
		setActionBar(receiver, "");
	}
	
	public static void sendFailure(Player receiver) {
		receiver.sendTitle("", "§4§l" + ConfigManager.stringData.get("failure"), 0, 60, 10);
		setActionBar(receiver, "");
	}
	
	public static void sendEnd() {
		Bukkit.broadcastMessage("");
		Bukkit.broadcastMessage(withPrefix('f', "§7§l" + ConfigManager.stringData.get("end-of-mini-game") + "§r§7: " + MinigameManager.instruction));
		String winners = "";
		for (String name : PlayerManager.successedPlayers) {
			// The first name is added without a separator, so names A and B give "§6A§7, §6B".
			if (winners.equals("")) {winners = "§6" + name;}
			else {winners = winners + "§7, §6" + name;}
		}
		Bukkit.broadcastMessage(" §2» " + ConfigManager.stringData.get("winners") + " " + winners);
		String loosers = "";
		for (String name : PlayerManager.failedPlayers) {
			if (loosers.equals("")) {loosers = "§6" + name;}
			else {loosers = loosers + "§7, §6" + name;}
		}
		// An empty loser list is shown as "-".
		if (loosers.equals("")) {loosers = "§6-";}
		Bukkit.broadcastMessage(" §4» " + ConfigManager.stringData.get("losers") + " " + loosers);
		Bukkit.broadcastMessage("");
	}
	
	public static void sendMessage(Player author, String message) {
		Bukkit.broadcastMessage("§6" + author.getName() + " §f» §7" + message);
	}
	
	public static void sendTop3() {
		Bukkit.broadcastMessage("");
		Bukkit.broadcastMessage(ChatManager.withPrefix('f', "§7§l" + ConfigManager.stringData.get("end-of-game")));
		// rank1 is a single name; rank2 and rank3 are collections that may be null and are joined
		// in the same way as the winners list.
		if (!PlayerManager.rank1.equals("")) {Bukkit.broadcastMessage("§7 #1 > §6" + PlayerManager.rank1);}
		else {Bukkit.broadcastMessage("§7 #1 > §6-");}
		String rank2Players = "";
		if (PlayerManager.rank2 != null) {
			for (String name : PlayerManager.rank2) {
				if (rank2Players.equals("")) {rank2Players = "§6" + name;}
				else {rank2Players = rank2Players + "§7, §6" + name;}
			}
		}
		if (rank2Players.equals("")) {rank2Players = "§6-";}
		Bukkit.broadcastMessage("§7 #2 > §6" + rank2Players);
		String rank3Players = "";
		if (PlayerManager.rank3 != null) {
			for (String name : PlayerManager.rank3) {
				if (rank3Players.equals("")) {rank3Players = "§6" + name;}
				else {rank3Players = rank3Players + "§7, §6" + name;}
			}
		}
		if (rank3Players.equals("")) {rank3Players = "§6-";}
		Bukkit.broadcastMessage("§7 #3 > §6" + rank3Players);
		Bukkit.broadcastMessage("");
	}

}

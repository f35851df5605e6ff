/*
 * Loads the plugin's user-facing messages from messages.yml in the plugin data folder into the
 * shared stringData map, which the other classes read by key. initialize creates the file if it is
 * missing and writes each default message only for keys that are not already set. It then saves
 * the file and copies every top-level key into stringData. As a result, values edited in the file
 * are kept across restarts, and keys that are missing from the file get their default text.
 * BoardManager reads the "lives" entry when that class first loads, so the map should be filled
 * before then.
 */
package me.evdebex.simonsays.general;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import me.evdebex.simonsays.main.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {
	
	/**
	 * This field is built when the class loads, so Main.getPlugin() must already return the plugin
	 * instance at that point.
	 */
	private static File msgFile = new File(Main.getPlugin().getDataFolder() + File.separator + "messages.yml");
    /**
     * The configuration is also loaded at class load, before initialize may create the file; for a
     * file that does not exist yet, the configuration starts empty.
     */
    private static FileConfiguration msgCfg = YamlConfiguration.loadConfiguration(msgFile);
    
    /**
     * Maps each key to its text and is filled by initialize; a key that is not in the file returns
     * null on lookup.
     */
    public static HashMap<String,String> stringData = new HashMap<String, String>();
	
	/**
	 * Only missing keys get the default, so text that has been changed in the file is kept. Each
	 * key added here triggers its own save.
	 */
	private static void addNewString(String key, String string) {
		if (!msgCfg.isSet(key)) {
			msgCfg.set(key, string);
			// An I/O failure is only printed. The value stays set in msgCfg in memory and still
			// reaches stringData through the loop at the end of initialize.
			try {msgCfg.save(msgFile);}
			catch (IOException e) {e.printStackTrace();}
		}
	}
	
	public static void initialize () {
		if(!msgFile.exists()) {
			// Parent folders are created first so that createNewFile has a directory to write
			// into.
			msgFile.getParentFile().mkdirs();
			try {msgFile.createNewFile();}
			catch (IOException e) {e.printStackTrace();}
		}
		addNewString("welcome", "Welcome to Simon Says!");
		addNewString("game-running", "There is already a game running which you can spectate.");
	    addNewString("player-join", "joined the server.");
	    addNewString("player-left", "left the server.");
	    addNewString("unknown-command", "Unknown command!");
	    addNewString("no-permission", "You don't have permission to do this!");
	    addNewString("build-enable", "The build mode was enabled for you.");
	    addNewString("build-disable", "The build mode was disabled for you.");
	    addNewString("build-error", "The build mode isn't usable while a game is running!");
	    addNewString("hacker", "is an unfair hacker!");
	    addNewString("no-mini-game-error", "At the moment no mini game is running!");
	    addNewString("no-player-error", "At the moment you are not in a game!");
	    addNewString("wait-error", "Please wait for the next mini game!");
	    addNewString("no-single-player-error", "The game that is currently running isn't a single player game, therefore you can't use this command!");
	    addNewString("player-skip", "wants to skip the current mini game");
	    addNewString("skip", "The current mini game will be skipped.");
	    addNewString("skip-single-player", "This mini game will be skipped because it requires more than one player!");
	    addNewString("skip-error", "You have already voted to skip this mini game!");
	    addNewString("block-break-error", "You are not allowed to break this block!");
	    addNewString("block-place-error", "You are not allowed to place a block at this position!");
	    addNewString("quit", "The game was stopped.");
	    addNewString("syntax-error", "Syntax:");
	    addNewString("how-to-play-title", "How to play");
	    addNewString("how-to-play", "Simon Says is a game where all players have to follow the instructions of one person, the one who is called \"Simon\". "
	    		+ "Usually, you may only do this when he says \"Simon Says\" in front of the instruction. However in this Minecraft version of the game, "
	    		+ "you always have to do what the Simon wants you to do! If you fail, you will lose a life. In case of a player loses all his lives, "
	    		+ "he is out of the game. The last player who survives wins.");
	    addNewString("configuration", "Configuration");
	    addNewString("configuration-error", "Another player already uses the configuration!");
	    addNewString("no-minigames-error", "Because of every mini game was disabled, a random one will be picked!");
	    addNewString("enabled", "Enabled");
	    addNewString("disabled", "Disabled");
	    addNewString("lives", "lives");
	    addNewString("more", "More");
	    addNewString("less", "Less");
	    addNewString("start-game", "Start game");
	    addNewString("game-starts", "The game starts!");
	    addNewString("start-error", "The game can not be started because at least one player is in build mode!");
	    addNewString("success", "You made it!");
	    addNewString("failure", "You didn't made it!");
	    addNewString("end-of-mini-game", "End of the mini game");
	    addNewString("winners", "Winner(s):");
	    addNewString("losers", "Loser(s):");
	    addNewString("eliminated", "You are eliminated!");
	    addNewString("end-of-game", "End of the game");
	    addNewString("mg-platform-jump", "Jump off the platform!");
	    addNewString("mg-holes", "Jump into one of the holes in the middle of the map!");
	    addNewString("mg-calculate", "Calculate:");
	    addNewString("wrong-result", "Your result is wrong!");
	    addNewString("number-error", "Please enter a valid number!");
	    addNewString("mg-kill-player", "Kill another player!");
	    addNewString("mg-stone", "Click at the stone item in your inventory!");
	    addNewString("mg-cows", "Bring 3 buckets of milk to the villager!");
	    addNewString("cow-error", "You already got milk from this cow!");
	    addNewString("mg-name", "Write my name into the chat!");
	    addNewString("wrong-name", "That's not my name!");
	    addNewString("mg-chickens", "Shoot down 5 chickens!");
	    addNewString("mg-bed", "Build yourself to one of the platforms and break the bed!");
	    addNewString("own-way", "You have to build your own way!");
	    addNewString("mg-extinguish", "Extinguish yourself!");
	    addNewString("mg-poison", "Remove the poison effect!");
	    addNewString("mg-arrow", "Shoot yourself with an arrow!");
	    addNewString("mg-nod", "Nod!");
	    addNewString("mg-knockback", "Punch someone off the platform!");
	    addNewString("mg-tower", "Climb up the tower!");
	    addNewString("mg-blocks", "Place all the 20 blocks from your inventory as fast as possible!");
	    addNewString("mg-jumpnrun", "Reach the goal of the jump and run parcour!");
	    addNewString("hide-players", "Hide all players");
	    addNewString("show-players", "Show all players");
	    addNewString("checkpoint-reset", "Reset to last checkpoint");
	    // This final save runs even when every key already existed and no addNewString call saved
	    // the file.
	    try {msgCfg.save(msgFile);}
		catch (IOException e) {e.printStackTrace();}
	    // The empty path gives the root section, and getKeys(false) lists only top-level keys,
	    // which matches the flat keys written above. Keys in the file that have no default are
	    // copied too.
	    for (String key : msgCfg.getConfigurationSection("").getKeys(false)) {
	    	// put overwrites any earlier value, so calling initialize again reloads the text from
	    	// the file.
	    	stringData.put(key, msgCfg.getString(key));
	    }
		
	}

}

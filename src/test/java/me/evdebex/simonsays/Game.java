package me.evdebex.simonsays;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import me.evdebex.simonsays.general.MinigameManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import standin.Console;

/**
 * Test helper: the stand-in server's console in a server folder, started as the README starts it,
 * with what it prints kept for the test to read.
 */
public class Game {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final Console console;
	private int mark;

	/** Starts the server in the folder, with the two map folders beside it when maps is set. */
	public Game(Path folder, boolean maps) throws Exception {
		if (maps) {
			Files.createDirectories(folder.resolve("simonsaysmap"));
			Files.createDirectories(folder.resolve("jumpandrunmap"));
		}
		console = new Console(folder.toFile(), new PrintStream(out, true, StandardCharsets.UTF_8));
	}

	/** Runs console lines and gives what they printed. */
	public String run(String... lines) {
		for (String line : lines) {
			console.execute(line);
		}
		String all = out.toString(StandardCharsets.UTF_8);
		String printed = all.substring(mark);
		mark = all.length();
		return printed;
	}

	/** Everything printed since the start. */
	public String all() {
		return out.toString(StandardCharsets.UTF_8);
	}

	public static Player player(String name) {
		return Bukkit.getServer().getPlayerExact(name);
	}

	/** Leaves only this minigame enabled, as the configuration menu would. */
	public static void only(int id) {
		for (int i = 1; i <= 17; i++) {
			MinigameManager.minigames.put(i, i == id);
		}
	}

	/** The players join, the first starts the game with the redstone, and the minigame begins. */
	public String start(int minigame, String... players) {
		return start(5, minigame, players);
	}

	/** As above, after the first player has lowered the lives from 5 with the bone. */
	public String start(int lives, int minigame, String... players) {
		for (String name : players) {
			run("join " + name + (name.equals(players[0]) ? " op" : ""));
		}
		for (int i = lives; i < 5; i++) {
			run("hold " + players[0] + " 2", "use " + players[0], "tick 5");
		}
		only(minigame);
		return run("hold " + players[0] + " 4", "use " + players[0], "tick 81");
	}

	/** Everyone quits, which ends a running game, then the server stops. */
	public String stop() {
		for (Player p : Bukkit.getOnlinePlayers()) {
			console.execute("quit " + p.getName());
		}
		console.stop();
		return run();
	}
}

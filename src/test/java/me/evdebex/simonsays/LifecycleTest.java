/*
 * Checks what enabling the plug-in sets up in a new server folder and what disabling it undoes,
 * both on a reload and during a running game. Error output goes into a buffer, so a stack trace
 * printed while enabling fails the first test.
 */
package me.evdebex.simonsays;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import me.evdebex.simonsays.general.MinigameManager;
import me.evdebex.simonsays.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Enabling and disabling the plug-in with both maps beside a fresh server folder (no data folder
 * yet); LobbyTest starts with an edited messages.yml.
 */
class LifecycleTest extends GameTest {
	/**
	 * Shared by the whole class and never cleared.
	 */
	static final ByteArrayOutputStream errors = new ByteArrayOutputStream();

	/** What is printed to the error stream from the first start in this JVM on. */
	@BeforeAll
	static void catchErrors() {
		System.setErr(new PrintStream(errors, true));
	}

	/**
	 * Type and data value of a map block, such as "AIR 0", for comparing with fixed texts.
	 */
	static String block(int x, int y, int z) {
		var b = Bukkit.getWorld("simonsaysmap").getBlockAt(x, y, z);
		return b.getType() + " " + b.getData();
	}

	@Test
	void enableLoadsMapsMessagesListenersCommandsAndMinigames() {
		// all() includes what the server printed while starting, before any console line ran.
		assertTrue(game.all().contains("[SimonSays] SimonSays v1.0 has been enabled"), game.all());
		assertNotNull(Bukkit.getWorld("simonsaysmap"));
		assertNotNull(Bukkit.getWorld("jumpandrunmap"));
		assertEquals("", errors.toString(), "no stack trace");
		// Enabling writes messages.yml with every default key into the plug-in's data folder.
		YamlConfiguration file = YamlConfiguration.loadConfiguration(folder.resolve("plugins/SimonSays/messages.yml").toFile());
		assertEquals("Calculate:", file.getString("mg-calculate"));
		assertEquals(67, file.getKeys(false).size(), "every default is written");
		// Every minigame starts enabled.
		for (int i = 1; i <= 17; i++) {
			assertTrue(MinigameManager.minigames.get(i), "minigame " + i);
		}
		// Each of the three commands answers with its own message, so all of them reach the
		// plug-in instead of failing to run.
		String out = game.run("join Alice op", "cmd Alice skip", "cmd Alice quit", "cmd Alice debug");
		assertTrue(out.contains("Alice > [Simon Says] » At the moment you are not in a game!"), out);
		assertFalse(out.contains("Cannot run"), out);
		assertTrue(out.contains("Alice > [Simon Says] » Unknown command!"), out);
		// a reload puts the players online into the lobby
		Bukkit.getPluginManager().disablePlugin(Main.getPlugin());
		// Bob joins while the plug-in is disabled and gets no hotbar, and enabling it again hands
		// him the lobby items with slot 4 held.
		game.run("join Bob");
		assertNull(Game.player("Bob").getInventory().getItem(4));
		Bukkit.getPluginManager().enablePlugin(Main.getPlugin());
		Player bob = Game.player("Bob");
		assertEquals(Material.REDSTONE, bob.getInventory().getItem(4).getType());
		assertEquals(Material.LEVER, bob.getInventory().getItem(8).getType());
		assertEquals(4, bob.getInventory().getHeldItemSlot());
	}

	@Test
	void disableDuringGameCleansUpAndSendsEveryoneToTheLobby() {
		// Minigame 2 opens the holes around the spawn, so the block at 1 100 0 is air.
		game.start(2, "Alice", "Bob");
		assertEquals("AIR 0", block(1, 100, 0));
		Bukkit.getPluginManager().disablePlugin(Main.getPlugin());
		String out = game.run();
		assertTrue(out.contains("[SimonSays] SimonSays v1.0 has been disabled"), out);
		// Disabling refills the four columns from y 98 to 100 with the same concrete block.
		for (int y = 98; y <= 100; y++) {
			assertEquals("CONCRETE 6", block(1, y, 0), "y " + y);
			assertEquals("CONCRETE 6", block(0, y, -1), "y " + y);
			assertEquals("CONCRETE 6", block(-1, y, 0), "y " + y);
			assertEquals("CONCRETE 6", block(0, y, 1), "y " + y);
		}
		// Every player returns to survival with the redstone and the main scoreboard.
		for (String name : new String[] {"Alice", "Bob"}) {
			Player p = Game.player(name);
			assertEquals(GameMode.SURVIVAL, p.getGameMode());
			assertEquals(Material.REDSTONE, p.getInventory().getItem(4).getType());
			assertSame(Bukkit.getScoreboardManager().getMainScoreboard(), p.getScoreboard());
		}
		// Said once to everyone, not once for every online player.
		assertEquals(1, out.split("The game was stopped\\.", -1).length - 1, out);
	}
}

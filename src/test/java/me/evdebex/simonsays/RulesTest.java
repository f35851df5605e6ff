/*
 * Checks the plug-in's standing rules in the lobby and in minigames: breaking and placing blocks,
 * dropping, hand swaps, hunger, flight, rain, damage by cause, and death. Each test joins players
 * or starts a minigame through the GameTest harness, runs text commands, then looks for
 * "cancelled" lines in the output and reads world and player state.
 */
package me.evdebex.simonsays;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;

/** Job 15: the rules that hold in and out of the minigames. */
public class RulesTest extends GameTest {
	private static double health(String name) {
		return Game.player(name).getHealth();
	}

	@Test
	void blocksCanBeNeitherBrokenNorPlacedInTheLobbyOrAPlainMinigame() {
		game.run("join Alice op", "join Bob");
		// The floor block at 0 100 0 must stay CONCRETE and the spot at 3 101 3 must stay AIR, so
		// the cancelled events left the world unchanged.
		String lobby = game.run("break Alice 0 100 0", "place Alice 3 101 3", "block simonsaysmap 0 100 0", "block simonsaysmap 3 101 3");
		assertTrue(lobby.contains("BlockBreakEvent cancelled") && lobby.contains("BlockPlaceEvent cancelled"), lobby);
		assertTrue(lobby.contains("simonsaysmap 0 100 0: CONCRETE") && lobby.contains("simonsaysmap 3 101 3: AIR"), lobby);
		game.start(5, "Alice", "Bob");
		String playing = game.run("break Alice 0 100 0", "place Alice 3 101 3", "block simonsaysmap 0 100 0", "block simonsaysmap 3 101 3");
		assertTrue(playing.contains("BlockBreakEvent cancelled") && playing.contains("BlockPlaceEvent cancelled"), playing);
		assertTrue(playing.contains("simonsaysmap 0 100 0: CONCRETE") && playing.contains("simonsaysmap 3 101 3: AIR"), playing);
	}

	@Test
	void droppingSwappingAndHungerAreAlwaysCancelled() {
		game.run("join Alice op", "join Bob", "cmd Alice debug build");
		for (String name : new String[] {"Alice", "Bob"}) {
			// These three events are cancelled for both players, Alice included after her debug
			// build command.
			String out = game.run("drop " + name, "swap " + name, "hunger " + name);
			assertTrue(out.contains("PlayerDropItemEvent cancelled") && out.contains("PlayerSwapHandItemsEvent cancelled")
					&& out.contains("FoodLevelChangeEvent cancelled"), name + "\n" + out);
		}
		// Bob still holds the item in slot 4 because his drop was cancelled.
		assertNotNull(Game.player("Bob").getInventory().getItem(4));
		game.run("cmd Alice debug build");
		game.start(5, "Alice", "Bob");
		String out = game.run("hold Bob 0", "drop Bob", "swap Bob", "hunger Bob");
		assertTrue(out.contains("PlayerDropItemEvent cancelled") && out.contains("PlayerSwapHandItemsEvent cancelled")
				&& out.contains("FoodLevelChangeEvent cancelled"), out);
		assertNotNull(Game.player("Bob").getInventory().getItem(0));
	}

	@Test
	void flightOnlyInCreativeAndNoRain() {
		game.run("join Alice op");
		assertTrue(game.run("fly Alice").contains("PlayerToggleFlightEvent cancelled"));
		assertFalse(Game.player("Alice").isFlying());
		game.run("cmd Alice debug build");
		// After debug build, Alice's flight toggle is not cancelled and she flies.
		assertFalse(game.run("fly Alice").contains("cancelled"));
		assertTrue(Game.player("Alice").isFlying());
		String out = game.run("rain simonsaysmap");
		assertTrue(out.contains("WeatherChangeEvent cancelled") && out.contains("weather of simonsaysmap: clear"), out);
	}

	@Test
	void playersTakeOnlyTheDamageTheMinigameAllows() {
		game.run("join Alice op", "join Bob");
		String lobby = game.run("damage Bob FALL 3", "damage Bob FIRE_TICK 3", "hit Alice Bob 3");
		// Splitting on "cancelled" gives one piece more than the number of matches, so 3 here
		// means all three damage sources were cancelled in the lobby.
		assertEquals(3, lobby.split("cancelled").length - 1, lobby);
		assertEquals(20, health("Bob"));
		game.start(10, "Alice", "Bob");
		game.run("damage Bob FIRE_TICK 2");
		// The fire minigame lets fire tick damage through: 20 - 2 = 18.
		assertEquals(18, health("Bob"));
		// Four pieces means three cancellations: fall damage, poison and hits are all blocked
		// during the fire minigame.
		assertTrue(game.run("damage Bob FALL 2", "damage Bob POISON 2", "hit Alice Bob 2").split("cancelled").length == 4);
		assertEquals(18, health("Bob"));
		// Both leave, which ends the game, and play again with poison.
		game.run("quit Alice", "quit Bob");
		String round = game.start(11, "Alice", "Bob");
		assertTrue(round.contains("Remove the poison effect!"), round);
		// In the poison minigame only poison damage applies, again 20 - 2 = 18.
		game.run("damage Bob POISON 2");
		assertEquals(18, health("Bob"));
		assertTrue(game.run("damage Bob FIRE_TICK 2", "damage Bob FALL 2").split("cancelled").length == 3);
		assertEquals(18, health("Bob"));
	}

	@Test
	void aDeadPlayerDropsNothingAndRespawnsAtTheSpawn() {
		game.start(4, "Alice", "Bob");
		assertEquals(Material.WOOD_SWORD, Game.player("Alice").getInventory().getItem(0).getType());
		// Twenty damage from Bob kills Alice at full health, and she drops nothing.
		String out = game.run("hit Bob Alice 20");
		assertTrue(out.contains("Alice died, dropping 0 items and 0 exp"), out);
		game.run("respawn Alice");
		// She respawns at the block centre 0.5 101 0.5 of simonsaysmap.
		assertEquals(new Location(Bukkit.getWorld("simonsaysmap"), 0.5, 101, 0.5), Game.player("Alice").getLocation());
	}
}

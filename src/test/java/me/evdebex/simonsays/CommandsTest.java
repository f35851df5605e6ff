/*
 * Checks the /skip, /quit and /debug commands by running console lines on a server and reading
 * what gets printed. Each test builds its game with the Game helper, usually with only minigame 7
 * enabled, so that chatting the name counts as a success. The tests then assert two things: the
 * messages sent to one player or to all, and the minigame id left in MinigameManager. Every
 * printed line starts with its recipient, a player name or "all", and plug-in messages continue
 * with PREFIX.
 */
package me.evdebex.simonsays;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.evdebex.simonsays.general.MinigameManager;
import me.evdebex.simonsays.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.jupiter.api.Test;

/** Jobs 12 to 14: /skip, /quit and /debug. */
class CommandsTest extends GameTest {
	/**
	 * Text between the recipient and a plug-in message, so "Alice" + PREFIX matches a message sent
	 * to Alice only and "all" + PREFIX matches a broadcast.
	 */
	private static final String PREFIX = " > [Simon Says] » ";

	/** The player is back in the lobby: survival, at the spawn, with the start item. */
	private static void assertInLobby(String name) {
		Player p = Game.player(name);
		assertEquals(GameMode.SURVIVAL, p.getGameMode());
		// The lobby spawn is the block centre 0.5, 101, 0.5 of simonsaysmap, and slot 4 holds the
		// redstone that starts a game.
		assertEquals(new Location(Bukkit.getWorld("simonsaysmap"), 0.5, 101, 0.5), p.getLocation());
		assertEquals(Material.REDSTONE, p.getInventory().getItem(4).getType());
	}

	@Test
	void skipVotesOfTheMajorityEndTheRoundWithoutLosingLives() {
		// With three players the vote counter shows 2 votes needed, so a single vote does not
		// skip.
		game.start(7, "Alice", "Bob", "Carol");
		// Carol made it before the others skip: her line is moved back with her lives.
		game.run("chat Carol Simon");
		assertTrue(game.run("cmd Alice skip").contains("all" + PREFIX + "Alice wants to skip the current mini game (1/2)."));
		// A second vote by the same player is refused and does not raise the count, so minigame 7
		// keeps running.
		assertTrue(game.run("cmd Alice skip").contains("Alice" + PREFIX + "You have already voted to skip this mini game!"));
		assertEquals(7, MinigameManager.currentMinigameID);
		// Bob's vote reaches 2 of 2, and the skip is announced in the same output, while the
		// current minigame id drops to 0 at once.
		String out = game.run("cmd Bob skip");
		assertTrue(out.contains("Bob wants to skip the current mini game (2/2).") && out.contains("all" + PREFIX + "The current mini game will be skipped."), out);
		assertEquals(0, MinigameManager.currentMinigameID);
		// The 41 ticks cover the pause before the next countdown, and a skipped round prints
		// neither loss titles nor a winner list.
		String after = game.run("tick 41");
		assertFalse(after.contains("You didn't made it!") || after.contains("Winner(s)"), after);
		// Carol's sidebar entry is her plain name again, with the 5 lives she started with.
		assertEquals(5, Game.player("Carol").getScoreboard().getObjective(DisplaySlot.SIDEBAR).getScores().get("Carol"));
		// 81 more ticks run the countdown into the next minigame, where the vote count starts
		// again at 1.
		assertTrue(game.run("tick 81", "cmd Alice skip").contains("Alice wants to skip the current mini game (1/2)."));
	}

	@Test
	void skipErrors() {
		game.run("join Alice op", "join Bob");
		// In the lobby nobody is in a game.
		assertTrue(game.run("cmd Alice skip").contains("Alice" + PREFIX + "At the moment you are not in a game!"));
		Game.only(7);
		// One tick after the redstone the countdown is running, but no minigame has begun yet.
		game.run("hold Alice 4", "use Alice", "tick 1");
		assertTrue(game.run("cmd Alice skip").contains("Alice" + PREFIX + "At the moment no mini game is running!"));
		// 80 more ticks begin minigame 7, and Carol, who joins only now, is not counted as being
		// in the game.
		game.run("tick 80", "join Carol");
		// Any argument after skip is answered with the syntax.
		assertTrue(game.run("cmd Alice skip now").contains("Alice" + PREFIX + "Syntax: /skip"));
		assertTrue(game.run("cmd Carol skip").contains("Carol" + PREFIX + "At the moment you are not in a game!"));
		// None of the refused calls skipped the minigame.
		assertEquals(7, MinigameManager.currentMinigameID);
	}

	@Test
	void quitEndsAOnePlayerGameOnlyDuringAMinigame() {
		game.run("join Alice op");
		Game.only(7);
		game.run("hold Alice 4", "use Alice", "tick 1");
		// During the countdown a lone player is told to wait instead of the game being stopped.
		assertTrue(game.run("cmd Alice quit").contains("Alice" + PREFIX + "Please wait for the next mini game!"));
		game.run("tick 80");
		// Once the minigame runs, quitting a one-player game stops it for everyone and sends the
		// player back to the lobby.
		assertTrue(game.run("cmd Alice quit").contains("all" + PREFIX + "The game was stopped."));
		assertEquals(0, MinigameManager.currentMinigameID);
		assertInLobby("Alice");
		// Nothing more is sent to Alice, because no further countdown or round follows the stop.
		assertFalse(game.run("tick 200").contains("Alice > "));
		// The game is over: disabling the plug-in ends none.
		Bukkit.getPluginManager().disablePlugin(Main.getPlugin());
		// With no game left to end, disabling the plug-in prints no second stop message.
		assertFalse(game.run().contains("The game was stopped."));
	}

	@Test
	void quitErrors() {
		game.run("join Alice op", "join Bob");
		// A quit from the console prints nothing at all.
		assertEquals("", game.run("cmd console quit"));
		assertTrue(game.run("cmd Bob quit").contains("Bob" + PREFIX + "At the moment you are not in a game!"));
		Game.only(7);
		// 81 ticks after the redstone the minigame runs with two players, so Bob's quit is refused
		// and the game goes on.
		game.run("hold Alice 4", "use Alice", "tick 81");
		String out = game.run("cmd Bob quit");
		assertTrue(out.contains("Bob" + PREFIX + "The game that is currently running isn't a single player game, therefore you can't use this command!"), out);
		assertEquals(7, MinigameManager.currentMinigameID);
	}

	@Test
	void debugSuccessIsForced() {
		game.start(7, "Alice", "Bob");
		// The forced success is broadcast with the player's name, and on the next tick it counts
		// like a real one: with two players the first success ends the round with Alice as the
		// only winner.
		String out = game.run("cmd Alice debug success", "tick 1");
		assertTrue(out.contains("all" + PREFIX + "Alice is an unfair hacker!"), out);
		assertTrue(out.contains("Alice > title:  | You made it!") && out.contains("Winner(s): Alice"), out);
		assertEquals(GameMode.SPECTATOR, Game.player("Alice").getGameMode());
	}

	@Test
	void debugBuildLetsBuildFreelyUntilTurnedOff() {
		game.run("join Alice op");
		// Only an op may switch build mode on, which puts Alice in creative and takes the lobby
		// hotbar, leaving slot 4 empty.
		assertTrue(game.run("cmd Alice debug build").contains("Alice" + PREFIX + "The build mode was enabled for you."));
		Player alice = Game.player("Alice");
		assertEquals(GameMode.CREATIVE, alice.getGameMode());
		assertNull(alice.getInventory().getItem(4));
		alice.getInventory().setItem(0, new ItemStack(Material.STONE));
		// While build mode is on, placing and breaking on the map go through without being
		// cancelled.
		String out = game.run("hold Alice 0", "place Alice 3 101 3", "break Alice 0 100 0", "block simonsaysmap 3 101 3", "block simonsaysmap 0 100 0");
		assertFalse(out.contains("cancelled"), out);
		assertTrue(out.contains("simonsaysmap 3 101 3: STONE") && out.contains("simonsaysmap 0 100 0: AIR"), out);
		// Alice walks away first, so that turning build mode off can be seen to bring her back to
		// the spawn.
		game.run("move Alice 5 101 5");
		assertTrue(game.run("cmd Alice debug build").contains("Alice" + PREFIX + "The build mode was disabled for you."));
		assertInLobby("Alice");
		// Without build mode, breaking a block is cancelled again.
		assertTrue(game.run("break Alice 3 101 3").contains("BlockBreakEvent cancelled"));
	}

	@Test
	void debugErrors() {
		game.run("join Alice op", "join Bob");
		// The console gets no reply, and a non-op is refused and keeps survival mode.
		assertEquals("", game.run("cmd console debug build"));
		assertTrue(game.run("cmd Bob debug build").contains("Bob" + PREFIX + "You don't have permission to do this!"));
		assertEquals(GameMode.SURVIVAL, Game.player("Bob").getGameMode());
		// Both a missing subcommand and an unknown one get the same answer.
		for (String args : new String[] {"", " fly"}) {
			assertTrue(game.run("cmd Alice debug" + args).contains("Alice" + PREFIX + "Unknown command!"), args);
		}
		// Forcing a success needs a running game, and during the countdown it also needs the
		// minigame to have begun.
		assertTrue(game.run("cmd Alice debug success").contains("Alice" + PREFIX + "At the moment you are not in a game!"));
		Game.only(7);
		game.run("hold Alice 4", "use Alice", "tick 1");
		assertTrue(game.run("cmd Alice debug success").contains("Alice" + PREFIX + "At the moment no mini game is running!"));
		// Build mode is refused while a game runs, and Alice stays in survival.
		assertTrue(game.run("cmd Alice debug build").contains("Alice" + PREFIX + "The build mode isn't usable while a game is running!"));
		assertEquals(GameMode.SURVIVAL, Game.player("Alice").getGameMode());
	}
}

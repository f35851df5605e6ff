/*
 * Plays whole games through console lines to check the start, the 80-tick countdown, the end of
 * each round, the loss of lives, elimination and the final ranking. Most tests enable only
 * minigame 7, where chatting the name is a success. A round ends once enough players have
 * succeeded, one of two or two of three. The others lose a life, and players without lives are
 * eliminated until one remains. The helpers count how often a text appears and read the sidebar
 * objective a player sees.
 */
package me.evdebex.simonsays;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Pattern;

import me.evdebex.simonsays.general.MinigameManager;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** Jobs 10 and 11: starting a game, the countdown, the end of a round, elimination and the end of the game. */
class GameFlowTest extends GameTest {
	/**
	 * Splitting with limit -1 keeps empty trailing parts, so a match at the very end is counted
	 * too, for example "abab" split on "ab" gives three parts and a count of 2.
	 */
	private static int count(String text, String part) {
		return text.split(Pattern.quote(part), -1).length - 1;
	}

	private static Objective sidebar(String name) {
		// Null when the player's scoreboard shows no sidebar, as in the lobby.
		return Game.player(name).getScoreboard().getObjective(DisplaySlot.SIDEBAR);
	}

	@Test
	void startIsRefusedWhileSomeoneBuilds() {
		// Alice turns build mode on, which blocks every way of starting.
		game.run("join Alice op", "join Bob", "cmd Alice debug build");
		// by the redstone in the hotbar, then by the one in the configuration menu
		String out = game.run("hold Bob 4", "use Bob", "hold Bob 8", "use Bob", "click Bob 26", "tick 90");
		// Both the hotbar redstone and the start slot of the menu are refused, 90 ticks later
		// nothing has been counted down, and Bob keeps his redstone.
		assertEquals(2, count(out, "Bob > [Simon Says] » The game can not be started because at least one player is in build mode!"), out);
		assertFalse(out.contains("The game starts!") || out.contains("title:"), out);
		assertEquals(Material.REDSTONE, Game.player("Bob").getInventory().getItem(4).getType());
	}

	@Test
	void startCountsDownThenGivesTheInstruction() {
		game.run("join Alice op", "join Bob");
		Game.only(7);
		// The redstone starts an 80-tick countdown of 4 titles and 3 harp sounds without the
		// instruction yet, the redstone is taken away and the sidebar shows 5 lives.
		String countdown = game.run("hold Alice 4", "use Alice", "tick 80");
		assertTrue(countdown.contains("all > [Simon Says] » The game starts!"), countdown);
		assertEquals(4, count(countdown, "Bob > title: OOO | Simon says..."), countdown);
		assertEquals(3, count(countdown, "Bob > sound: BLOCK_NOTE_HARP"), countdown);
		assertFalse(countdown.contains("Write my name"), countdown);
		assertNull(Game.player("Bob").getInventory().getItem(4));
		assertEquals(5, sidebar("Bob").getScores().get("Bob"));
		// The tick after the countdown gives the instruction with a different sound and sets the
		// current minigame id.
		String begin = game.run("tick 1");
		assertTrue(begin.contains("Bob > sound: BLOCK_NOTE_PLING"), begin);
		assertTrue(begin.contains("all > [Simon Says] » Write my name into the chat!"), begin);
		assertEquals(7, MinigameManager.currentMinigameID);
		// The instruction repeats on the action bar one tick after it is given, then not for 39
		// ticks, then again on the next tick.
		assertTrue(game.run("tick 1").contains("Bob > action bar: Write my name into the chat!"));
		assertFalse(game.run("tick 39").contains("action bar"));
		assertTrue(game.run("tick 1").contains("Alice > action bar: Write my name into the chat!"));
	}

	@Test
	void withNoMinigameEnabledAnyOneIsPicked() {
		// Starting with id 0 leaves every minigame from 1 to 17 disabled, since none of them
		// equals 0, and the plug-in then picks one at random.
		String out = game.start(0, "Alice", "Bob");
		assertTrue(out.contains("all > [Simon Says] » Because of every mini game was disabled, a random one will be picked!"), out);
		assertTrue(MinigameManager.currentMinigameID >= 1 && MinigameManager.currentMinigameID <= 17, out);
	}

	@Test
	void firstSuccessOfTwoEndsTheRound() {
		game.start(7, "Alice", "Bob");
		// The success is shown at once, the player turns spectator, and the minigame id is already
		// 0 because one success of two ends the round.
		String success = game.run("chat Alice Simon");
		assertTrue(success.contains("Alice > title:  | You made it!"), success);
		assertTrue(success.contains("Alice > sound: ENTITY_PLAYER_LEVELUP"), success);
		assertEquals(GameMode.SPECTATOR, Game.player("Alice").getGameMode());
		assertEquals(0, MinigameManager.currentMinigameID);
		// On the next tick the rest lose: Bob gets the loss title, winners and losers are listed,
		// and the two sidebar entries take different prefixes with 4 and 5 lives.
		String end = game.run("tick 1");
		assertTrue(end.contains("Bob > title:  | You didn't made it!"), end);
		assertTrue(end.contains("all >  » Winner(s): Alice") && end.contains("all >  » Loser(s): Bob"), end);
		assertEquals(4, sidebar("Bob").getScores().get("§cBob"));
		assertEquals(5, sidebar("Alice").getScores().get("§aAlice"));
		assertEquals(GameMode.SURVIVAL, Game.player("Bob").getGameMode());
		// The next countdown begins 41 ticks after the round, and by then Alice is out of
		// spectator mode and Bob's entry is his plain name again.
		assertFalse(game.run("tick 40").contains("title: OOO"));
		assertTrue(game.run("tick 1").contains("Alice > title: OOO | Simon says..."));
		assertEquals(GameMode.SURVIVAL, Game.player("Alice").getGameMode());
		assertEquals(4, sidebar("Bob").getScores().get("Bob"));
	}

	@Test
	void twoThirdsOfThreeEndTheRound() {
		game.start(7, "Alice", "Bob", "Carol");
		// With three players one success leaves the round running.
		String one = game.run("chat Alice Simon", "tick 1");
		assertFalse(one.contains("Winner(s)") || one.contains("You didn't made it!"), one);
		assertEquals(7, MinigameManager.currentMinigameID);
		// The second success ends the round, and the winners are listed in the order they made it.
		String two = game.run("chat Bob Simon", "tick 1");
		assertTrue(two.contains("Carol > title:  | You didn't made it!"), two);
		assertTrue(two.contains("Winner(s): Alice, Bob") && two.contains("Loser(s): Carol"), two);
	}

	@Test
	void eliminatedUntilTheLastOneStandingWins() {
		// With one life the first loss eliminates Carol: she turns spectator and her entry shows 0
		// lives under a further prefix.
		game.start(1, 7, "Alice", "Bob", "Carol");
		String first = game.run("chat Alice Simon", "chat Bob Simon", "tick 1");
		assertTrue(first.contains("Carol > [Simon Says] » You are eliminated!"), first);
		assertEquals(GameMode.SPECTATOR, Game.player("Carol").getGameMode());
		assertEquals(0, sidebar("Carol").getScores().get("§c§mCarol"));
		// 121 ticks bring the next minigame, which an eliminated player watches without a
		// countdown title, still as a spectator.
		String second = game.run("tick 121");
		assertFalse(second.contains("Carol > title: OOO"), second);
		assertEquals(GameMode.SPECTATOR, Game.player("Carol").getGameMode());
		// With two left, Bob's success ends the round and Alice loses her last life, so Bob wins
		// and the ranking lists the players in reverse order of elimination.
		String last = game.run("chat Bob Simon", "tick 1");
		assertTrue(last.contains("Alice > [Simon Says] » You are eliminated!"), last);
		assertTrue(last.contains("all > [Simon Says] » End of the game"), last);
		assertTrue(last.contains("#1 > Bob") && last.contains("#2 > Alice") && last.contains("#3 > Carol"), last);
		// The end of the game resets every player, the eliminated one included, to the lobby
		// without a sidebar.
		for (String name : new String[] {"Alice", "Bob", "Carol"}) {
			Player p = Game.player(name);
			assertEquals(GameMode.SURVIVAL, p.getGameMode(), name);
			assertEquals(Material.REDSTONE, p.getInventory().getItem(4).getType(), name);
			assertEquals(new Location(Bukkit.getWorld("simonsaysmap"), 0.5, 101, 0.5), p.getLocation(), name);
			assertNull(sidebar(name), name);
		}
		// After the end no further round starts.
		assertFalse(game.run("tick 200").contains("title:"));
		// The game ends once, with one broadcast.
		assertEquals(1, count(last, "The game was stopped."), last);
	}

	@Test
	void theOneLeftWinsWhenASuccessfulPlayerQuit() {
		game.start(1, 7, "Alice", "Bob", "Carol");
		// Alice succeeds and leaves, so Bob's success against Carol alone ends the round, Carol is
		// eliminated, and Carol ranks second behind Bob.
		String out = game.run("chat Alice Simon", "quit Alice", "chat Bob Simon", "tick 1");
		assertTrue(out.contains("#1 > Bob") && out.contains("#2 > Carol"), out);
	}

	@ParameterizedTest
	@ValueSource(ints = {4, 14})
	void onePlayerGameSkipsDuelsAndGoesOn(int duel) {
		// Minigames 4 and 14 need a second player, so a lone player gets the skip message instead
		// of their instruction, and no sidebar is shown.
		String first = game.start(duel, "Alice");
		assertTrue(first.contains("all > [Simon Says] » This mini game will be skipped because it requires more than one player!"), first);
		assertFalse(first.contains("Kill another player!") || first.contains("Punch someone off the platform!"), first);
		assertNull(sidebar("Alice"));
		// The next countdown starts within 42 ticks of the skip.
		assertTrue(game.run("tick 42").contains("Alice > title: OOO | Simon says..."));
	}

	@Test
	void onePlayerGameGoesOnAfterARound() {
		game.start(7, "Alice");
		// A lone player who succeeds goes on to the next round, since being the only one left does
		// not end a one-player game.
		String round = game.run("chat Alice Simon", "tick 42");
		assertTrue(round.contains("Alice > title:  | You made it!"), round);
		assertFalse(round.contains("End of the game") || round.contains("The game was stopped."), round);
		assertTrue(round.contains("Alice > title: OOO | Simon says..."), round);
	}
}

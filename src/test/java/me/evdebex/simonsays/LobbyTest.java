/*
 * Checks what players meet outside a game: the lobby hotbar on joining, joining while a game runs,
 * what quitting frees, the book, the two lives items and the configuration menu. Before the
 * class's first server start, a message file is written to check that an edited text is kept. The
 * helpers read hotbar items and their labels, and tell whether a name is on the game's sidebar
 * under any formatting.
 */
package me.evdebex.simonsays;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import me.evdebex.simonsays.general.BoardManager;
import me.evdebex.simonsays.general.MinigameManager;
import me.evdebex.simonsays.general.PlayerManager;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The lobby: joining, quitting, the hotbar items and the configuration menu. */
class LobbyTest extends GameTest {
	/** An edited text, written before the plug-in first reads messages.yml in this JVM: it is kept. */
	@BeforeAll
	static void editMessages() throws Exception {
		// The folder is the class's temporary server folder, and the file holds only the welcome
		// key.
		Path messages = folder.resolve("plugins/SimonSays/messages.yml");
		Files.createDirectories(messages.getParent());
		Files.writeString(messages, "welcome: Hello there!\n");
	}

	static Material item(String player, int slot) {
		ItemStack item = Game.player(player).getInventory().getItem(slot);
		// Null for an empty slot.
		return item == null ? null : item.getType();
	}

	static String label(String player, int slot) {
		// Throws if the slot is empty.
		return Game.player(player).getInventory().getItem(slot).getItemMeta().getDisplayName();
	}

	static boolean onSidebar(String name) {
		// Drops every § with the character after it, so an entry such as "§cCarl" counts as Carl.
		return BoardManager.obj.getScores().keySet().stream().anyMatch(entry -> entry.replaceAll("§.", "").equals(name));
	}

	@Test
	void joinWithoutGameGetsLobbyHotbar() {
		String out = game.run("join Alice");
		assertTrue(out.contains("all > » Alice joined the server."), out);
		// The edited welcome text is used in place of the default.
		assertTrue(out.contains("Alice > [Simon Says] » Hello there!"), out);
		Player alice = Game.player("Alice");
		assertEquals(GameMode.SURVIVAL, alice.getGameMode());
		assertEquals(Material.BOOK, item("Alice", 0));
		assertEquals(Material.BONE, item("Alice", 2));
		assertEquals(Material.REDSTONE, item("Alice", 4));
		assertEquals(Material.BLAZE_ROD, item("Alice", 6));
		assertEquals(Material.LEVER, item("Alice", 8));
		assertEquals(4, alice.getInventory().getHeldItemSlot());
	}

	@Test
	void joinDuringGameSpectatesWithTheSidebar() {
		// Carl joins while minigame 2 runs with Alice and Bob, so he becomes a spectator on the
		// game's board without a hotbar.
		game.start(2, "Alice", "Bob");
		String out = game.run("join Carl");
		Player carl = Game.player("Carl");
		assertEquals(GameMode.SPECTATOR, carl.getGameMode());
		assertSame(BoardManager.board, carl.getScoreboard());
		assertNull(item("Carl", 4), "no lobby hotbar for a spectator");
		// the welcome and the game-running text, with a space between them
		assertTrue(out.contains("Carl > [Simon Says] » Hello there! There is already a game running which you can spectate."), out);
	}

	@Test
	void joinDuringOnePlayerJumpAndRunStartsAtTheCourse() {
		// In a one-player minigame 17, a late joiner spectates on the main scoreboard, since such
		// a game shows no sidebar, and is placed at the jump and run course.
		game.start(17, "Alice");
		game.run("join Bob");
		Player bob = Game.player("Bob");
		assertEquals(GameMode.SPECTATOR, bob.getGameMode());
		assertSame(Bukkit.getScoreboardManager().getMainScoreboard(), bob.getScoreboard());
		// Only the world and coordinates part of the location text is compared.
		assertTrue(bob.getLocation().toString().startsWith("jumpandrunmap 0.5 101.0 0.5 "), bob.getLocation().toString());
	}

	@Test
	void quitClearsTheColouredSidebarLines() {
		// Carl joins as a third player, so that some player will lose the round.
		game.run("join Alice op", "join Bob op", "join Carl");
		Game.only(2);
		game.run("hold Alice 4", "use Alice", "tick 81");
		// Alice and Bob force a success, and one tick ends the round with two of three, leaving
		// Carl's entry under the loser prefix.
		String out = game.run("cmd Alice debug success", "cmd Bob debug success", "tick 1");
		assertTrue(BoardManager.obj.getScores().containsKey("§cCarl"), out);
		assertTrue(BoardManager.obj.getScores().containsKey("§aAlice"), out);
		// Quitting removes a player's entry whatever prefix it carries, while the entries of the
		// others stay.
		out = game.run("quit Carl", "quit Alice");
		assertTrue(out.contains("all > » Carl left the server."), out);
		assertFalse(onSidebar("Carl"), BoardManager.obj.getScores().toString());
		assertFalse(onSidebar("Alice"), BoardManager.obj.getScores().toString());
		assertTrue(onSidebar("Bob"));
	}

	@Test
	void quitFreesStateBuildModeAndMenu() {
		// Alice is in build mode and Bob holds the configuration menu when both of them quit.
		game.run("join Alice op", "join Bob op", "join Carl", "cmd Alice debug build", "hold Bob 8", "use Bob");
		assertNotNull(Game.player("Bob").getOpenInventory());
		String out = game.run("quit Alice", "quit Bob", "hold Carl 8", "use Carl");
		// Only Carl is left in playerState, and he can open the menu because Bob's hold on it was
		// released.
		assertEquals(1, PlayerManager.playerState.size(), PlayerManager.playerState.toString());
		assertTrue(PlayerManager.playerState.containsKey(Game.player("Carl").getUniqueId()));
		assertNotNull(Game.player("Carl").getOpenInventory(), out);
		// Closing the menu and starting works, because Alice's build mode no longer blocks the
		// start.
		out = game.run("close Carl", "hold Carl 4", "use Carl");
		assertTrue(out.contains("The game starts!"), out);
	}

	@Test
	void lastPlayerQuittingEndsTheGame() {
		// Alice plays minigame 2 alone, and Bob joins as a spectator.
		game.start(2, "Alice");
		game.run("join Bob");
		// Her quit ends the game: the holes are refilled, the minigame id is 0, and Bob is back in
		// the lobby.
		String out = game.run("quit Alice", "block simonsaysmap 1 100 0");
		assertTrue(out.contains("all > [Simon Says] » End of the game"), out);
		assertTrue(out.contains("simonsaysmap 1 100 0: CONCRETE"), out);
		assertEquals(0, MinigameManager.currentMinigameID);
		assertEquals(GameMode.SURVIVAL, Game.player("Bob").getGameMode());
		assertEquals(Material.REDSTONE, item("Bob", 4));
	}

	@Test
	void howToPlayBookShowsRulesAndBlocksItself() {
		game.run("join Alice");
		// Using the book prints the rules and swaps it for a barrier for 100 ticks.
		String out = game.run("hold Alice 0", "use Alice");
		assertTrue(out.contains("Alice > [Simon Says] » How to play Simon Says"), out);
		assertTrue(out.contains("Alice >  Simon Says is a game where all players have to follow"), out);
		assertEquals(Material.BARRIER, item("Alice", 0));
		game.run("tick 99");
		assertEquals(Material.BARRIER, item("Alice", 0));
		game.run("tick 1");
		assertEquals(Material.BOOK, item("Alice", 0));
		// a game started meanwhile: the hotbar must not come back into it
		Game.only(2);
		// Alice uses the book again and then starts a game, and when its 100 ticks run out slot 0
		// stays empty because the game took the hotbar.
		game.run("use Alice", "hold Alice 4", "use Alice", "tick 100");
		assertNull(item("Alice", 0));
	}

	@Test
	void livesItemsChangeTheLives() {
		// The blaze rod raises the lives at once and turns into a barrier for 5 ticks.
		game.run("join Alice", "hold Alice 6", "use Alice");
		assertEquals(6, PlayerManager.lives);
		assertEquals(Material.BARRIER, item("Alice", 6));
		game.run("tick 4");
		assertEquals(Material.BARRIER, item("Alice", 6));
		game.run("tick 1");
		// After the pause the labels show the new count: 6 to start, 7 with one more and 5 with
		// one less.
		assertEquals("§e§lStart game (6 lives)", label("Alice", 4));
		assertEquals("§lMore lives (7 lives)", label("Alice", 6));
		assertEquals("§lLess lives (5 lives)", label("Alice", 2));
		game.run("hold Alice 2");
		// Each use of the bone lowers the lives by one, from 6 to 5 first and down to 1 last.
		for (int lives = 5; lives >= 1; lives--) {
			game.run("use Alice");
			assertEquals(lives, PlayerManager.lives);
			assertEquals(Material.BARRIER, item("Alice", 2));
			game.run("tick 5");
		}
		// At 1 life the bone is taken away.
		assertNull(item("Alice", 2), "no bone at 1 life");
		game.run("hold Alice 6");
		// Four uses of the rod bring the lives from 1 back to 5, and the bone returns.
		for (int lives = 2; lives <= 5; lives++) {
			game.run("use Alice", "tick 5");
		}
		assertEquals(5, PlayerManager.lives);
		assertEquals(Material.BONE, item("Alice", 2));
	}

	@Test
	void configurationMenu() {
		// Only minigame 3 is enabled before the menu opens.
		Game.only(3);
		game.run("join Alice", "join Bob", "hold Alice 8", "use Alice");
		var menu = Game.player("Alice").getOpenInventory();
		// The menu has 27 slots: slot i shows minigame i + 1 with its state in the first lore
		// line, and slot 26 holds the redstone that starts a game.
		assertEquals(27, menu.getSize());
		for (int i = 0; i < 17; i++) {
			assertEquals(i == 2 ? "§a§lEnabled" : "§c§lDisabled", menu.getItem(i).getItemMeta().getLore().get(0), "slot " + i);
		}
		assertEquals(Material.REDSTONE, menu.getItem(26).getType());
		// Alice's own book and redstone below the menu toggle nothing and start nothing.
		game.run("click Alice 0 own", "click Alice 4 own");
		assertFalse(MinigameManager.minigames.get(1));
		assertNotNull(Game.player("Alice").getOpenInventory());
		// Clicking slot 0 enables minigame 1 and clicking slot 2 disables minigame 3, and the lore
		// of both follows.
		game.run("click Alice 0", "click Alice 2");
		assertTrue(MinigameManager.minigames.get(1));
		assertFalse(MinigameManager.minigames.get(3));
		assertEquals("§a§lEnabled", menu.getItem(0).getItemMeta().getLore().get(0));
		assertEquals("§c§lDisabled", menu.getItem(2).getItemMeta().getLore().get(0));
		// Only one player holds the menu at a time, so Bob is refused until Alice closes it.
		String out = game.run("hold Bob 8", "use Bob");
		assertTrue(out.contains("Bob > [Simon Says] » Another player already uses the configuration!"), out);
		assertNull(Game.player("Bob").getOpenInventory());
		game.run("close Alice", "use Bob");
		assertNotNull(Game.player("Bob").getOpenInventory());
		// The start slot starts the game and closes the menu, and since only minigame 1 is enabled
		// now, its instruction follows the countdown.
		out = game.run("click Bob 26", "tick 81");
		assertTrue(out.contains("all > [Simon Says] » The game starts!"), out);
		assertTrue(out.contains("all > [Simon Says] » Jump off the platform!"), out);
		assertNull(Game.player("Bob").getOpenInventory());
	}
}

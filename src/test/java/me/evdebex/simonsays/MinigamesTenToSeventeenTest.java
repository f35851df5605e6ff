/*
 * Drives minigames 10 to 17 through the GameTest harness: each test starts a round with a minigame
 * number and player names, feeds text commands through game.run, and checks the printed output
 * together with player and world state. The static helpers judge success by the printed title and
 * spectator mode, and read inventory slots and potion effects from the player. plate() reads the
 * tower's gold plate position from the world so that later steps can target it. Several tests also
 * check that blocks placed or built for a round are gone once it ends.
 */
package me.evdebex.simonsays;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/** Minigames 10 to 17: each one's success path and its rules. */
class MinigamesTenToSeventeenTest extends GameTest {
	/**
	 * Success needs both the title printed for that player and the switch to spectator mode.
	 */
	private static void assertSuccess(String out, String name) {
		assertTrue(out.contains(name + " > title:  | You made it!"), out);
		assertEquals(GameMode.SPECTATOR, Game.player(name).getGameMode(), out);
	}

	/**
	 * Checks only the given output, and for no player at all, so it also catches a success
	 * credited to the wrong player.
	 */
	private static void assertNoSuccess(String out) {
		assertFalse(out.contains("You made it!"), out);
	}

	/**
	 * An empty slot reads as AIR rather than null, so callers can compare Materials directly.
	 */
	private static Material slot(String name, int slot) {
		ItemStack item = Game.player(name).getInventory().getItem(slot);
		return item == null ? Material.AIR : item.getType();
	}

	/**
	 * Gives the first active effect of that type, or null; callers that read the amplifier
	 * straight away expect the effect to be present.
	 */
	private static PotionEffect effect(String name, PotionEffectType type) {
		return Game.player(name).getActivePotionEffects().stream().filter(e -> e.getType() == type).findFirst().orElse(null);
	}

	@Test
	void extinguishSucceedsOnceTheFireIsOutAndTheWaterIsRemoved() {
		String out = game.start(10, "Alice", "Bob");
		Player alice = Game.player("Alice");
		// Alice burns for the largest possible fire tick count, so the fire never runs out on its
		// own.
		assertEquals(Integer.MAX_VALUE, alice.getFireTicks(), out);
		assertEquals(Material.WATER_BUCKET, slot("Alice", 0), out);
		out = game.run("use Alice", "block simonsaysmap 0 101 0");
		assertTrue(out.contains("simonsaysmap 0 101 0: WATER"), out);
		assertNoSuccess(out);
		// Using the bucket only places the water; the success comes with the next tick, and by
		// then the water block is removed again.
		out = game.run("tick", "block simonsaysmap 0 101 0");
		assertSuccess(out, "Alice");
		assertTrue(out.contains("simonsaysmap 0 101 0: AIR"), out);
		// Bob's fire still burns: he fails.
		out = game.run("tick");
		assertTrue(out.contains("Bob > title:  | You didn't made it!"), out);
	}

	@Test
	void poisonSucceedsByDrinkingTheMilk() {
		String out = game.start(11, "Alice", "Bob");
		// Amplifier 1 is the second level of poison.
		assertEquals(1, effect("Alice", PotionEffectType.POISON).getAmplifier(), out);
		assertEquals(Material.MILK_BUCKET, slot("Alice", 0), out);
		out = game.run("use Alice");
		assertSuccess(out, "Alice");
	}

	@Test
	void arrowSucceedsOnlyByOnesOwnArrow() {
		String out = game.start(12, "Alice", "Bob");
		assertEquals(Material.BOW, slot("Alice", 0), out);
		assertEquals(Material.ARROW, slot("Alice", 8), out);
		// Bob's arrow hitting Alice is cancelled and earns nobody a success; only a player's own
		// arrow counts.
		out = game.run("shoot Bob Alice");
		assertTrue(out.contains("EntityDamageByEntityEvent cancelled"), out);
		assertNoSuccess(out);
		assertSuccess(game.run("shoot Alice Alice"), "Alice");
	}

	@Test
	void aSuccessLeavesTheOthersTheirItems() {
		game.start(16, "Alice", "Bob", "Carol");
		// x from -10 to 9 places 20 blocks, the whole stack that Alice was given.
		for (int x = -10; x < 10; x++) {
			game.run("place Alice " + x + " 101 5");
		}
		assertSuccess(game.all(), "Alice");
		// The round goes on; Bob still needs his 20 cobblestone.
		assertEquals(Material.COBBLESTONE, slot("Bob", 0));
	}

	@Test
	void nodSucceedsDownThenUpOrUpThenDown() {
		game.start(13, "Alice", "Bob", "Carol");
		// Pitch 90 looks straight down and -90 straight up; a single look in one direction is not
		// yet a nod.
		String out = game.run("move Alice 0.5 101 0.5 0 90", "move Bob 0.5 101 0.5 0 -90", "tick");
		assertNoSuccess(out);
		out = game.run("move Alice 0.5 101 0.5 0 -90", "tick");
		assertSuccess(out, "Alice");
		// Bob has only looked up so far, so he gets no title until he also looks down.
		assertFalse(out.contains("Bob > title"), out);
		out = game.run("move Bob 0.5 101 0.5 0 90", "tick");
		assertSuccess(out, "Bob");
		// Carol never moved her head, so she stays in survival mode.
		assertEquals(GameMode.SURVIVAL, Game.player("Carol").getGameMode(), out);
	}

	@Test
	void knockbackCreditsTheHitterWithHarmlessHitsAndADoubleJump() {
		String out = game.start(14, "Alice", "Bob");
		ItemStack stick = Game.player("Alice").getInventory().getItem(0);
		assertEquals(Material.STICK, stick.getType(), out);
		assertEquals(4, stick.getItemMeta().getEnchants().get(Enchantment.KNOCKBACK), out);
		// Bob hits Alice twice, which records Bob as the hitter to be credited when Alice falls.
		game.run("hit Bob Alice 5", "hit Bob Alice 5");
		assertEquals(15, Game.player("Alice").getHealth());
		// Two blocks of air below allow flight; the flight toggle is the launch.
		game.run("move Alice 0.5 103 0.5");
		assertTrue(Game.player("Alice").getAllowFlight());
		out = game.run("fly Alice");
		assertTrue(out.contains("Alice > sound: ENTITY_ENDERDRAGON_FLAP"), out);
		// The launch sets the vertical velocity to exactly 1.
		assertEquals(1, Game.player("Alice").getVelocity().getY(), out);
		// Flight is taken away after the launch, so the double jump works once until it is allowed
		// again.
		assertFalse(Game.player("Alice").getAllowFlight());
		out = game.run("move Alice 0.5 89 0.5");
		// Falling to y 89 credits Bob, the recorded hitter, and not Alice, who fell.
		assertSuccess(out, "Bob");
		assertFalse(out.contains("Alice > title:  | You made it!"), out);
		// The next round starts with no hitter recorded: Alice's fall credits nobody.
		assertNoSuccess(game.run("tick 122", "move Alice 0.5 89 0.5"));
	}

	@Test
	void towerPlateSucceedsMovesTheTowerAndIsRemovedAfterTheRound() {
		String out = game.start(15, "Alice", "Bob", "Carol");
		assertTrue(effect("Alice", PotionEffectType.JUMP) != null, out);
		// The plate stands at height 120 at a random X and Z.
		String first = plate();
		// No floor under the first tower, so the next one stands elsewhere.
		game.run("set simonsaysmap " + first.replace(" 120 ", " 100 ") + " AIR");
		out = game.run("step Alice " + first, "block simonsaysmap " + first);
		assertSuccess(out, "Alice");
		// Stepping on the plate removes it.
		assertTrue(out.contains("simonsaysmap " + first + ": AIR"), out);
		// The round goes on with three players, on the new tower.
		out = game.run("step Bob " + plate(), "find simonsaysmap GOLD_PLATE", "find simonsaysmap GOLD_BLOCK");
		assertSuccess(out, "Bob");
		// Once Bob's step is processed, neither plate nor gold block is left anywhere in the map.
		assertTrue(out.contains("GOLD_PLATE in simonsaysmap: none"), out);
		assertTrue(out.contains("GOLD_BLOCK in simonsaysmap: none"), out);
	}

	@Test
	void towerLaddersAtTheMapEdgeAreRemovedAfterTheRound() {
		game.start(15, "Alice", "Bob");
		// The tower's place is random: skip rounds (both vote, nobody loses a life) until one
		// stood at the edge, where its ladders reach x or z 13.
		for (int round = 0; round < 80; round++) {
			String plate = plate();
			// Both players vote to skip, which ends the round; the ladder search runs straight
			// after.
			String out = game.run("cmd Alice skip", "cmd Bob skip", "find simonsaysmap LADDER");
			// The plate position goes into the failure message, to show where the tower stood.
			assertTrue(out.contains("LADDER in simonsaysmap: none"), plate + "\n" + out);
			// These ticks bring the next round, with a tower at a new random place.
			game.run("tick 122");
		}
	}

	/** The plate's "X 120 Z", read from the world. */
	private String plate() {
		// MULTILINE lets $ match at each line end; the pattern allows negative coordinates and
		// uses the first match. For example, "GOLD_PLATE in simonsaysmap: (-3 120 7)" gives "-3
		// 120 7". A "none" answer fails the assertion.
		String out = game.run("find simonsaysmap GOLD_PLATE");
		Matcher m = Pattern.compile("GOLD_PLATE in simonsaysmap: \\((-?\\d+) 120 (-?\\d+)\\)$", Pattern.MULTILINE).matcher(out);
		assertTrue(m.find(), out);
		return m.group(1) + " 120 " + m.group(2);
	}

	@Test
	void blocksSucceedAtTheTwentiethAndAreRemovedAfterTheRound() {
		String out = game.start(16, "Alice", "Bob");
		assertEquals(20, Game.player("Alice").getInventory().getItem(0).getAmount(), out);
		// x from -10 to 8 places 19 of the 20 blocks, one short of success.
		for (int x = -10; x < 9; x++) {
			out = game.run("place Alice " + x + " 101 5");
		}
		out = game.run("block simonsaysmap 8 101 5");
		assertTrue(out.contains("COBBLESTONE"), out);
		// game.all() covers the output of the whole test so far, not just the last command.
		assertNoSuccess(game.all());
		out = game.run("place Alice 9 101 5", "find simonsaysmap COBBLESTONE");
		assertSuccess(out, "Alice");
		assertTrue(out.contains("COBBLESTONE in simonsaysmap: none"), out);
	}

	/**
	 * Seven plates in jumpandrunmap, indexes 0 to 6; the last one is the goal.
	 */
	private static final String[] PLATES = {"-11 108 13", "-19 110 -8", "-18 112 -36", "4 107 -49", "46 130 -1", "52 158 -1", "53 190 -2"};

	@Test
	void jumpAndRunPlatesInOrderSucceedAndFallOrGoldBlockReturnToTheCheckpoint() {
		String out = game.start(17, "Alice", "Bob");
		Player alice = Game.player("Alice");
		assertEquals("jumpandrunmap", alice.getWorld().getName(), out);
		assertEquals(0.5, alice.getLocation().getX());
		assertEquals(101, alice.getLocation().getY());
		assertTrue(effect("Alice", PotionEffectType.NIGHT_VISION) != null, out);
		assertEquals(Material.GOLD_BLOCK, slot("Alice", 0), out);
		assertEquals(Material.GLOWSTONE_DUST, slot("Alice", 8), out);
		for (String plate : PLATES) {
			game.run("set jumpandrunmap " + plate + " GOLD_PLATE");
		}
		// Later plates out of order do nothing.
		out = game.run("step Alice " + PLATES[6], "step Alice " + PLATES[1]);
		assertFalse(out.contains("sound: ENTITY_EXPERIENCE_ORB_PICKUP"), out);
		assertNoSuccess(out);
		out = game.run("step Alice " + PLATES[0]);
		assertTrue(out.contains("Alice > sound: ENTITY_EXPERIENCE_ORB_PICKUP"), out);
		// Falling to y 85 returns Alice to the checkpoint of plate 0 at -11 108 13, centred to x
		// -11 + 0.5 = -10.5.
		game.run("move Alice 0.5 85 0.5");
		assertEquals(-10.5, alice.getLocation().getX());
		assertEquals(108, alice.getLocation().getY());
		// Plates 1 to 5 in order move the checkpoint to PLATES[5], "52 158 -1".
		for (int i = 1; i < 6; i++) {
			game.run("step Alice " + PLATES[i]);
		}
		// Using the gold block in slot 0 sends Alice to that checkpoint, x 52 + 0.5 = 52.5, y 158,
		// and puts a barrier in the slot for 20 ticks.
		game.run("move Alice 0.5 101 0.5", "hold Alice 0", "use Alice");
		assertEquals(52.5, alice.getLocation().getX());
		assertEquals(158, alice.getLocation().getY());
		assertEquals(Material.BARRIER, slot("Alice", 0));
		game.run("tick 20");
		assertEquals(Material.GOLD_BLOCK, slot("Alice", 0));
		out = game.run("step Alice " + PLATES[6]);
		assertSuccess(out, "Alice");
		// Once Alice finishes, Bob, who never did, is back in simonsaysmap.
		assertEquals("simonsaysmap", Game.player("Bob").getWorld().getName(), out);
	}

	@Test
	void jumpAndRunGlowstoneHidesAndGunpowderShowsThePlayers() {
		// One life each, so the game ends with the second round.
		game.start(1, 17, "Alice", "Bob");
		Player alice = Game.player("Alice");
		// Glowstone in slot 8 hides the other players and leaves a barrier for 100 ticks: 99 ticks
		// still show the barrier, the 100th brings gunpowder.
		game.run("hold Alice 8", "use Alice");
		assertTrue(alice.getHiddenPlayers().contains(Game.player("Bob")));
		assertEquals(Material.BARRIER, slot("Alice", 8));
		game.run("tick 99");
		assertEquals(Material.BARRIER, slot("Alice", 8));
		game.run("tick");
		assertEquals(Material.SULPHUR, slot("Alice", 8));
		// Gunpowder shows the players again and leaves a barrier for another 100 ticks, after
		// which the glowstone returns.
		game.run("use Alice");
		assertTrue(alice.getHiddenPlayers().isEmpty());
		assertEquals(Material.BARRIER, slot("Alice", 8));
		game.run("tick 100");
		assertEquals(Material.GLOWSTONE_DUST, slot("Alice", 8));
		// Alice hides when the round is skipped: in the next round the glowstone hides again.
		game.run("use Alice", "cmd Alice skip", "cmd Bob skip", "tick 122", "hold Alice 8", "use Alice");
		assertTrue(alice.getHiddenPlayers().contains(Game.player("Bob")));
		// Bob is out and the game ends: nobody is hidden in the lobby.
		game.run("cmd Alice debug success", "tick 2");
		// Slot 4 holds redstone once the players are back in the lobby.
		assertEquals(Material.REDSTONE, slot("Alice", 4));
		assertTrue(alice.getHiddenPlayers().isEmpty());
	}
}

/*
 * Plays each of minigames 1 to 9 through console lines, trying first a wrong action where there is
 * one and then the action that succeeds. Every test starts a game through Game.start with two or
 * three players and only that minigame enabled. It then reads the printed output and the world. A
 * success is recognised by exactly one success title and the spectator mode it brings. Some tests
 * also check the map once the round is over.
 */
package me.evdebex.simonsays;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.evdebex.simonsays.minigames.CowsMinigame;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

/** The success path of minigames 1 to 9 (ids as in MinigameManager.doMinigame) and their rules. */
class MinigamesOneToNineTest extends GameTest {
	/** How often the player got the success title in the output. */
	static int successes(String out, String name) {
		// Splitting with limit -1 also counts a title at the very end of the output: two titles
		// give three parts and a count of 2.
		return out.split(Pattern.quote(name + " > title:  | You made it!"), -1).length - 1;
	}

	/** Asserts that the player succeeded exactly once in the output and is a spectator now. */
	static void assertSucceeded(String out, String name) {
		assertEquals(1, successes(out, name), out);
		// A player who made it is switched to spectator.
		assertEquals(GameMode.SPECTATOR, Game.player(name).getGameMode(), out);
	}

	static List<Entity> entities(EntityType type) {
		// Live entities of the given type in the game map only.
		return Bukkit.getServer().getWorld("simonsaysmap").getEntities().stream().filter(e -> e.getType() == type).toList();
	}

	@Test
	void platformJumpSucceedsAtYNinety() {
		assertTrue(game.start(1, "Alice", "Bob").contains("all > [Simon Says] » Jump off the platform!"));
		// Moving down to y 90 counts as having jumped off.
		assertSucceeded(game.run("move Alice 0.5 90 0.5"), "Alice");
	}

	@Test
	void holesOpenSucceedInsideAndAreRefilled() {
		game.start(2, "Alice", "Bob");
		// The holes are the four columns next to the spawn, open from y 98 to 100, and the "*" in
		// each pair is replaced by the y.
		for (String xz : new String[] { "1 * 0", "0 * -1", "-1 * 0", "0 * 1" }) {
			for (int y = 98; y <= 100; y++) {
				assertTrue(game.run("block simonsaysmap " + xz.replace("*", "" + y)).contains(": AIR"), xz + " " + y);
			}
		}
		// y 100 is above the box around the spawn.
		assertEquals(0, successes(game.run("move Bob 0.5 100 0.5"), "Bob"));
		// Standing inside a hole succeeds and brings Alice back up to y 101.
		String out = game.run("move Alice 1.5 98 0.5");
		assertSucceeded(out, "Alice");
		assertEquals(101, Game.player("Alice").getLocation().getY(), out);
		// Her success ends the round with two players, and the holes are concrete again
		// afterwards.
		assertTrue(game.run("block simonsaysmap 1 98 0", "block simonsaysmap 0 100 1").contains(
				"simonsaysmap 1 98 0: CONCRETE data 6\nsimonsaysmap 0 100 1: CONCRETE data 6"));
	}

	@Test
	void calculateTakesTheSumAndAnswersWrongInput() {
		String out = game.start(3, "Alice", "Bob");
		// The two summands are read from the broadcast, so the test does not depend on the numbers
		// drawn.
		Matcher m = Pattern.compile("all > \\[Simon Says\\] » Calculate: (\\d+) \\+ (\\d+)!\n").matcher(out);
		assertTrue(m.find(), out);
		int sum = Integer.parseInt(m.group(1)) + Integer.parseInt(m.group(2));
		// A wrong number and a non-number get different answers, and neither counts as a success.
		out = game.run("chat Alice " + (sum + 1), "chat Alice twelve");
		assertTrue(out.contains("Alice > [Simon Says] » Your result is wrong!\n"), out);
		assertTrue(out.contains("Alice > [Simon Says] » Please enter a valid number!\n"), out);
		assertEquals(0, successes(out, "Alice"), out);
		assertSucceeded(game.run("chat Alice " + sum), "Alice");
	}

	@Test
	void killCreditsTheKillerOnceByHitOrFall() {
		game.start(4, "Alice", "Bob", "Carol");
		// The sword is given in slot 0 and that slot is held.
		assertEquals(Material.WOOD_SWORD, Game.player("Alice").getInventory().getItem(0).getType());
		assertEquals(0, Game.player("Alice").getInventory().getHeldItemSlot());
		// Hits between players are not cancelled, and one hit leaves Bob with 19 health.
		String out = game.run("hit Alice Bob", "hit Alice Carol");
		assertFalse(out.contains("cancelled"), out);
		assertEquals(19, Game.player("Bob").getHealth());
		// Bob falls after Alice's hit: Alice is credited by the fall, not again by Bob's death;
		// with three players one success doesn't end the round.
		out = game.run("move Bob 0.5 85 0.5");
		// Alice's credit for Bob's fall is her only success title, and his death follows in the
		// same output.
		assertSucceeded(out, "Alice");
		assertTrue(out.contains("Bob died"), out);
		// Carol falls after Alice's hit too: Alice made it already and is not credited again.
		out = game.run("move Carol 0.5 85 0.5");
		assertEquals(0, successes(out, "Alice"), out);
		assertTrue(out.contains("Carol died"), out);
		// After respawning, Carol kills Bob with a single hit of 20, which credits her alone and
		// ends the round with two successes of three.
		out = game.run("respawn Bob", "respawn Carol", "hit Carol Bob 20", "tick");
		assertSucceeded(out, "Carol");
		assertEquals(0, successes(out, "Alice"), out);
		assertTrue(out.contains("Winner(s): Alice, Carol\n"), out);
		// The next round starts with no hitter recorded: Bob's fall credits nobody.
		out = game.run("tick 122", "move Bob 0.5 85 0.5");
		assertFalse(out.contains("You made it!"), out);
	}

	@Test
	void stoneClickSucceedsGravelDoesNot() {
		game.start(5, "Alice", "Bob");
		Inventory inv = Game.player("Alice").getInventory();
		int stone = -1;
		// The 36 slots hold one stone, and every other slot holds gravel.
		for (int i = 0; i < 36; i++) {
			if (inv.getItem(i).getType() == Material.STONE) {
				assertEquals(-1, stone, "a second stone at " + i);
				stone = i;
			} else {
				assertEquals(Material.GRAVEL, inv.getItem(i).getType());
			}
		}
		// The slot after the stone, wrapping from 35 to 0, holds gravel and does not succeed.
		assertEquals(0, successes(game.run("click Alice " + (stone + 1) % 36), "Alice"));
		assertSucceeded(game.run("click Alice " + stone), "Alice");
	}

	@Test
	void cowsGiveMilkOnceEachAndTheThirdBucketSucceeds() {
		game.start(6, "Alice", "Bob");
		List<Entity> villagers = entities(EntityType.VILLAGER);
		// The minigame brings one villager and three cows into the map.
		assertEquals(1, villagers.size());
		assertEquals(3, entities(EntityType.COW).size());
		String villager = "interact Alice " + villagers.get(0).getEntityId();
		String cow1 = "interact Alice " + CowsMinigame.cow1.getEntityId();
		Inventory inv = Game.player("Alice").getInventory();
		// Milking a cow turns the bucket in slot 0 into milk.
		game.run(cow1);
		assertEquals(Material.MILK_BUCKET, inv.getItem(0).getType());
		// Handing the milk to the villager opens no trading screen and gives back the empty
		// bucket.
		game.run(villager);
		assertNull(Game.player("Alice").getOpenInventory());
		assertEquals(Material.BUCKET, inv.getItem(0).getType());
		// A trading screen that the server opens stays shut as well.
		Game.player("Alice").openInventory(new Inventory(InventoryType.MERCHANT, 3, "Villager"));
		assertNull(Game.player("Alice").getOpenInventory());
		String out = game.run(cow1);
		// Each cow gives milk only once, so the bucket stays empty.
		assertTrue(out.contains("Alice > [Simon Says] » You already got milk from this cow!"), out);
		assertEquals(Material.BUCKET, inv.getItem(0).getType());
		// Two buckets have been delivered by now without a success, and the third delivery
		// succeeds.
		out = game.run("interact Alice " + CowsMinigame.cow2.getEntityId(), villager, "interact Alice " + CowsMinigame.cow3.getEntityId());
		assertEquals(0, successes(out, "Alice"), out);
		assertSucceeded(game.run(villager), "Alice");
		assertNull(Game.player("Alice").getOpenInventory());
	}

	@Test
	void nameSimonInAnyCaseSucceeds() {
		game.start(7, "Alice", "Bob");
		String out = game.run("chat Bob Steve");
		assertTrue(out.contains("Bob > [Simon Says] » That's not my name!"), out);
		assertEquals(0, successes(out, "Bob"), out);
		assertSucceeded(game.run("chat Alice sImOn"), "Alice");
	}

	@Test
	void chickensSpawnAndTheFifthShotSucceeds() {
		game.start(8, "Alice", "Bob");
		// One tick in, two chickens float at y 150, and they are still two after 50 ticks.
		game.run("tick");
		List<Entity> chickens = entities(EntityType.CHICKEN);
		assertEquals(2, chickens.size());
		assertTrue(chickens.stream().allMatch(c -> c.getLocation().getY() == 150));
		game.run("tick 49");
		assertEquals(2, entities(EntityType.CHICKEN).size());
		game.run("tick 51");
		chickens = entities(EntityType.CHICKEN);
		// By 101 ticks there are six of them.
		assertEquals(6, chickens.size());
		String out = "";
		for (int i = 0; i < 4; i++) {
			out += game.run("shoot Alice " + chickens.get(i).getEntityId());
		}
		// Four shots remove four chickens without a success, and the fifth shot succeeds.
		assertEquals(0, successes(out, "Alice"), out);
		assertEquals(2, entities(EntityType.CHICKEN).size());
		assertSucceeded(game.run("shoot Alice " + chickens.get(4).getEntityId()), "Alice");
		// 60 ticks after the round ended no chicken is left.
		game.run("tick 60");
		assertEquals(0, entities(EntityType.CHICKEN).size());
	}

	@Test
	void bedwarsOwnershipAndBedBreakingThenCleanup() {
		game.start(9, "Alice", "Bob");
		// The beds and their brick bases stand at fixed places around the map, each bed with its
		// own data value.
		assertEquals("simonsaysmap 0 111 41: BED_BLOCK data 0\nsimonsaysmap 0 110 40: SMOOTH_BRICK data 0\n"
				+ "simonsaysmap 0 111 -42: BED_BLOCK data 10\nsimonsaysmap 41 111 0: BED_BLOCK data 3\nsimonsaysmap -43 110 1: SMOOTH_BRICK data 0\n",
				game.run("block simonsaysmap 0 111 41", "block simonsaysmap 0 110 40", "block simonsaysmap 0 111 -42",
						"block simonsaysmap 41 111 0", "block simonsaysmap -43 110 1"));
		// Alice builds two blocks of her own and breaks the second again.
		String out = game.run("place Alice 0 100 13 0 100 12", "place Alice 0 100 14 0 100 13", "break Alice 0 100 14",
				"block simonsaysmap 0 100 13", "block simonsaysmap 0 100 14");
		// Alice's sandstone is placed, and her own block can be broken again, without cancellation
		// or refusal.
		assertFalse(out.contains("cancelled") || out.contains("not allowed"), out);
		assertTrue(out.contains("0 100 13: SANDSTONE") && out.contains("0 100 14: AIR"), out);
		// Bob may neither place against Alice's block nor break it, so her blocks stay as she left
		// them.
		out = game.run("place Bob 0 100 14 0 100 13", "break Bob 0 100 13", "block simonsaysmap 0 100 14", "block simonsaysmap 0 100 13");
		assertTrue(out.contains("Bob > [Simon Says] » You are not allowed to place a block at this position!"), out);
		assertTrue(out.contains("Bob > [Simon Says] » You are not allowed to break this block!"), out);
		assertTrue(out.contains("0 100 14: AIR") && out.contains("0 100 13: SANDSTONE"), out);
		// Standing on Alice's path sends Bob back to the spawn; Alice may stand on it.
		out = game.run("move Bob 0.5 101 13.5", "move Alice 0.5 101 13.5");
		// Bob is sent back to z 0.5 with a message, while Alice stays where she stepped and gets
		// no message.
		assertTrue(out.contains("Bob > [Simon Says] » You have to build your own way!"), out);
		assertFalse(out.contains("Alice > [Simon Says]"), out);
		assertEquals(0.5, Game.player("Bob").getLocation().getZ());
		assertEquals(13.5, Game.player("Alice").getLocation().getZ());
		// Breaking the bed at 0 111 41 is a success for Alice.
		assertSucceeded(game.run("break Alice 0 111 41"), "Alice");
		// Once her success has ended the round, no bed, brick or sandstone is left on the map.
		out = game.run("find simonsaysmap BED_BLOCK", "find simonsaysmap SMOOTH_BRICK", "find simonsaysmap SANDSTONE");
		assertEquals("BED_BLOCK in simonsaysmap: none\nSMOOTH_BRICK in simonsaysmap: none\nSANDSTONE in simonsaysmap: none\n", out);
	}
}

/*
 * Builds four brick platforms, each with a bed, around the map centre for the Bedwars round, and
 * equips every playing player with an iron pickaxe and sandstone. initialize sets the instruction
 * text from the config. It lays each platform at y 110 and puts a two-block bed on it at y 111,
 * then fills the inventories. terminate sets the same coordinates back to air and also clears
 * every location recorded in blockOwner. blockOwner is shared static state that nothing here adds
 * to, and terminate empties it so the next round starts without stale entries. The platforms sit
 * 40 to 43 blocks out along the positive and negative x and z axes.
 */
package me.evdebex.simonsays.minigames;

import java.util.HashMap;
import java.util.UUID;

import me.evdebex.simonsays.general.ConfigManager;
import me.evdebex.simonsays.general.MinigameManager;
import me.evdebex.simonsays.general.PlayerManager;
import me.evdebex.simonsays.general.WorldManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * All state is static, and blockOwner maps a block location to a player UUID; in this class it is
 * only read and cleared by terminate.
 */
public class BedwarsMinigame {
	
	// HashMap to get the owner from each block
	public static HashMap<Location, UUID> blockOwner = new HashMap<Location, UUID>();
	
	/** Initialize the minigame "Bedwars"
	 * Build the bed burrows and provide the players with iron pickaxes and blocks
	 */
	public static void initialize() {
		// Setting the instruction of the minigame
		MinigameManager.instruction = ConfigManager.stringData.get("mg-bed");
		
		// Building the four bed burrows
		for (int x = -1; x <= 1; x++) {
			// Each platform is 3 by 4 bricks: x from -1 to 1 and z from 40 to 43 give 12 blocks at
			// y 110, with the bed on the middle column one block higher at z 41 and 42.
			for (int z = 40; z <= 43; z++) {
				WorldManager.map.getBlockAt(x, 110, z).setType(Material.SMOOTH_BRICK);
			}
		}
		
		// Both halves are first set as plain bed blocks so their block states can be fetched and
		// given orientation data.
		WorldManager.map.getBlockAt(0, 111, 41).setType(Material.BED_BLOCK);
		WorldManager.map.getBlockAt(0, 111, 42).setType(Material.BED_BLOCK);
		
		// Bed direction
		BlockState bed1Foot = WorldManager.map.getBlockAt(0, 111, 41).getState();
		BlockState bed1Head = WorldManager.map.getBlockAt(0, 111, 42).getState();
		
		// Foot and head get different raw data; in all four beds the head's value is the foot's
		// value plus 8, while the foot value changes from bed to bed with the platform's
		// direction.
		bed1Foot.setType(Material.BED_BLOCK);
		bed1Head.setType(Material.BED_BLOCK);
		bed1Foot.setRawData((byte) 0);
		bed1Head.setRawData((byte) 8);
		// update(true, ...) forces the stored state onto the block; the foot is written without
		// physics and the head afterwards with physics, so physics runs only once both halves
		// carry their data.
		bed1Foot.update(true, false);
		bed1Head.update(true, true);
		
		for (int x = -1; x <= 1; x++) {
			for (int z = -43; z <= -40; z++) {
				WorldManager.map.getBlockAt(x, 110, z).setType(Material.SMOOTH_BRICK);
			}
		}
		
		// The second platform mirrors the first on the negative z side, with the bed at z -41 and
		// -42.
		WorldManager.map.getBlockAt(0, 111, -41).setType(Material.BED_BLOCK);
		WorldManager.map.getBlockAt(0, 111, -42).setType(Material.BED_BLOCK);
		
		// Bed direction
		BlockState bed2Foot = WorldManager.map.getBlockAt(0, 111, -41).getState();
		BlockState bed2Head = WorldManager.map.getBlockAt(0, 111, -42).getState();
		
		bed2Foot.setType(Material.BED_BLOCK);
		bed2Head.setType(Material.BED_BLOCK);
		bed2Foot.setRawData((byte) 2);
		bed2Head.setRawData((byte) 10);
		bed2Foot.update(true, false);
		bed2Head.update(true, true);
		
		// The third platform runs along x instead: x from 40 to 43 and z from -1 to 1, still 12
		// bricks, with the bed at x 41 and 42.
		for (int x = 40; x <= 43; x++) {
			for (int z = -1; z <= 1; z++) {
				WorldManager.map.getBlockAt(x, 110, z).setType(Material.SMOOTH_BRICK);
			}
		}
		
		WorldManager.map.getBlockAt(41, 111, 0).setType(Material.BED_BLOCK);
		WorldManager.map.getBlockAt(42, 111, 0).setType(Material.BED_BLOCK);
		
		// Bed direction
		BlockState bed3Foot = WorldManager.map.getBlockAt(41, 111, 0).getState();
		BlockState bed3Head = WorldManager.map.getBlockAt(42, 111, 0).getState();
		
		bed3Foot.setType(Material.BED_BLOCK);
		bed3Head.setType(Material.BED_BLOCK);
		bed3Foot.setRawData((byte) 3);
		bed3Head.setRawData((byte) 11);
		bed3Foot.update(true, false);
		bed3Head.update(true, true);
		
		// The fourth platform mirrors the third on the negative x side.
		for (int x = -43; x <= -40; x++) {
			for (int z = -1; z <= 1; z++) {
				WorldManager.map.getBlockAt(x, 110, z).setType(Material.SMOOTH_BRICK);
			}
		}
		
		WorldManager.map.getBlockAt(-41, 111, 0).setType(Material.BED_BLOCK);
		WorldManager.map.getBlockAt(-42, 111, 0).setType(Material.BED_BLOCK);
		
		// Bed direction
		BlockState bed4Foot = WorldManager.map.getBlockAt(-41, 111, 0).getState();
		BlockState bed4Head = WorldManager.map.getBlockAt(-42, 111, 0).getState();
		
		bed4Foot.setType(Material.BED_BLOCK);
		bed4Head.setType(Material.BED_BLOCK);
		bed4Foot.setRawData((byte) 1);
		bed4Head.setRawData((byte) 9);
		bed4Foot.update(true, false);
		bed4Head.update(true, true);
		
		// Providing items to players
		for (Player ps : Bukkit.getOnlinePlayers()) {
			if (PlayerManager.isPlaying(ps)) {
				// Slot 0 gets the pickaxe and slots 1 to 35 each get a 64-block sandstone stack,
				// 35 × 64 = 2240 blocks per player, replacing what those slots held; the held slot
				// ends on slot 1, and players not playing receive nothing.
				ps.getInventory().setItem(0, new ItemStack(Material.IRON_PICKAXE));
				for (int i = 1; i <= 35; i++) {
					ps.getInventory().setItem(i, new ItemStack(Material.SANDSTONE, 64));
					ps.getInventory().setHeldItemSlot(1);
				}
			}
		}
		
	}

	/** At the termination of the minigame the generated structures will be
	 * destroyed. In addition to the placed blocks. 
	 */
	public static void terminate() {
		// Removing bed burrows
		WorldManager.map.getBlockAt(0, 111, 41).setType(Material.AIR);
		WorldManager.map.getBlockAt(0, 111, 42).setType(Material.AIR);
		for (int x = -1; x <= 1; x++) {
			for (int z = 40; z <= 43; z++) {
				WorldManager.map.getBlockAt(x, 110, z).setType(Material.AIR);
			}
		}
		WorldManager.map.getBlockAt(0, 111, -41).setType(Material.AIR);
		WorldManager.map.getBlockAt(0, 111, -42).setType(Material.AIR);
		for (int x = -1; x <= 1; x++) {
			for (int z = -43; z <= -40; z++) {
				WorldManager.map.getBlockAt(x, 110, z).setType(Material.AIR);
			}
		}
		WorldManager.map.getBlockAt(41, 111, 0).setType(Material.AIR);
		WorldManager.map.getBlockAt(42, 111, 0).setType(Material.AIR);
		for (int x = 40; x <= 43; x++) {
			for (int z = -1; z <= 1; z++) {
				WorldManager.map.getBlockAt(x, 110, z).setType(Material.AIR);
			}
		}
		WorldManager.map.getBlockAt(-41, 111, 0).setType(Material.AIR);
		WorldManager.map.getBlockAt(-42, 111, 0).setType(Material.AIR);
		for (int x = -43; x <= -40; x++) {
			for (int z = -1; z <= 1; z++) {
				WorldManager.map.getBlockAt(x, 110, z).setType(Material.AIR);
			}
		}
		
		// Removing placed blocks
		for (Location locs : blockOwner.keySet()) {
			// Every recorded location is set to air, whatever block stands there now.
			WorldManager.map.getBlockAt(locs).setType(Material.AIR);
		}
		
		// Clearing after removal keeps the next round from removing blocks at this round's
		// locations.
		blockOwner.clear();
	}

}

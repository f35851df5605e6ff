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
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * placedBlocks records the location and owner of each block placed during the round. It is emptied
 * in terminate.
 */
public class BlocksMinigame {
	
	// HashMap to get the owner from each block
	public static HashMap<Location, UUID> placedBlocks = new HashMap<Location, UUID>();
	
	/** Initialize the minigame "Blocks"
	 * Gives a specific amount of blocks to the players
	 */
	public static void initialize() {
		// Setting the instruction of the minigame
		MinigameManager.instruction = ConfigManager.stringData.get("mg-blocks");
		
		// Give the player a particular amount of blocks
		for (Player ps : Bukkit.getOnlinePlayers()) {
			if (PlayerManager.isPlaying(ps)) {
				// 20 cobblestone go into slot 0, which is also selected, so the blocks are in hand
				// at once.
				ps.getInventory().setItem(0, new ItemStack(Material.COBBLESTONE, 20));
				ps.getInventory().setHeldItemSlot(0);
			}
		}
	}
	
	/** Remove the placed blocks if the minigame terminates
	 */
	public static void terminate() {
		// Remove blocks from world
		for (Location locs : placedBlocks.keySet()) {
			WorldManager.map.getBlockAt(locs).setType(Material.AIR);
		}
		
		// Emptied after removal so the next round starts with no recorded blocks.
		placedBlocks.clear();
	}

}

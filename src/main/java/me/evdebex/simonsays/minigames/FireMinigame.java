package me.evdebex.simonsays.minigames;

import me.evdebex.simonsays.general.ConfigManager;
import me.evdebex.simonsays.general.MinigameManager;
import me.evdebex.simonsays.general.PlayerManager;
import me.evdebex.simonsays.general.WorldManager;
import me.evdebex.simonsays.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class FireMinigame {
	/**
	 * ID of the repeating fire-check task, which terminate needs to cancel it.
	 */
	private static int taskIDFire;
	
	/** Initialize the minigame "Fire", set the players on fire and provide
	 * each player with a water bucket
	 */
	public static void initialize() {
		// Setting the instruction of the minigame
		MinigameManager.instruction = ConfigManager.stringData.get("mg-extinguish");
		
		// Setting the players on fire
		for (Player ps : Bukkit.getOnlinePlayers()) {
			if (PlayerManager.isPlaying(ps)) {
				// With Integer.MAX_VALUE fire ticks, the burning does not run out on its own
				// during the round.
				ps.setFireTicks(Integer.MAX_VALUE);
				ps.getInventory().setItem(0, new ItemStack(Material.WATER_BUCKET));
				ps.getInventory().setHeldItemSlot(0);
			}
		}
		
		// Schedule fire check
		taskIDFire = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), new Runnable() {
			@Override
			public void run() {
				// Playerloop
				for (Player ps : Bukkit.getOnlinePlayers()) {
					// If player is playing and not dead, and no success in this loop has ended the
					// round (its reset puts out everyone's fire)
					if (MinigameManager.currentMinigameID == 10 && PlayerManager.isPlaying(ps) && PlayerManager.isNoSpec(ps)) {
						// If the player isn't on fire
						if (ps.getFireTicks() == -20) {
							// Completing this minigame successfully
							MinigameManager.success(ps);
						}
					}
				}
			}
		}, 0L, 1L);
	}
	
	/** After the minigame the placed water is removed and the scheduler task
	 * stopped
	 */
	public static void terminate() {
		// Cancel FireCheck Scheduler
		Bukkit.getScheduler().cancelTask(taskIDFire);
		
		// Remove fluid blocks
		for (int x = -12; x <= 12; x++){
			// Only water in a 25 by 25 square at y 101 (x and z from -12 to 12) is removed. Water
			// placed elsewhere stays.
			for (int z = -12; z <= 12; z++) {
				if (WorldManager.map.getBlockAt(x, 101, z).getType() == Material.WATER ||
						WorldManager.map.getBlockAt(x, 101, z).getType() == Material.STATIONARY_WATER) {
					WorldManager.map.getBlockAt(x, 101, z).setType(Material.AIR);
				}
			}
		}
	}
}

package me.evdebex.simonsays.minigames;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import me.evdebex.simonsays.general.ConfigManager;
import me.evdebex.simonsays.general.MinigameManager;
import me.evdebex.simonsays.general.PlayerManager;
import me.evdebex.simonsays.general.WorldManager;
import me.evdebex.simonsays.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * chickenNumber holds one counter per playing player, set to 0 at the start of each round.
 */
public class ChickensMinigame {
	public static HashMap<UUID, Integer> chickenNumber = new HashMap<UUID, Integer>();
	private static int taskIDChickens;
	
	/** Initialize the minigame "Chickens"
	 * A scheduler will spawn regularly random chicken. In addition the players
	 * are provided with a bow to shoot down the chickens
	 */
	public static void initialize() {
		// Setting the instruction of the minigame
		MinigameManager.instruction = ConfigManager.stringData.get("mg-chickens");
		
		// Scheduler task for chicken generation
		taskIDChickens = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), new Runnable() {
			@Override
			public void run() {
				// Spawning the chickens at random locations, one per player
				ArrayList<Location> spawns = WorldManager.findRandomLocs(PlayerManager.getPlayersNumber());
				for (Location locs : spawns) {
					// Overrides the height from findRandomLocs so every chicken starts at y 150.
					locs.setY(150);
					WorldManager.map.spawnEntity(locs, EntityType.CHICKEN);
				}
				// Killing chickens that reached the ground
				for (Entity es : WorldManager.map.getEntities()) {
					if (es.getType() == EntityType.CHICKEN) {
						if (es.getLocation().getY() <= 101) {
							// Chickens are living entities, so the cast holds.
							LivingEntity chicken = (LivingEntity) es;
							chicken.setHealth(0.0);
						}
					}
				}
			}
		}, 0L, 50L);
		
		// Giving the players a bow and one arrow
		ItemStack bow = new ItemStack(Material.BOW);
		// With Infinity the single arrow in slot 8 is never used up.
		bow.addEnchantment(Enchantment.ARROW_INFINITE, 1);
		for (Player ps : Bukkit.getServer().getOnlinePlayers()) {
			if (PlayerManager.isPlaying(ps)) {
				// Creating hashmap for the chicken counter
				chickenNumber.put(ps.getUniqueId(), 0);
				
				// Adding items to the inventory
				ps.getInventory().setItem(0, bow);
				ps.getInventory().setItem(8, new ItemStack(Material.ARROW));
				ps.getInventory().setHeldItemSlot(0);
			}
		}
	}
	
	/** Stop the scheduler task for the minigame
	 */
	public static void terminate() {
		// Stop Scheduler
		Bukkit.getScheduler().cancelTask(taskIDChickens);
	}

}

package me.evdebex.simonsays.minigames;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import me.evdebex.simonsays.general.ConfigManager;
import me.evdebex.simonsays.general.MinigameManager;
import me.evdebex.simonsays.general.PlayerManager;
import me.evdebex.simonsays.general.WorldManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Spawns one villager and three cows without AI. Per-player maps record which cow each player has
 * used a bucket on, and a bucket count.
 */
public class CowsMinigame {
	private static LivingEntity villager;
	public static LivingEntity cow1;
	public static LivingEntity cow2;
	public static LivingEntity cow3;
	
	public static HashMap<UUID, Boolean> cow1Bucket = new HashMap<UUID, Boolean>();
	public static HashMap<UUID, Boolean> cow2Bucket = new HashMap<UUID, Boolean>();
	public static HashMap<UUID, Boolean> cow3Bucket = new HashMap<UUID, Boolean>();
	public static HashMap<UUID, Integer> bucketNumber = new HashMap<UUID, Integer>();
	
	/** Initialize the minigame "Cows"
	 * Spawns three cows and a villager at random locations. Additionally it
	 * provides the players with one bucket each
	 */
	public static void initialize() {
		// Find / calculate random locations for entities
		ArrayList<Location> locs = WorldManager.findRandomLocs(4);
		Location villagerLoc = locs.get(0);
		// The villager faces the spawn and each cow faces the villager.
		villagerLoc.setDirection(WorldManager.lookAt(villagerLoc, WorldManager.spawn));
		Location cow1Loc = locs.get(1);
		cow1Loc.setDirection(WorldManager.lookAt(cow1Loc, villagerLoc));
		Location cow2Loc = locs.get(2);
		cow2Loc.setDirection(WorldManager.lookAt(cow2Loc, villagerLoc));
		Location cow3Loc = locs.get(3);
		cow3Loc.setDirection(WorldManager.lookAt(cow3Loc, villagerLoc));
		
		// Setting the instruction of the minigame
		MinigameManager.instruction = ConfigManager.stringData.get("mg-cows");
		
		// Spawning villager and cows
		villager = (LivingEntity) WorldManager.map.spawnEntity(villagerLoc, EntityType.VILLAGER);
		// With AI off, the entities stay at their spawn point and keep the direction set above.
		villager.setAI(false);
		cow1 = (LivingEntity) WorldManager.map.spawnEntity(cow1Loc, EntityType.COW);
		cow1.setAI(false);
		cow2 = (LivingEntity) WorldManager.map.spawnEntity(cow2Loc, EntityType.COW);
		cow2.setAI(false);
		cow3 = (LivingEntity) WorldManager.map.spawnEntity(cow3Loc, EntityType.COW);
		cow3.setAI(false);
		
		// Providing players with items needed to complete the minigame
		for (Player ps : Bukkit.getOnlinePlayers()) {
			if (PlayerManager.isPlaying(ps)) {
				ps.getInventory().setItem(0, new ItemStack(Material.BUCKET));
				ps.getInventory().setHeldItemSlot(0);
				// Each playing player starts with all three cow flags false and a bucket count of
				// 0.
				cow1Bucket.put(ps.getUniqueId(), false);
				cow2Bucket.put(ps.getUniqueId(), false);
				cow3Bucket.put(ps.getUniqueId(), false);
				bucketNumber.put(ps.getUniqueId(), 0);
			}
		}
	}

	/** Remove the spawned entities and clear the collected buckets
	 */
	public static void terminate() {
		// The entity fields are only set by initialize, so terminate must only be called after it.
		villager.remove();
		cow1.remove();
		cow2.remove();
		cow3.remove();
		bucketNumber.clear();
		cow1Bucket.clear();
		cow2Bucket.clear();
		cow3Bucket.clear();
	}
}

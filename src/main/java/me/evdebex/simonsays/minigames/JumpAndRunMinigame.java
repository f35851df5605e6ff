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
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * currentCheckpoint holds the index of the latest checkpoint for each playing player. It is reset
 * to 0 in initialize and emptied in terminate.
 */
public class JumpAndRunMinigame {
	// Hashmap for player checkpoints
	public static HashMap<UUID, Integer> currentCheckpoint = new HashMap<UUID, Integer>();
	
	/** Initialize the minigame "Jump 'n' Run"
	 * Teleports all online players to the jump 'n' run map and provides the
	 * playing ones with a night vision effect, a gold block to reset to the
	 * latest checkpoint and glowstone dust to hide all other players.
	 */
	public static void initialize() {
		// Setting the instruction of the minigame
		MinigameManager.instruction = ConfigManager.stringData.get("mg-jumpnrun");
		
		// Teleporting all players to the jump and run map
		for (Player ps : Bukkit.getOnlinePlayers()) {
			// All online players are moved, not only those playing, to the block center at 0.5,
			// 101, 0.5 with yaw and pitch 0.
			ps.teleport(new Location(WorldManager.jumpAndRunMap, 0.5, 101, 0.5, 0, 0));
		}
		
		// Configuration of special items
		ItemStack glowstoneDust = new ItemStack(Material.GLOWSTONE_DUST);
		ItemMeta glowstoneDustMeta = glowstoneDust.getItemMeta();
		// §l makes the display name bold. The text comes from the config.
		glowstoneDustMeta.setDisplayName("§l" + ConfigManager.stringData.get("hide-players"));
		glowstoneDust.setItemMeta(glowstoneDustMeta);
		
		ItemStack goldBlock = new ItemStack(Material.GOLD_BLOCK);
		ItemMeta goldBlockMeta = goldBlock.getItemMeta();
		goldBlockMeta.setDisplayName("§l" + ConfigManager.stringData.get("checkpoint-reset"));
		goldBlock.setItemMeta(goldBlockMeta);
		
		// Providing players with items needed to complete this minigame
		for (Player ps : Bukkit.getOnlinePlayers()) {
			if (PlayerManager.isPlaying(ps)) {
				// Adding / reseting the current checkpoint value for each player
				currentCheckpoint.put(ps.getUniqueId(), 0);
				
				// Give the player the items
				ps.getInventory().setItem(8, glowstoneDust);
				// The gold block goes in slot 0 and the glowstone dust in slot 8.
				ps.getInventory().setItem(0, goldBlock);
				ps.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, Integer.MAX_VALUE, 0), false);
			}
		}
	}
	
	/** Teleports all online players back to the spawn, shows hidden players
	 * again and clears the checkpoint hashmap
	 */
	public static void terminate() {
		// Every online player is sent back to the spawn, matching initialize, which moved every
		// online player.
		for (Player ps : Bukkit.getOnlinePlayers()) {
			ps.teleport(WorldManager.spawn);
		}
		PlayerManager.showPlayers();
		
		currentCheckpoint.clear();
	}

}

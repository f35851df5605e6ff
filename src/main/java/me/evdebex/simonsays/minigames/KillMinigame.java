/*
 * Starts the kill round. Unless the manager says to skip, it sets the round's instruction from
 * config and gives each playing online player a wooden sword in hotbar slot 0.
 */
package me.evdebex.simonsays.minigames;

import java.util.HashMap;
import java.util.UUID;

import me.evdebex.simonsays.general.ConfigManager;
import me.evdebex.simonsays.general.MinigameManager;
import me.evdebex.simonsays.general.PlayerManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class KillMinigame {
	
	public static HashMap<UUID, UUID> lastHitPlayer = new HashMap<UUID, UUID>();

	public static void initialize() {
		if (!MinigameManager.checkSkip()) {
			ItemStack woodenSword = new ItemStack(Material.WOOD_SWORD);
			
			MinigameManager.instruction = ConfigManager.stringData.get("mg-kill-player");
			
			for (Player ps : Bukkit.getServer().getOnlinePlayers()) {
				if (PlayerManager.isPlaying(ps)) {
					ps.getInventory().setItem(0, woodenSword);
					// Selecting slot 0 makes the sword the held item at once, so players need not
					// switch to it.
					ps.getInventory().setHeldItemSlot(0);
				}
			}
		} else {
			MinigameManager.skip();
		}
	}
	
}

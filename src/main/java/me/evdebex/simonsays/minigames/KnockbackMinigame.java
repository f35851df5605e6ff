/*
 * Starts the knockback round. Unless the manager says to skip, it sets the instruction from config
 * and gives each playing online player a stick named Knockback-Stick with Knockback 4 in hotbar
 * slot 0. The held slot is left as it is.
 */
package me.evdebex.simonsays.minigames;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import me.evdebex.simonsays.general.ConfigManager;
import me.evdebex.simonsays.general.MinigameManager;
import me.evdebex.simonsays.general.PlayerManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class KnockbackMinigame {
	
	public static HashMap<UUID, UUID> lastHitPlayer = new HashMap<UUID, UUID>();
	
	public static ArrayList<UUID> doubleJumpPlayers = new ArrayList<UUID>();
	
	public static void initialize() {
		
		if (!MinigameManager.checkSkip()) {
			
			MinigameManager.instruction = ConfigManager.stringData.get("mg-knockback");
			
			ItemStack knockbackStick	= new ItemStack(Material.STICK);
			ItemMeta stickMeta			= knockbackStick.getItemMeta();

			stickMeta.setDisplayName("Knockback-Stick");
			// The true flag allows level 4 even where it exceeds the enchantment's normal maximum.
			stickMeta.addEnchant(Enchantment.KNOCKBACK, 4, true);
			// The edited meta only takes effect once it is set back on the stack.
			knockbackStick.setItemMeta(stickMeta);
			
			for (Player ps : Bukkit.getOnlinePlayers()) {
				if (PlayerManager.isPlaying(ps)) {
					ps.getInventory().setItem(0, knockbackStick);
				}
			}
			
		} else {
			MinigameManager.skip();
		}
		
	}

}

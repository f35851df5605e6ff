/*
 * Runs the nod round. A repeating sync task checks every playing non-spectator's pitch each tick,
 * and looking straight down then straight up, or up then down, earns success. terminate cancels
 * that task by its stored id, so it must follow initialize.
 */
package me.evdebex.simonsays.minigames;

import java.util.HashMap;
import java.util.UUID;

import me.evdebex.simonsays.general.ConfigManager;
import me.evdebex.simonsays.general.MinigameManager;
import me.evdebex.simonsays.general.PlayerManager;
import me.evdebex.simonsays.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class NodMinigame {
	
	 private static int taskIDNod;

	public static void initialize() {
		MinigameManager.instruction = ConfigManager.stringData.get("mg-nod");
		
		// Holds the first extreme each player reached; looking the same way again keeps it
		// unchanged.
		final HashMap<UUID, String> playersNodded = new HashMap<UUID, String>();
		
		taskIDNod = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), new Runnable() {
			@Override
			public void run() {
				for (Player ps : Bukkit.getOnlinePlayers()) {
					if (PlayerManager.isPlaying(ps) && PlayerManager.isNoSpec(ps)) {
						if (ps.getLocation().getPitch() == 90.0f) { // Look down
							if (playersNodded.get(ps.getUniqueId()) == null) {
								playersNodded.put(ps.getUniqueId(), "down");
							} else if (playersNodded.get(ps.getUniqueId()).equals("up")) {
								MinigameManager.success(ps);
								// Removing the entry lets the player start and score another nod.
								playersNodded.remove(ps.getUniqueId());
							}
						} else if (ps.getLocation().getPitch() == -90.0f) { // Look up
							if (playersNodded.get(ps.getUniqueId()) == null) {
								playersNodded.put(ps.getUniqueId(), "up");
							} else if (playersNodded.get(ps.getUniqueId()).equals("down")) {
								MinigameManager.success(ps);
								playersNodded.remove(ps.getUniqueId());
							}
						}
					}
				}
			}
		}, 0L, 1L);
	}
	
	public static void terminate() {
		Bukkit.getScheduler().cancelTask(taskIDNod);
	}

}

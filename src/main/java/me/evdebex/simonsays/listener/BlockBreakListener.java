/*
 * Decides whether a block break goes through. Breaks by players in buildModePlayers are always
 * allowed. For everyone else the break stays cancelled, with one exception: during minigame 9, a
 * participant may break a sandstone block that BedwarsMinigame.blockOwner records under their own
 * UUID. BlockPlaceListener fills that map.
 */
package me.evdebex.simonsays.listener;

import me.evdebex.simonsays.general.ChatManager;
import me.evdebex.simonsays.general.ConfigManager;
import me.evdebex.simonsays.general.MinigameManager;
import me.evdebex.simonsays.general.PlayerManager;
import me.evdebex.simonsays.minigames.BedwarsMinigame;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreakListener implements Listener {
    @EventHandler
    public void onBlockBreak(BlockBreakEvent e) {
        // Cancelled by default, so any path that does not clear this flag blocks the break.
        boolean cancel = true;
        Player p = e.getPlayer();
        if (!PlayerManager.buildModePlayers.contains(p.getUniqueId())) {
            // Players failing either check reach this empty branch, and their break stays
            // cancelled.
            if (!PlayerManager.isPlaying(p) || !PlayerManager.isNoSpec(p)) {
            } else if (MinigameManager.currentMinigameID == 9) {
                if (e.getBlock().getType() == Material.SANDSTONE) {
                    // Only the recorded placer may break a sandstone block, and the entry is then
                    // removed so that location can be claimed again.
                    if (p.getUniqueId().equals(BedwarsMinigame.blockOwner.get(e.getBlock().getLocation()))) {
                        cancel = false;
                        BedwarsMinigame.blockOwner.remove(e.getBlock().getLocation());
                    } else {
                        p.sendMessage(ChatManager.withPrefix('4', ConfigManager.stringData.get("block-break-error")));
                    }
                } else if (e.getBlock().getType() == Material.BED_BLOCK) {
                    // Breaking a bed reports success, but the break itself stays cancelled, so the
                    // bed remains in place.
                    MinigameManager.success(p);
                } else {
                    p.sendMessage(ChatManager.withPrefix('4', ConfigManager.stringData.get("block-break-error")));
                }
            }
        } else {
            cancel = false;
        }
        e.setCancelled(cancel);
    }
}

/*
 * Filters block placement and drives two minigames from it. Build-mode players place freely, and
 * other participants can place only during minigame 9 or 16; everything else is cancelled. In
 * minigame 9, a sandstone block is allowed only over certain ground, and its placer is stored in
 * BedwarsMinigame.blockOwner, the map BlockBreakListener reads to decide who may break it. In
 * minigame 16, every placement by a participant is allowed and logged in
 * BlocksMinigame.placedBlocks, and the twentieth block credited to a player reports success.
 */
package me.evdebex.simonsays.listener;

import java.util.UUID;

import me.evdebex.simonsays.general.ChatManager;
import me.evdebex.simonsays.general.ConfigManager;
import me.evdebex.simonsays.general.MinigameManager;
import me.evdebex.simonsays.general.PlayerManager;
import me.evdebex.simonsays.general.WorldManager;
import me.evdebex.simonsays.minigames.BedwarsMinigame;
import me.evdebex.simonsays.minigames.BlocksMinigame;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockPlaceListener implements Listener {
    @EventHandler
    public void onBlockPlace(BlockPlaceEvent e) {
        boolean cancel = true;
        Player p = e.getPlayer();
        if (!PlayerManager.buildModePlayers.contains(p.getUniqueId())) {
            if (PlayerManager.isPlaying(p) && PlayerManager.isNoSpec(p)) {
                if (MinigameManager.currentMinigameID == 9) {
                    if (e.getBlockPlaced().getType() == Material.SANDSTONE) {
                        Location blockLocGround = e.getBlock().getLocation();
                        // The ground test reads the block at the same x and z but at y = 100,
                        // whatever height the new block was placed at.
                        blockLocGround.setY(100D);
                        // Because && binds tighter than ||, placement passes if any one of four
                        // holds: the y = 100 block is concrete with data 11; it is sandstone; it
                        // is air and the block ten higher, at y = 110, is not smooth brick; or the
                        // block placed against is smooth brick.
                        if (WorldManager.map.getBlockAt(blockLocGround).getType() == Material.CONCRETE && WorldManager.map.getBlockAt(blockLocGround).getData() == 11
                                || WorldManager.map.getBlockAt(blockLocGround).getType() == Material.SANDSTONE
                                || WorldManager.map.getBlockAt(blockLocGround).getType() == Material.AIR && WorldManager.map.getBlockAt(blockLocGround.add(0, 10, 0)).getType() != Material.SMOOTH_BRICK
                                || e.getBlockAgainst().getType() == Material.SMOOTH_BRICK) {
                            // Building off an existing sandstone block is allowed only off one the
                            // player owns, while building off any other block needs no owner
                            // check.
                            if (WorldManager.map.getBlockAt(e.getBlockAgainst().getLocation()).getType() == Material.SANDSTONE) {
                                if (p.getUniqueId().equals(BedwarsMinigame.blockOwner.get(e.getBlockAgainst().getLocation()))) {
                                    cancel = false;
                                    BedwarsMinigame.blockOwner.put(e.getBlock().getLocation(), p.getUniqueId());
                                } else {
                                    p.sendMessage(ChatManager.withPrefix('4', ConfigManager.stringData.get("block-place-error")));
                                }
                            } else {
                                cancel = false;
                                BedwarsMinigame.blockOwner.put(e.getBlock().getLocation(), p.getUniqueId());
                            }
                        } else {
                            p.sendMessage(ChatManager.withPrefix('4', ConfigManager.stringData.get("block-place-error")));
                        }
                    }
                } else if (MinigameManager.currentMinigameID == 16) {
                    cancel = false;
                    // The map is keyed by location, so a location already present is overwritten
                    // rather than counted twice.
                    BlocksMinigame.placedBlocks.put(e.getBlock().getLocation(), p.getUniqueId());
                    // The count scans every value in the map, so it grows with all blocks placed
                    // by everyone, not just this player.
                    int number = 0;
                    for (UUID pUUID : BlocksMinigame.placedBlocks.values()) {
                        if (p.getUniqueId().equals(pUUID)) {
                            number++;
                        }
                    }
                    // Exact equality means success fires only on the twentieth placement; for
                    // example, a 21st placement gives 21 and no second success call.
                    if (number == 20) {
                        MinigameManager.success(p);
                    }
                }
            }
        } else {
            cancel = false;
        }
        e.setCancelled(cancel);
    }
}

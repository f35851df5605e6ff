/*
 * Handles every movement with two independent checks, and both read the running minigame ID.
 * First, a player at or below Y 90 is brought back according to the minigame. A live player may be
 * credited, killed, sent to spawn, turned toward their path or put on their last jump-and-run
 * checkpoint, while anyone else goes to spawn. Second, position rules for single minigames run:
 * reaching the spawn pad in minigame 2, keeping off other players' sandstone in BedWars, and
 * granting the double jump in Knockback.
 */
package me.evdebex.simonsays.listener;

import java.util.UUID;

import me.evdebex.simonsays.general.ChatManager;
import me.evdebex.simonsays.general.ConfigManager;
import me.evdebex.simonsays.general.MinigameManager;
import me.evdebex.simonsays.general.PlayerManager;
import me.evdebex.simonsays.general.WorldManager;
import me.evdebex.simonsays.minigames.BedwarsMinigame;
import me.evdebex.simonsays.minigames.JumpAndRunMinigame;
import me.evdebex.simonsays.minigames.KillMinigame;
import me.evdebex.simonsays.minigames.KnockbackMinigame;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerMoveListener implements Listener {

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e) {
        Player p = e.getPlayer();

        //The player fell below Y 90, so bring him back depending on the current minigame
        if(p.getLocation().getY() <= 90) {
            // Only players who are playing and not spectating get minigame-specific handling;
            // everyone else falls through to plain spawn.
            if(PlayerManager.isPlaying(p) && PlayerManager.isNoSpec(p)) {
                // In minigame 1 falling down counts as success, and the player is then put back on
                // spawn.
                if(MinigameManager.currentMinigameID == 1) {
                    MinigameManager.success(p);

                    WorldManager.teleportToSpawn(p);
                } else if(MinigameManager.currentMinigameID == 4) { //Kill
                    // The recorded last hitter is credited if still online and live, and the
                    // fallen player killed. With no recorded hitter the player only returns to
                    // spawn.
                    if(KillMinigame.lastHitPlayer.get(p.getUniqueId()) != null) {
                        creditHitter(KillMinigame.lastHitPlayer.get(p.getUniqueId()));

                        p.setHealth(0);
                    }

                    WorldManager.teleportToSpawn(p);
                } else if(MinigameManager.currentMinigameID == 9) { //BedWars
                    // Spawn is cloned so that setting the direction leaves the shared spawn
                    // location unchanged. The player stands on spawn facing the point where they
                    // fell, with pitch 0 for a level view.
                    Location toPathLoc = WorldManager.spawn.clone();
                    toPathLoc.setDirection(WorldManager.lookAt(WorldManager.spawn,p.getLocation()));
                    toPathLoc.setPitch(0f);
                    p.teleport(toPathLoc);
                } else if(MinigameManager.currentMinigameID == 14) { //Knockback
                    // Unlike Kill, the hitter is credited but the fallen player is not killed,
                    // only returned to spawn.
                    if(KnockbackMinigame.lastHitPlayer.get(p.getUniqueId()) != null) {
                        creditHitter(KnockbackMinigame.lastHitPlayer.get(p.getUniqueId()));
                    }

                    WorldManager.teleportToSpawn(p);
                } else if(MinigameManager.currentMinigameID == 17) { //JumpAndRun
                    // The stored checkpoint picks the return point; a value outside 0 to 6 matches
                    // no case and leaves the player where they are.
                    switch(JumpAndRunMinigame.currentCheckpoint.get(p.getUniqueId())) {
                        case 0:
                            //start
                            p.teleport(new Location(WorldManager.jumpAndRunMap,0.5,101,0.5,0,0));
                            break;

                        case 1:
                            //first checkpoint
                            p.teleport(new Location(WorldManager.jumpAndRunMap,-10.5,108,13.5,135,30));
                            break;

                        case 2:
                            //second checkpoint
                            p.teleport(new Location(WorldManager.jumpAndRunMap,-18.5,110,-7.5,-135,30));
                            break;

                        case 3:
                            //third checkpoint
                            p.teleport(new Location(WorldManager.jumpAndRunMap,-17.5,112,-35.5,135,30));
                            break;

                        case 4:
                            //fourth checkpoint

                            p.teleport(new Location(WorldManager.jumpAndRunMap,4.5,107,-48.5,0,30));
                            break;

                        case 5:
                            //fifth checkpoint - keeps the player's yaw
                            p.teleport(new Location(WorldManager.jumpAndRunMap,46.5,130,-0.5,p.getLocation().getYaw(),30));
                            break;

                        case 6:
                            //sixth checkpoint
                            p.teleport(new Location(WorldManager.jumpAndRunMap,52.5,158,-0.5,90,30));
                            break;
                    }
                } else {
                    WorldManager.teleportToSpawn(p);
                }
            } else {
                WorldManager.teleportToSpawn(p);
            }
        }

        if(MinigameManager.currentMinigameID == 2) {
            if(PlayerManager.isPlaying(p) && PlayerManager.isNoSpec(p)) { //Only for players that are really still alive
                // Inside means x and z each between -2 and 2 and y between 98 and 99, bounds
                // included. For example, x 1.5, y 98.5, z -2 succeeds, while y 99.2 does not.
                double x = p.getLocation().getX();
                double y = p.getLocation().getY();
                double z = p.getLocation().getZ();

                if(!(x > 2 || x < -2) && !(y > 99 || y < 98) && !(z > 2 || z < -2)) { //player is inside the small area around the spawn
                    MinigameManager.success(p);
                }
            }
        } else if(MinigameManager.currentMinigameID == 9) { //BedWars
            // Only the block directly under the player's feet is checked.
            if(p.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.SANDSTONE) {
                // blockOwner maps a placed block's location to its owner's UUID. That owner is
                // looked up and compared with the mover by reference.
                if(Bukkit.getPlayer(BedwarsMinigame.blockOwner.get(p.getLocation().getBlock().getRelative(BlockFace.DOWN).getLocation())) != p) {
                    //player tries to go into other players way -> avoid
                    Location toPathLoc = new Location(WorldManager.map,WorldManager.spawn.getX(),WorldManager.spawn.getY(),WorldManager.spawn.getZ());
                    toPathLoc.setDirection(WorldManager.lookAt(WorldManager.spawn,p.getLocation()));
                    toPathLoc.setPitch(0f);

                    p.teleport(toPathLoc);

                    p.sendMessage(ChatManager.withPrefix('4',ConfigManager.stringData.get("own-way")));
                }
            }
        } else if(MinigameManager.currentMinigameID == 14) { //Knockback
            // Two air blocks below mean the player is well off the ground. Allowing flight lets
            // the next jump press fire a flight toggle, which PlayerToggleFlightListener turns
            // into the double jump.
            if(p.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.AIR && p.getLocation().getBlock().getRelative(BlockFace.DOWN).getLocation().add(0, -1, 0).getBlock().getType() == Material.AIR) {
                // The set check enables flight only once per airborne spell, so a used double jump
                // is not handed back in mid-air.
                if(!KnockbackMinigame.doubleJumpPlayers.contains(p.getUniqueId())) {
                    p.setAllowFlight(true);
                    KnockbackMinigame.doubleJumpPlayers.add(p.getUniqueId());
                }
            } else {
                // Back near the ground, flight is revoked and the marker cleared, so the next
                // airborne spell grants a fresh double jump.
                p.setAllowFlight(false);
                if(KnockbackMinigame.doubleJumpPlayers.contains(p.getUniqueId())) {
                    KnockbackMinigame.doubleJumpPlayers.remove(p.getUniqueId());
                }
            }
        }
    }

    // A hitter who left or already made it is not credited (PlayerDeathListener credits kills
    // through this too).
    static void creditHitter(UUID hitterUUID) {
        Player hitter = Bukkit.getPlayer(hitterUUID);
        if(hitter != null && PlayerManager.isPlaying(hitter) && PlayerManager.isNoSpec(hitter)) {
            MinigameManager.success(hitter);
        }
    }

}

/*
 * Decides for every player interaction whether Bukkit should cancel it, based on the current
 * minigame ID during a round or on the lobby state otherwise. Players in build mode pass
 * untouched. For players who pass isPlaying and isNoSpec, the event is cancelled unless the
 * running minigame allows it. Minigames 15 (tower) and 17 (jump and run) use pressure plates and
 * held items to rebuild the tower, track checkpoints, toggle player visibility and return to a
 * checkpoint. Players in the "waiting" state use lobby items to start a round, change the shared
 * lives count, read instructions or open the configuration inventory. A used item is swapped for a
 * barrier in its slot and put back by a delayed scheduler task, which first checks the player's
 * state again.
 */
package me.evdebex.simonsays.listener;

import java.util.ArrayList;

import me.evdebex.simonsays.general.ChatManager;
import me.evdebex.simonsays.general.ConfigManager;
import me.evdebex.simonsays.general.ItemManager;
import me.evdebex.simonsays.general.MinigameManager;
import me.evdebex.simonsays.general.PlayerManager;
import me.evdebex.simonsays.general.WorldManager;
import me.evdebex.simonsays.main.Main;
import me.evdebex.simonsays.minigames.JumpAndRunMinigame;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Holds no state of its own. Everything it reads or changes lives in static fields of
 * PlayerManager, MinigameManager, JumpAndRunMinigame, WorldManager and ConfigManager, so its
 * effects are shared by all players.
 */
public class PlayerInteractListener implements Listener{

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
        // Starts as cancelled, so a player in a round or in the lobby can't use items or blocks
        // unless a branch below clears the flag. Only build-mode players and the allowed minigame
        // cases end with false, so every lobby item use stays cancelled.
        boolean cancel = true;
        // A fresh placeholder is built for each event. It goes into the slot of the item just
        // used, so that item can't be used again until a delayed task puts the real item back.
        ItemStack barrier = new ItemStack(Material.BARRIER);
        ItemMeta barrierMeta = barrier.getItemMeta();
        barrierMeta.setDisplayName("§c§l. . .");
        barrier.setItemMeta(barrierMeta);
        Player p = e.getPlayer();
        // Build-mode players skip all game logic and keep normal interaction through the else at
        // the end.
        if(!PlayerManager.buildModePlayers.contains(p.getUniqueId())) {
            if (PlayerManager.isPlaying(p) && PlayerManager.isNoSpec(p)) {
                // In these minigames every interaction is allowed, whatever the item or action.
                if (MinigameManager.currentMinigameID == 4 || MinigameManager.currentMinigameID == 8 || MinigameManager.currentMinigameID == 9 || MinigameManager.currentMinigameID == 12 || MinigameManager.currentMinigameID == 16) //kill player || chickens || bed || arrow || blocks
                    cancel = false;
                else if (MinigameManager.currentMinigameID == 10) { //extinguish
                    // Only a water bucket in the main hand is allowed; any other interaction stays
                    // cancelled.
                    if (p.getInventory().getItemInMainHand().getType() == Material.WATER_BUCKET)
                        cancel = false;
                } else if (MinigameManager.currentMinigameID == 11) { //poison
                    // Leaving the milk-bucket use uncancelled lets the player drink it, and
                    // PlayerItemConsumeListener credits that drink as success in this minigame.
                    // Any other item stays cancelled.
                    if (p.getInventory().getItemInMainHand().getType() == Material.MILK_BUCKET)
                        cancel = false;
                }else if (MinigameManager.currentMinigameID == 15){ //tower
                    // PHYSICAL is the action Bukkit reports for stepping on a pressure plate, so
                    // only walking onto the gold plate triggers the tower logic; clicks stay
                    // cancelled.
                    if(e.getAction() == Action.PHYSICAL){
                        if(e.getClickedBlock().getType() == Material.GOLD_PLATE){
                            // Clears the old tower before building a new one by removing every
                            // gold block, ladder and gold plate in x -12..13, y 104..120, z
                            // -12..13 of the map, so ladders beside a tower at 12 go too. That
                            // is 26 × 17 × 26 = 11,492 positions per trigger. The new tower is
                            // built inside this box, so the next trigger removes it too.
                            for(int x = -12; x <= 13; x++){
                                for(int y = 104; y <= 120; y++){
                                    for(int z = -12; z <= 13; z++){
                                        if(WorldManager.map.getBlockAt(x, y, z).getType() == Material.GOLD_BLOCK || WorldManager.map.getBlockAt(x, y, z).getType() == Material.LADDER || WorldManager.map.getBlockAt(x, y, z).getType() == Material.GOLD_PLATE){
                                            WorldManager.map.getBlockAt(x, y, z).setType(Material.AIR);
                                        }
                                    }
                                }
                            }
                            // Removes every entity in the map world except players, on each plate
                            // trigger.
                            for(Entity es : WorldManager.map.getEntities()){
                                if(es.getType() != EntityType.PLAYER)
                                    es.remove();
                            }
                            // The int cast truncates toward zero, so a random X of -3.7 becomes
                            // column -3 and 5.9 becomes column 5.
                            Location firstBlock = WorldManager.getRandomXZ();
                            int x = (int)firstBlock.getX();
                            int z = (int)firstBlock.getZ();
                            // Builds 16 layers, y 104 to 119: a gold block column with a ladder on
                            // each of its four sides, each ladder set to its own data value.
                            for(int y = 104; y <= 119; y++){
                                WorldManager.map.getBlockAt(x, y, z).setType(Material.GOLD_BLOCK);
                                WorldManager.map.getBlockAt(x+1, y, z).setType(Material.LADDER);
                                WorldManager.map.getBlockAt(x+1, y, z).setData((byte)5);
                                WorldManager.map.getBlockAt(x-1, y, z).setType(Material.LADDER);
                                WorldManager.map.getBlockAt(x-1, y, z).setData((byte)4);
                                WorldManager.map.getBlockAt(x, y, z+1).setType(Material.LADDER);
                                WorldManager.map.getBlockAt(x, y, z+1).setData((byte)3);
                                WorldManager.map.getBlockAt(x, y, z-1).setType(Material.LADDER);
                            }
                            // The plate at y 120 sits on top of the 16-block column built above.
                            // Stepping on it is the only way back into this branch, which moves
                            // the tower and credits the stepping player.
                            WorldManager.map.getBlockAt(x, 120, z).setType(Material.GOLD_PLATE);

                            // Success is credited only after the new tower and its plate are in
                            // place.
                            MinigameManager.success(p);
                        }
                    }
                }else if(MinigameManager.currentMinigameID == 17){ //jump n run
                    // Only a step onto a gold plate can advance the checkpoint, and only when that
                    // plate is the next one expected.
                    if(e.getAction() == Action.PHYSICAL){
                        if(e.getClickedBlock().getType() == Material.GOLD_PLATE){
                            Location checkpointLoc = e.getClickedBlock().getLocation();
                            // Block coordinates are whole numbers, so exact == comparison works.
                            // Each plate requires the previous checkpoint value, so plates must be
                            // reached in order. For example, a player on checkpoint 2 who steps on
                            // this first plate at -11,108,13 gets nothing.
                            if(checkpointLoc.getX() == -11 && checkpointLoc.getY() == 108 && checkpointLoc.getZ() == 13 && JumpAndRunMinigame.currentCheckpoint.get(p.getUniqueId()) == 0){
                                p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1F, 1F);
                                // The checkpoint is stored per UUID in
                                // JumpAndRunMinigame.currentCheckpoint, and the gold-block reset
                                // tool below reads it back.
                                JumpAndRunMinigame.currentCheckpoint.put(p.getUniqueId(), 1);
                            }else if(checkpointLoc.getX() == -19 && checkpointLoc.getY() == 110 && checkpointLoc.getZ() == -8 && JumpAndRunMinigame.currentCheckpoint.get(p.getUniqueId()) == 1){
                                p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1F, 1F);
                                JumpAndRunMinigame.currentCheckpoint.put(p.getUniqueId(), 2);
                            }else if(checkpointLoc.getX() == -18 && checkpointLoc.getY() == 112 && checkpointLoc.getZ() == -36 && JumpAndRunMinigame.currentCheckpoint.get(p.getUniqueId()) == 2){
                                p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1F, 1F);
                                JumpAndRunMinigame.currentCheckpoint.put(p.getUniqueId(), 3);
                            }else if(checkpointLoc.getX() == 4 && checkpointLoc.getY() == 107 && checkpointLoc.getZ() == -49 && JumpAndRunMinigame.currentCheckpoint.get(p.getUniqueId()) == 3){
                                p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1F, 1F);
                                JumpAndRunMinigame.currentCheckpoint.put(p.getUniqueId(), 4);
                            }else if(checkpointLoc.getX() == 46 && checkpointLoc.getY() == 130 && checkpointLoc.getZ() == -1 && JumpAndRunMinigame.currentCheckpoint.get(p.getUniqueId()) == 4){
                                p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1F, 1F);
                                JumpAndRunMinigame.currentCheckpoint.put(p.getUniqueId(), 5);
                            }else if(checkpointLoc.getX() == 52 && checkpointLoc.getY() == 158 && checkpointLoc.getZ() == -1 && JumpAndRunMinigame.currentCheckpoint.get(p.getUniqueId()) == 5){
                                p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1F, 1F);
                                JumpAndRunMinigame.currentCheckpoint.put(p.getUniqueId(), 6);
                            }else if(checkpointLoc.getX() == 53 && checkpointLoc.getY() == 190 && checkpointLoc.getZ() == -2 && JumpAndRunMinigame.currentCheckpoint.get(p.getUniqueId()) == 6){
                                // The last plate needs checkpoint 6. It finishes the course
                                // directly, with no sound and no counter update.
                                MinigameManager.success(p);
                            }
                        }
                    }else if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){
                        // Hiding works only while the player's UUID is absent from hidingPlayers,
                        // and showing only while it is present, so the set and the held item stay
                        // in step.
                        if(p.getInventory().getItemInMainHand().getType() == Material.GLOWSTONE_DUST && !PlayerManager.hidingPlayers.contains(p.getUniqueId())){
                            PlayerManager.hidingPlayers.add(p.getUniqueId());
                            p.getInventory().setItem(8, barrier);
                            // Hides every online player who currently passes isPlaying and
                            // isNoSpec.
                            for(Player ps : Bukkit.getOnlinePlayers()){
                                if(PlayerManager.isPlaying(ps) && PlayerManager.isNoSpec(ps))
                                    p.hidePlayer(ps);
                            }
                            // 100 ticks is 5 seconds at the normal 20 ticks per second. The
                            // gunpowder toggle is handed out only if the player is still in the
                            // round and the minigame is still 17; otherwise slot 8 keeps the
                            // barrier.
                            Bukkit.getScheduler().runTaskLater(Main.getPlugin(), () ->{
                                if(PlayerManager.isPlaying(p) && PlayerManager.isNoSpec(p) && MinigameManager.currentMinigameID == 17){
                                    ItemStack gunPowder = new ItemStack(Material.SULPHUR);
                                    ItemMeta gunPowderMeta = gunPowder.getItemMeta();
                                    gunPowderMeta.setDisplayName("§l" + ConfigManager.stringData.get("show-players"));
                                    gunPowder.setItemMeta(gunPowderMeta);
                                    p.getInventory().setItem(8, gunPowder);
                                }
                            }, 100);
                        }else if(p.getInventory().getItemInMainHand().getType() == Material.SULPHUR && PlayerManager.hidingPlayers.contains(p.getUniqueId())){
                            PlayerManager.hidingPlayers.remove(p.getUniqueId());
                            p.getInventory().setItem(8, barrier);
                            for(Player ps : Bukkit.getOnlinePlayers()){
                                if(PlayerManager.isPlaying(ps) && PlayerManager.isNoSpec(ps))
                                    p.showPlayer(ps);
                            }
                            Bukkit.getScheduler().runTaskLater(Main.getPlugin(), () ->{
                                if(PlayerManager.isPlaying(p) && PlayerManager.isNoSpec(p) && MinigameManager.currentMinigameID == 17){
                                    ItemStack glowstoneDust = new ItemStack(Material.GLOWSTONE_DUST);
                                    ItemMeta glowstoneDustMeta = glowstoneDust.getItemMeta();
                                    glowstoneDustMeta.setDisplayName("§l" + ConfigManager.stringData.get("hide-players"));
                                    glowstoneDust.setItemMeta(glowstoneDustMeta);
                                    p.getInventory().setItem(8, glowstoneDust);
                                }
                            }, 100);
                        }else if(p.getInventory().getItemInMainHand().getType() == Material.GOLD_BLOCK){
                            p.getInventory().setItem(0, barrier);
                            // Targets sit half a block into each checkpoint plate's block so the
                            // player lands centred. For example, checkpoint 1's plate at
                            // -11,108,13 gives -10.5,108,13.5. Checkpoint 0 is the start at
                            // 0.5,101,0.5. Values above 6 match no case, and the player stays
                            // where they are.
                            switch(JumpAndRunMinigame.currentCheckpoint.get(p.getUniqueId())){
                                case 0:
                                    p.teleport(new Location(WorldManager.jumpAndRunMap, 0.5, 101, 0.5, 0, 0));
                                    break;
                                case 1:
                                    p.teleport(new Location(WorldManager.jumpAndRunMap, -10.5, 108, 13.5, 135, 30));
                                    break;
                                case 2:
                                    p.teleport(new Location(WorldManager.jumpAndRunMap, -18.5, 110, -7.5, -135, 30));
                                    break;
                                case 3:
                                    p.teleport(new Location(WorldManager.jumpAndRunMap, -17.5, 112, -35.5, 135, 30));
                                    break;
                                case 4:
                                    p.teleport(new Location(WorldManager.jumpAndRunMap, 4.5, 107, -48.5, 0, 30));
                                    break;
                                case 5:
                                    // Unlike the other cases, the player's current yaw is kept
                                    // here.
                                    p.teleport(new Location(WorldManager.jumpAndRunMap, 46.5, 130, -0.5, p.getLocation().getYaw(), 30));
                                    break;
                                case 6:
                                    p.teleport(new Location(WorldManager.jumpAndRunMap, 52.5, 158, -0.5, 90, 30));
                                    break;
                                default:
                                    break;
                            }
                            // 20 ticks is one second. The gold block returns to slot 0 under the
                            // same state checks as the other swaps.
                            Bukkit.getScheduler().runTaskLater(Main.getPlugin(), () ->{
                                if(PlayerManager.isPlaying(p) && PlayerManager.isNoSpec(p) && MinigameManager.currentMinigameID == 17){
                                    ItemStack goldBlock = new ItemStack(Material.GOLD_BLOCK);
                                    ItemMeta goldBlockMeta = goldBlock.getItemMeta();
                                    goldBlockMeta.setDisplayName("§l" + ConfigManager.stringData.get("checkpoint-reset"));
                                    goldBlock.setItemMeta(goldBlockMeta);
                                    p.getInventory().setItem(0, goldBlock);
                                }
                            }, 20);
                        }
                    }
                }
            } else if (PlayerManager.playerState.get(p.getUniqueId()).equals("waiting")) {
                if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
                    if (e.getItem() != null) {
                        if (e.getItem().getType() == Material.REDSTONE) {
                            // A round starts only while no one is in build mode; otherwise the
                            // player sees start-error and nothing starts.
                            if (PlayerManager.buildModePlayers.size() == 0) {
                                p.playSound(p.getLocation(), Sound.BLOCK_NOTE_SNARE, 1F, 1F);
                                MinigameManager.start();
                            }else
                                p.sendMessage(ChatManager.withPrefix('4', ConfigManager.stringData.get("start-error")));
                        } else if (e.getItem().getType() == Material.BLAZE_ROD || e.getItem().getType() == Material.BONE) {
                            p.playSound(p.getLocation(), Sound.BLOCK_NOTE_HAT, 1F, 1F);
                            if (p.getInventory().getItemInMainHand().getType() == Material.BLAZE_ROD) {
                                PlayerManager.lives++;
                                // The used item's slot, 6 for the rod or 2 for the bone, holds the
                                // barrier until the refresh 5 ticks later.
                                p.getInventory().setItem(6, barrier);
                            } else {
                                PlayerManager.lives--;
                                p.getInventory().setItem(2, barrier);
                            }
                            // Skipped once the player is playing, so a round that starts within
                            // the delay keeps its own inventory.
                            Bukkit.getScheduler().runTaskLater(Main.getPlugin(), () ->{
                                if(!PlayerManager.isPlaying(p))
                                    ItemManager.updateWaitingItems(p);
                            }, 5);
                        } else if (e.getItem().getType() == Material.BOOK) {
                            p.sendMessage("");
                            p.sendMessage(ChatManager.withPrefix('f', "§2§l" + ConfigManager.stringData.get("how-to-play-title") + " Simon Says"));
                            p.sendMessage("§7 " + ConfigManager.stringData.get("how-to-play"));
                            p.sendMessage("");
                            p.getInventory().setItem(0, barrier);
                            // After 5 seconds, slot 0 is refreshed only if it still holds the
                            // barrier, so a refresh already done in the meantime isn't repeated.
                            Bukkit.getScheduler().runTaskLater(Main.getPlugin(), () ->{
                                if(!PlayerManager.isPlaying(p)){
                                    if(p.getInventory().getItem(0).getType() == Material.BARRIER)
                                        ItemManager.updateWaitingItems(p);
                                }
                            }, 100);
                        }else if(e.getItem().getType() == Material.LEVER) {
                            // Only one player may hold the configuration inventory at a time.
                            // Claiming it stores this player's UUID in
                            // configurationInventoryPlayer, and while that field is non-null any
                            // other lever use gets configuration-error.
                            if(PlayerManager.configurationInventoryPlayer == null) {
                                // 27 slots make three rows of nine.
                                Inventory inv = Bukkit.createInventory(null, 27, "§a§l" + ConfigManager.stringData.get("configuration"));
                                PlayerManager.configurationInventoryPlayer = p.getUniqueId();
                                // Each minigame ID gets one lore line from its Boolean, enabled or
                                // disabled. addItem puts the icons in the first free slots,
                                // following the key iteration order of MinigameManager.minigames.
                                // An ID with no matching case adds no icon.
                                for (int minigameID : MinigameManager.minigames.keySet()) {
                                    ArrayList<String> lore = new ArrayList<String>();
                                    if (MinigameManager.minigames.get(minigameID))
                                        lore.add("§a§l" + ConfigManager.stringData.get("enabled"));
                                    else
                                        lore.add("§c§l" + ConfigManager.stringData.get("disabled"));
                                    switch (minigameID) {
                                        case 1:
                                            ItemStack concrete = new ItemStack(Material.CONCRETE);
                                            ItemManager.setItemText(concrete, "§7" + ConfigManager.stringData.get("mg-platform-jump"), lore);
                                            inv.addItem(concrete);
                                            break;
                                        case 2:
                                            ItemStack bucket = new ItemStack(Material.BUCKET);
                                            ItemManager.setItemText(bucket, "§7" + ConfigManager.stringData.get("mg-holes"), lore);
                                            inv.addItem(bucket);
                                            break;
                                        case 3:
                                            ItemStack paper = new ItemStack(Material.PAPER);
                                            ItemManager.setItemText(paper, "§7" + ConfigManager.stringData.get("mg-calculate"), lore);
                                            inv.addItem(paper);
                                            break;
                                        case 4:
                                            ItemStack woodenSword = new ItemStack(Material.WOOD_SWORD);
                                            ItemManager.setItemText(woodenSword, "§7" + ConfigManager.stringData.get("mg-kill-player"), lore);
                                            inv.addItem(woodenSword);
                                            break;
                                        case 5:
                                            ItemStack stone = new ItemStack(Material.STONE);
                                            ItemManager.setItemText(stone, "§7" + ConfigManager.stringData.get("mg-stone"), lore);
                                            inv.addItem(stone);
                                            break;
                                        case 6:
                                            ItemStack milkBucket = new ItemStack(Material.MILK_BUCKET);
                                            ItemManager.setItemText(milkBucket, "§7" + ConfigManager.stringData.get("mg-cows"), lore);
                                            inv.addItem(milkBucket);
                                            break;
                                        case 7:
                                            ItemStack bookAndQuill = new ItemStack(Material.BOOK_AND_QUILL);
                                            ItemManager.setItemText(bookAndQuill, "§7" + ConfigManager.stringData.get("mg-name"), lore);
                                            inv.addItem(bookAndQuill);
                                            break;
                                        case 8:
                                            ItemStack feather = new ItemStack(Material.FEATHER);
                                            ItemManager.setItemText(feather, "§7" + ConfigManager.stringData.get("mg-chickens"), lore);
                                            inv.addItem(feather);
                                            break;
                                        case 9:
                                            ItemStack bed = new ItemStack(Material.BED);
                                            ItemManager.setItemText(bed, "§7" + ConfigManager.stringData.get("mg-bed"), lore);
                                            inv.addItem(bed);
                                            break;
                                        case 10:
                                            ItemStack waterBucket = new ItemStack(Material.WATER_BUCKET);
                                            ItemManager.setItemText(waterBucket, "§7" + ConfigManager.stringData.get("mg-extinguish"), lore);
                                            inv.addItem(waterBucket);
                                            break;
                                        case 11:
                                            ItemStack poisonousPotato = new ItemStack(Material.POISONOUS_POTATO);
                                            ItemManager.setItemText(poisonousPotato, "§7" + ConfigManager.stringData.get("mg-poison"), lore);
                                            inv.addItem(poisonousPotato);
                                            break;
                                        case 12:
                                            ItemStack arrow = new ItemStack(Material.ARROW);
                                            ItemManager.setItemText(arrow, "§7" + ConfigManager.stringData.get("mg-arrow"), lore);
                                            inv.addItem(arrow);
                                            break;
                                        case 13:
                                            ItemStack skull = new ItemStack(Material.SKULL_ITEM);
                                            ItemManager.setItemText(skull, "§7" + ConfigManager.stringData.get("mg-nod"), lore);
                                            inv.addItem(skull);
                                            break;
                                        case 14:
                                            ItemStack stick = new ItemStack(Material.STICK);
                                            ItemManager.setItemText(stick, "§7" + ConfigManager.stringData.get("mg-knockback"), lore);
                                            inv.addItem(stick);
                                            break;
                                        case 15:
                                            ItemStack ladder = new ItemStack(Material.LADDER);
                                            ItemManager.setItemText(ladder, "§7" + ConfigManager.stringData.get("mg-tower"), lore);
                                            inv.addItem(ladder);
                                            break;
                                        case 16:
                                            ItemStack cobblestone = new ItemStack(Material.COBBLESTONE);
                                            ItemManager.setItemText(cobblestone, "§7" + ConfigManager.stringData.get("mg-blocks"), lore);
                                            inv.addItem(cobblestone);
                                            break;
                                        case 17:
                                            ItemStack leatherBoots = new ItemStack(Material.LEATHER_BOOTS);
                                            ItemManager.setItemText(leatherBoots, "§7" + ConfigManager.stringData.get("mg-jumpnrun"), lore);
                                            inv.addItem(leatherBoots);
                                            break;
                                    }
                                }
                                ItemStack redstone = new ItemStack(Material.REDSTONE);
                                ItemMeta redstoneMeta = redstone.getItemMeta();
                                redstoneMeta.setDisplayName("§e§l" + ConfigManager.stringData.get("start-game") + " (" + PlayerManager.lives + " " + ConfigManager.stringData.get("lives") + ")");
                                redstone.setItemMeta(redstoneMeta);
                                // Set after the icons, so slot 26, the last one, always ends up
                                // holding the start item, whose name shows the current lives
                                // count.
                                inv.setItem(26, redstone);
                                p.openInventory(inv);
                            }else
                                p.sendMessage(ChatManager.withPrefix('4', ConfigManager.stringData.get("configuration-error")));
                        }
                    }
                }
            }
        } else
            cancel = false;
        // Applied once at the end, so each branch only has to adjust the flag.
        e.setCancelled(cancel);
    }

}

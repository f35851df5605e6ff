/*
 * Runs a round-based "Simon says" game loop on a Bukkit server, keeping all of its state in static
 * fields that other classes read and write. start resets rankings and players and calls next. next
 * plays a four-second title countdown and then calls doMinigame, which picks an enabled minigame
 * at random and builds its blocks, entities, items and repeating tasks. success handles a player
 * who finished and may close the round early. end tears down by currentMinigameID, so it must run
 * while that ID is still set; it then records failures and eliminations and either schedules next
 * again or resets everyone to waiting.
 */
package me.evdebex.simonsays.main;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import me.evdebex.simonsays.minigames.JumpAndRunBlockPlacing;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.BlockState;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Never instantiated: every member is static, so only one game can run at a time.
 */
public class MinigameManager {
												//CLASS MinigameManager
	//Variables I: Minigame management
	public static int currentMinigameID;
	/**
	 * Text broadcast by ChatManager.sendInstruction at the end of doMinigame; it stays "" if a
	 * case sets nothing.
	 */
	public static String instruction;
	/**
	 * Set by checkSkip when a minigame cannot run with a single player, so doMinigame does not
	 * broadcast an instruction for a round that skip has already ended.
	 */
	private static boolean skipMinigame;
	/**
	 * Maps each minigame ID to whether it is enabled. doMinigame draws only from the true entries;
	 * when none are true, the map's size sets the fallback range 1..size.
	 */
	public static HashMap<Integer, Boolean> minigames = new HashMap<>();
	private static ArrayList<Location> spawns = new ArrayList<>();

	/**
	 * ID of the repeating countdown task. The task cancels itself once it reaches 0.
	 */
	private static int taskIDCountdown;
	/**
	 * Counts 4 down to 0, one step per one-second run of the countdown task.
	 */
	private static int timerCountdown;
	/**
	 * Expected answer for minigame 3, the sum of the two numbers in the instruction.
	 */
	public static int result;
	/**
	 * Cleared at every end, so hit records never carry over into the next round.
	 */
	public static HashMap<UUID, UUID> lastHitPlayer = new HashMap<>();

	//Minigame 6
	private static LivingEntity villager;
	/**
	 * Cows spawned with AI off for minigame 6 and removed in end case 6.
	 */
	public static LivingEntity cow1;
	public static LivingEntity cow2;
	public static LivingEntity cow3;
	public static HashMap<UUID, Boolean> cow1Bucket = new HashMap<>(); //true, if cow1 can be clicked
	public static HashMap<UUID, Boolean> cow2Bucket = new HashMap<>(); //true, if cow2 can be clicked
	public static HashMap<UUID, Boolean> cow3Bucket = new HashMap<>(); //true, if cow3 can be clicked
	public static HashMap<UUID, Integer> bucketNumber = new HashMap<>(); //current number of buckets a player has

	//Minigame 8
	public static HashMap<UUID, Integer> chickenNumber = new HashMap<>(); //number of chickens the player has clicked
	/**
	 * Repeating chicken-spawner task of minigame 8, cancelled in end case 8.
	 */
	private static int taskIDChickens;

	//Minigame 9
	public static HashMap<Location, UUID> blockOwner = new HashMap<>(); //loc, player.getUniqueId() -> id of MLG-flooring placer

	//Minigame 10
	private static int taskIDFire;

	//Minigame 13
	private static int taskIDNod;

	//Minigame 16
	public static ArrayList<UUID> doubleJumpPlayers = new ArrayList<>();
	/**
	 * Blocks placed during minigame 16. end sets each one to air and then clears the map.
	 */
	public static HashMap<Location, UUID> placedBlocks = new HashMap<>(); //loc, player.getUniqueId()

	//Minigame 17
	public static HashMap<UUID, Integer> currentCheckpoint = new HashMap<>();

													//START MINIGAME-FUNCTIONS

	public static void start() {
		//reset player lists/labels
		PlayerManager.rank1 = "";
		// The null checks allow start to run even when these lists were never created.
		if (PlayerManager.rank2 != null)
			PlayerManager.rank2.clear();
		if (PlayerManager.rank3 != null)
			PlayerManager.rank3.clear();	
		if (PlayerManager.successedPlayers != null)
			PlayerManager.successedPlayers.clear();
		if (PlayerManager.failedPlayers != null)
			PlayerManager.failedPlayers.clear();

		//reset player inventories, teleport players to spawn... and other things
		for (Player ps : Bukkit.getOnlinePlayers()) {
			// Every online player is marked "playing", so every isPlaying filter later in the
			// round includes them.
			PlayerManager.playerState.put(ps.getUniqueId(), "playing");
			ps.getInventory().clear();
			ps.closeInventory();
			// Reset inside the loop; the value is the same for every player.
			PlayerManager.configurationInventoryPlayer = null;
			WorldManager.teleportToSpawn(ps);
			ps.setGameMode(GameMode.SURVIVAL);
		}

		//check for number of players
		if (PlayerManager.getPlayersNumber() > 1)
			PlayerManager.onePlayerGame = false;
		else 
			PlayerManager.onePlayerGame = true;

		//update scoreboards and broadcast message
		BoardManager.updateBoardStart();
		// Broadcast before next, so the start message appears ahead of the first countdown title.
		Bukkit.broadcastMessage(ChatManager.withPrefix('f',ConfigManager.stringData.get("game-starts")));

		//start game loop
		next();
	}


	/**
	 * Clears and teleports only players still playing, then runs a task with no delay and a
	 * 20-tick (one second) period. It shows titles for 4, 3, 2 and 1 and then starts the minigame
	 * at 0, about four seconds in total.
	 */
	private static void next() {
		//Countdown for minigames
		for (Player ps : Bukkit.getOnlinePlayers()) {
			if (PlayerManager.isPlaying(ps)) {
				ps.getInventory().clear();
				WorldManager.teleportToSpawn(ps);
				ps.setGameMode(GameMode.SURVIVAL);
			}
		}
		// Starting at 4 gives five runs at 0, 20, 40, 60 and 80 ticks. The last run, at 0, hands
		// over to doMinigame.
		timerCountdown = 4;
		taskIDCountdown = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), new Runnable() {
			@Override
			public void run() {
				// Each title's stay time matches the time left: 80 ticks at 4, 60 at 3, 40 at 2
				// and 20 at 1, so a title never outlasts the countdown.
				switch(timerCountdown) {
				case 0:
					for (Player ps : Bukkit.getServer().getOnlinePlayers()) {
						if (PlayerManager.isPlaying(ps))
							ps.playSound(ps.getLocation(), Sound.BLOCK_NOTE_PLING, 1, 1);
					}
					// Rechecked at 0 because players may have left during the four seconds.
					// Without enough players the game is ended with disable set instead.
					if (isGameRunning()) {
						doMinigame();
					} else {
						end(false, true);
						Bukkit.broadcastMessage(ChatManager.withPrefix('f', "§7§l" + ConfigManager.stringData.get("end-of-game")));
					}
					// Cancelled after handling 0. Any run that still follows sees a negative
					// counter and falls to the default case.
					Bukkit.getScheduler().cancelTask(taskIDCountdown);
					break;
				case 1:
					for (Player ps : Bukkit.getServer().getOnlinePlayers()) {
						if (PlayerManager.isPlaying(ps)) {
							ps.sendTitle("§eOOO", "§e§lSimon says...", 0, 20, 0);
							ps.playSound(ps.getLocation(), Sound.BLOCK_NOTE_HARP, 1, 1);
						}
					}
					break;
				case 2:
					for (Player ps : Bukkit.getServer().getOnlinePlayers()) {
						if (PlayerManager.isPlaying(ps)) {
							ps.sendTitle("§eOO§fO", "§e§lSimon says...", 0, 40, 0);
							ps.playSound(ps.getLocation(), Sound.BLOCK_NOTE_HARP, 1, 1);
						}
					}
					break;
				case 3: 
					for (Player ps : Bukkit.getServer().getOnlinePlayers()) {
						if (PlayerManager.isPlaying(ps)) {
							ps.sendTitle("§eO§fOO", "§e§lSimon says...", 0, 60, 0);
							ps.playSound(ps.getLocation(), Sound.BLOCK_NOTE_HARP, 1, 1);
						}
					}
					break;
				case 4: 
					for (Player ps2 : Bukkit.getServer().getOnlinePlayers()) {
						if (PlayerManager.isPlaying(ps2)) {
							ps2.resetTitle();
							ps2.sendTitle("OOO", "§e§lSimon says...", 0, 80, 0);
						}
					}
					break;
				default:
					break;
				}
				// Decremented after the switch, so the first run handles 4.
				timerCountdown--;
			}
		}, 0, 20);
	}
	/**
	 * Chooses the current minigame and prepares it for all playing players. Minigames 4 and 14 end
	 * at once through skip when only one player is counted.
	 */
	private static void doMinigame() {
		//random minigames
		ArrayList<Integer> selectedMinigames = new ArrayList<>();
		for (int minigameID : minigames.keySet()) {
			if (minigames.get(minigameID))
				selectedMinigames.add(minigameID);
		}
		// Shuffling and taking index 0 picks uniformly among the enabled IDs. For example, with 3,
		// 7 and 12 enabled, each has a one-in-three chance.
		if (selectedMinigames.size() != 0) {
			Collections.shuffle(selectedMinigames);
			currentMinigameID = selectedMinigames.get(0);
			selectedMinigames.clear();
		} else { //if no minigames are selected pick any minigame
			// nextInt's upper bound is exclusive, so a map of 17 entries gives IDs 1 to 17.
			currentMinigameID = ThreadLocalRandom.current().nextInt(1, minigames.keySet().size() + 1);
			Bukkit.broadcastMessage(ChatManager.withPrefix('4', ConfigManager.stringData.get("no-minigames-error")));
		}

		//bow item (used in some minigames)
		ItemStack bow = new ItemStack(Material.BOW);
		// With Infinity, the single arrow placed in slot 8 in minigames 8 and 12 is never used up.
		bow.addEnchantment(Enchantment.ARROW_INFINITE, 1);

		//start right minigame
		skipMinigame = false;
		// Set first so that an ID without a case still broadcasts a defined string.
		instruction = ""; //in case of exceptions
		switch(currentMinigameID) {
		case 1: //platform jump
			instruction = ConfigManager.stringData.get("mg-platform-jump");
			break;
		case 2: //holes
			instruction = ConfigManager.stringData.get("mg-holes");
			// Opens three-block-deep shafts, y 98 to 100, in the four columns next to x=0, z=0.
			// end case 2 fills the same cells with concrete.
			for (int y=98 ; y <= 100 ; y++) {
				WorldManager.map.getBlockAt(1,y,0).setType(Material.AIR);
				WorldManager.map.getBlockAt(0,y,-1).setType(Material.AIR);
				WorldManager.map.getBlockAt(-1,y,0).setType(Material.AIR);
				WorldManager.map.getBlockAt(0,y,1).setType(Material.AIR);
			}
			break;
		case 3: //calculate
			// nextInt(1,100) yields 1 to 99, so result ranges from 2 to 198. For example, 37 + 58
			// gives result 95.
			int number1 = ThreadLocalRandom.current().nextInt(1,100);
			int number2 = ThreadLocalRandom.current().nextInt(1,100);
			result = number1+number2;
			instruction = ConfigManager.stringData.get("mg-calculate") + " " + number1 + " + " + number2 + "!";
			break;
		case 4: //kill
			// Killing needs an opponent, so with one counted player the round is skipped instead.
			if (!checkSkip()) {
				ItemStack woodenSword = new ItemStack(Material.WOOD_SWORD);
				instruction = ConfigManager.stringData.get("mg-kill-player");
				for (Player ps : Bukkit.getServer().getOnlinePlayers()) {
					if (PlayerManager.isPlaying(ps)) {
						ps.getInventory().setItem(0, woodenSword);
						ps.getInventory().setHeldItemSlot(0);
					}
				}
			} else
				skip();
			break;
		case 5: //stone
			instruction = ConfigManager.stringData.get("mg-stone");
			ItemStack stone = new ItemStack(Material.STONE);
			ItemStack gravel = new ItemStack(Material.GRAVEL);
			// One slot from 0 to 35 is drawn for the whole round, so every player gets stone in
			// the same slot and gravel in the other 35 main-inventory slots.
			int stonePos = ThreadLocalRandom.current().nextInt(0,36);
			for (Player ps : Bukkit.getServer().getOnlinePlayers()) {
				if (PlayerManager.isPlaying(ps)) {
					for(int i=0;i<=35;i++) {
						if (i == stonePos)
							ps.getInventory().setItem(i, stone);
						else
							ps.getInventory().setItem(i, gravel);
					}
				}
			}
			break;
		case 6: //cows
			// Index 0 is the villager, facing spawn; indexes 1 to 3 are the cows, all facing the
			// villager.
			ArrayList<Location> locs = WorldManager.findRandomLocs(4);
			Location villagerLoc = locs.get(0);
			villagerLoc.setDirection(WorldManager.lookAt(villagerLoc, WorldManager.spawn));
			Location cow1Loc = locs.get(1);
			cow1Loc.setDirection(WorldManager.lookAt(cow1Loc, villagerLoc));
			Location cow2Loc = locs.get(2);
			cow2Loc.setDirection(WorldManager.lookAt(cow2Loc, villagerLoc));
			Location cow3Loc = locs.get(3);
			cow3Loc.setDirection(WorldManager.lookAt(cow3Loc, villagerLoc));
			instruction = ConfigManager.stringData.get("mg-cows");
			villager = (LivingEntity) WorldManager.map.spawnEntity(villagerLoc, EntityType.VILLAGER);
			// With AI off the mobs stay where they were placed and keep the facing set above.
			villager.setAI(false);
			cow1 = (LivingEntity) WorldManager.map.spawnEntity(cow1Loc, EntityType.COW);
			cow1.setAI(false);
			cow2 = (LivingEntity) WorldManager.map.spawnEntity(cow2Loc, EntityType.COW);
			cow2.setAI(false);
			cow3 = (LivingEntity) WorldManager.map.spawnEntity(cow3Loc, EntityType.COW);
			cow3.setAI(false);
			for (Player ps : Bukkit.getOnlinePlayers()) {
				if (PlayerManager.isPlaying(ps)) {
					ps.getInventory().setItem(0, new ItemStack(Material.BUCKET));
					ps.getInventory().setHeldItemSlot(0);
					// Each playing player starts with no cow clickable and zero buckets. success
					// removes these entries, and end clears the maps.
					cow1Bucket.put(ps.getUniqueId(), false);
					cow2Bucket.put(ps.getUniqueId(), false);
					cow3Bucket.put(ps.getUniqueId(), false);
					bucketNumber.put(ps.getUniqueId(), 0);
				}
			}
			break;
		case 7: //name
			instruction = ConfigManager.stringData.get("mg-name");
			break;
		case 8: //chickens
			instruction = ConfigManager.stringData.get("mg-chickens");
			// Runs every 50 ticks (2.5 seconds). Each run drops one chicken per counted player
			// from y=150 at random spots and kills any chicken already at or below y=101.
			taskIDChickens = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), new Runnable() {	
				@Override
				public void run() {
					// This local list hides the static spawns field of the same name.
					ArrayList<Location> spawns = WorldManager.findRandomLocs(PlayerManager.getPlayersNumber());
					for (Location locs : spawns) {
						locs.setY(150);
						WorldManager.map.spawnEntity(locs, EntityType.CHICKEN);
					}
					for (Entity es : WorldManager.map.getEntities()) {
						if (es.getType() == EntityType.CHICKEN) {
							// Chickens at or below y=101 are treated as landed and killed, so only
							// falling chickens remain.
							if (es.getLocation().getY() <= 101) {
								LivingEntity chicken = (LivingEntity) es;
								chicken.setHealth(0);
							}
						}
					}
				}
			}, 0, 50);
			for (Player ps : Bukkit.getServer().getOnlinePlayers()) {
				if (PlayerManager.isPlaying(ps)) {
					// Starts each playing player's chicken count at 0.
					chickenNumber.put(ps.getUniqueId(), 0);
					ps.getInventory().setItem(0, bow);
					ps.getInventory().setItem(8, new ItemStack(Material.ARROW));
					ps.getInventory().setHeldItemSlot(0);
				}
			}
			break;
		case 9: //bed
			instruction = ConfigManager.stringData.get("mg-bed");
			//Bed 1 (south)
			for (int x = -1; x <= 1; x++) {
				for (int z = 40; z <= 43; z++) {
					WorldManager.map.getBlockAt(x, 110, z).setType(Material.SMOOTH_BRICK);
				}
			}
			WorldManager.map.getBlockAt(0, 111, 41).setType(Material.BED_BLOCK);
			WorldManager.map.getBlockAt(0, 111, 42).setType(Material.BED_BLOCK);
			// The halves are first set as plain bed blocks, then rewritten through BlockState so
			// raw data can be given. Each head value is its foot value plus 8, as in 0 and 8.
			BlockState bed1Foot = WorldManager.map.getBlockAt(0, 111, 41).getState();
			BlockState bed1Head = WorldManager.map.getBlockAt(0, 111, 42).getState();
			bed1Foot.setType(Material.BED_BLOCK);
			bed1Head.setType(Material.BED_BLOCK);
			bed1Foot.setRawData((byte) 0);
			bed1Head.setRawData((byte) 8);
			// update(true, ...) forces the state onto the block. Physics is applied only on the
			// head write, after both halves already exist.
			bed1Foot.update(true, false);
			bed1Head.update(true, true);

			//Bed 2 (north)
			for (int x = -1; x <= 1; x++) {
				// Same layout as bed 1, mirrored to z from -43 to -40.
				for (int z = -43; z <= -40; z++) {
					WorldManager.map.getBlockAt(x, 110, z).setType(Material.SMOOTH_BRICK);
				}
			}
			WorldManager.map.getBlockAt(0, 111, -41).setType(Material.BED_BLOCK);
			WorldManager.map.getBlockAt(0, 111, -42).setType(Material.BED_BLOCK);
			BlockState bed2Foot = WorldManager.map.getBlockAt(0, 111, -41).getState();
			BlockState bed2Head = WorldManager.map.getBlockAt(0, 111, -42).getState();
			bed2Foot.setType(Material.BED_BLOCK);
			bed2Head.setType(Material.BED_BLOCK);
			bed2Foot.setRawData((byte) 2);
			bed2Head.setRawData((byte) 10);
			bed2Foot.update(true, false);
			bed2Head.update(true, true);

			//Bed 3 (east)
			for (int x = 40; x <= 43; x++) {
				for (int z = -1; z <= 1; z++) {
					WorldManager.map.getBlockAt(x, 110, z).setType(Material.SMOOTH_BRICK);
				}
			}
			WorldManager.map.getBlockAt(41, 111, 0).setType(Material.BED_BLOCK);
			WorldManager.map.getBlockAt(42, 111, 0).setType(Material.BED_BLOCK);
			BlockState bed3Foot = WorldManager.map.getBlockAt(41, 111, 0).getState();
			BlockState bed3Head = WorldManager.map.getBlockAt(42, 111, 0).getState();
			bed3Foot.setType(Material.BED_BLOCK);
			bed3Head.setType(Material.BED_BLOCK);
			bed3Foot.setRawData((byte) 3);
			bed3Head.setRawData((byte) 11);
			bed3Foot.update(true, false);
			bed3Head.update(true, true);

			//Bed 4 (west)
			for (int x = -43; x <= -40; x++) {
				for (int z = -1; z <= 1; z++) {
					WorldManager.map.getBlockAt(x, 110, z).setType(Material.SMOOTH_BRICK);
				}
			}
			WorldManager.map.getBlockAt(-41, 111, 0).setType(Material.BED_BLOCK);
			WorldManager.map.getBlockAt(-42, 111, 0).setType(Material.BED_BLOCK);
			BlockState bed4Foot = WorldManager.map.getBlockAt(-41, 111, 0).getState();
			BlockState bed4Head = WorldManager.map.getBlockAt(-42, 111, 0).getState();
			bed4Foot.setType(Material.BED_BLOCK);
			bed4Head.setType(Material.BED_BLOCK);
			bed4Foot.setRawData((byte) 1);
			bed4Head.setRawData((byte) 9);
			bed4Foot.update(true, false);
			bed4Head.update(true, true);

			for (Player ps : Bukkit.getOnlinePlayers()) {
				if (PlayerManager.isPlaying(ps)) {
					ps.getInventory().setItem(0, new ItemStack(Material.IRON_PICKAXE));
					// Slot 0 holds the pickaxe, and slots 1 to 35 get a full stack of 64 sandstone
					// each. Setting the held slot on every pass leaves it at 1.
					for (int i = 1; i <= 35; i++) {
						ps.getInventory().setItem(i, new ItemStack(Material.SANDSTONE, 64));
						ps.getInventory().setHeldItemSlot(1);
					}
				}
			}
			break;
		case 10: //extinguish
			instruction = ConfigManager.stringData.get("mg-extinguish");
			for (Player ps : Bukkit.getOnlinePlayers()) {
				if (PlayerManager.isPlaying(ps)) {
					// Integer.MAX_VALUE fire ticks keep a player burning until something puts the
					// fire out.
					ps.setFireTicks(Integer.MAX_VALUE);
					ps.getInventory().setItem(0, new ItemStack(Material.WATER_BUCKET));
					ps.getInventory().setHeldItemSlot(0);
				}
			}
			// Checks every tick and treats fire ticks of exactly -20 as extinguished. success
			// makes the player a spectator, and the isNoSpec check then stops them succeeding
			// again on later ticks.
			taskIDFire = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), new Runnable() {
				@Override
				public void run() {
					for (Player ps : Bukkit.getOnlinePlayers()) {
						if (PlayerManager.isPlaying(ps) && PlayerManager.isNoSpec(ps)) {
							if (ps.getFireTicks() == -20)
								success(ps);
						}
					}
				}
			}, 0, 1);
			break;
		case 11: //poison
			instruction = ConfigManager.stringData.get("mg-poison");
			for (Player ps : Bukkit.getOnlinePlayers() ) {
				if (PlayerManager.isPlaying(ps)) {
					ps.getInventory().setItem(0, new ItemStack(Material.MILK_BUCKET));
					ps.getInventory().setHeldItemSlot(0);
					// Poison with amplifier 1 and an unbounded duration, paired with the milk
					// bucket in slot 0.
					ps.addPotionEffect(new PotionEffect(PotionEffectType.POISON, Integer.MAX_VALUE, 1));
				}
			}
			break;
		case 12: //arrow
			instruction = ConfigManager.stringData.get("mg-arrow");
			for (Player ps : Bukkit.getOnlinePlayers()) {
				if (PlayerManager.isPlaying(ps)) {
					ps.getInventory().setItem(0, bow);
					ps.getInventory().setItem(8, new ItemStack(Material.ARROW));
					ps.getInventory().setHeldItemSlot(0);
				}
			}
			break;
		case 13: //nod
			instruction = ConfigManager.stringData.get("mg-nod");
			// Local to this round, it records each player's first extreme pitch. Looking straight
			// down (90) records "down"; reaching straight up (-90) afterwards counts as a nod, and
			// the entry is removed. The reverse order works too.
			HashMap<UUID, String> playersNodded = new HashMap<>();
			class Nodder implements Runnable {
				public void run() {
					for (Player ps : Bukkit.getOnlinePlayers()) {
						if (PlayerManager.isPlaying(ps) && PlayerManager.isNoSpec(ps)) {
							// Exact float comparison: only a pitch of exactly 90 or -90 counts.
							if (ps.getLocation().getPitch() == 90F) {
								if (playersNodded.get(ps.getUniqueId()) == null)
									playersNodded.put(ps.getUniqueId(), "down");
								else if (playersNodded.get(ps.getUniqueId()).equals("up")) {
									success(ps);
									playersNodded.remove(ps.getUniqueId());
								}
							} else if (ps.getLocation().getPitch() == -90F) {
								if (playersNodded.get(ps.getUniqueId()) == null)
									playersNodded.put(ps.getUniqueId(), "up");
								else if (playersNodded.get(ps.getUniqueId()).equals("down")) {
									success(ps);
									playersNodded.remove(ps.getUniqueId());
								}
							}
						}
					}
				}
			}
			// Runs every tick so that brief extreme pitches are caught. end case 13 cancels it.
			taskIDNod = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), new Nodder(), 0, 1);
			break;
		case 14: //knockback
			// Knockback needs another player to hit, so a lone player is skipped.
			if (!checkSkip()) {
				instruction = ConfigManager.stringData.get("mg-knockback");
				ItemStack knockbackStick = new ItemStack(Material.STICK);
				ItemMeta stickMeta = knockbackStick.getItemMeta();
				stickMeta.setDisplayName("Knockback-Stick");
				// Passing true as the third argument lifts the normal level cap, allowing
				// Knockback 4 on a stick.
				stickMeta.addEnchant(Enchantment.KNOCKBACK, 4, true);
				knockbackStick.setItemMeta(stickMeta);
				for (Player ps : Bukkit.getOnlinePlayers()) {
					if (PlayerManager.isPlaying(ps)) {
						ps.getInventory().setItem(0, knockbackStick);
					}
				}
			} else
				skip();
			break;
		case 15:
			instruction = ConfigManager.stringData.get("mg-tower");
			// The int casts drop the fraction toward zero, so a coordinate of -3.7 becomes -3.
			Location firstBlock = WorldManager.getRandomXZ();
			int x = (int) firstBlock.getX();
			int z = (int) firstBlock.getZ();
			// Builds a 16-block gold column from y 104 to 119, with ladders on the neighbouring
			// cells and a gold pressure plate on top at y=120.
			for (int y = 104; y <= 119; y++) {
				WorldManager.map.getBlockAt(x, y, z).setType(Material.GOLD_BLOCK);
				WorldManager.map.getBlockAt(x+1, y, z).setType(Material.LADDER);
				WorldManager.map.getBlockAt(x+1, y, z).setData((byte) 5);
				WorldManager.map.getBlockAt(x-1, y, z).setType(Material.LADDER);
				WorldManager.map.getBlockAt(x-1, y, z).setData((byte) 4);
				WorldManager.map.getBlockAt(x, y, z+1).setType(Material.LADDER);
				WorldManager.map.getBlockAt(x, y, z+1).setData((byte) 3);
				WorldManager.map.getBlockAt(x, y, z-1).setType(Material.LADDER);
			}
			WorldManager.map.getBlockAt(x, 120, z).setType(Material.GOLD_PLATE);
			for (Player ps : Bukkit.getOnlinePlayers()) {
				if (PlayerManager.isPlaying(ps)) {
					// Jump Boost with amplifier 2. The true argument forces this effect over any
					// existing one.
					ps.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, 2), true);
				}
			}
			break;
		case 16: //blocks
			instruction = ConfigManager.stringData.get("mg-blocks");
			for (Player ps : Bukkit.getOnlinePlayers()) {
				if (PlayerManager.isPlaying(ps)) {
					// Twenty cobblestone in slot 0. end case 16 removes what is recorded in
					// placedBlocks.
					ps.getInventory().setItem(0, new ItemStack(Material.COBBLESTONE, 20));
					ps.getInventory().setHeldItemSlot(0);
				}
			}
			break;
		case 17:
			//jump'n'run
			instruction = ConfigManager.stringData.get("mg-jumpnrun");
			for (Player ps : Bukkit.getOnlinePlayers()) {
				if (PlayerManager.isPlaying(ps)) {
					// Every playing player starts at checkpoint 0 before the course blocks are
					// placed.
					currentCheckpoint.put(ps.getUniqueId(), 0);
				}
			}
			JumpAndRunBlockPlacing.placeBlocks();
			break;
		}
		// A skipped round has already run end through skip, so no instruction is sent for it.
		if (!skipMinigame)
			ChatManager.sendInstruction(instruction);
	}

	/**
	 * skip is true when a round was cancelled for a single player: no failures are recorded and no
	 * end message is sent. disable is true when the whole game stops; everyone is then reset to
	 * waiting instead of a new round being scheduled. Callers are success (false,false), skip
	 * (true,false), the countdown and the loop itself (false,true).
	 */
	public static void end(boolean skip, boolean disable) {
		//minigame teardown
		switch (currentMinigameID) {
		case 2:
			// Refills the four shafts dug in case 2 with concrete, writing data 6 on each cell.
			for (int y=98 ; y <= 100 ; y++) {
				WorldManager.map.getBlockAt(1,y,0).setType(Material.CONCRETE);
				WorldManager.map.getBlockAt(1,y,0).setData((byte) 6);
				WorldManager.map.getBlockAt(0,y,-1).setType(Material.CONCRETE);
				WorldManager.map.getBlockAt(0,y,-1).setData((byte) 6);
				WorldManager.map.getBlockAt(-1,y,0).setType(Material.CONCRETE);
				WorldManager.map.getBlockAt(-1,y,0).setData((byte) 6);
				WorldManager.map.getBlockAt(0,y,1).setType(Material.CONCRETE);
				WorldManager.map.getBlockAt(0,y,1).setData((byte) 6);
			}
			break;
		case 6:
			// The mobs are removed here by reference; the general pass below also removes every
			// non-player entity.
			villager.remove(); 
			cow1.remove();
			cow2.remove();
			cow3.remove();  
			bucketNumber.clear();
			cow1Bucket.clear();
			cow2Bucket.clear();
			cow3Bucket.clear();
			break;
		case 8:
			Bukkit.getScheduler().cancelTask(taskIDChickens);
			break;
		case 9:
			WorldManager.map.getBlockAt(0, 111, 41).setType(Material.AIR);
			WorldManager.map.getBlockAt(0, 111, 42).setType(Material.AIR);
			for (int x = -1; x <= 1; x++) {
				for (int z = 40; z <= 43; z++) {
					WorldManager.map.getBlockAt(x, 110, z).setType(Material.AIR);
				}
			}
			//Bed 2 (north)
			WorldManager.map.getBlockAt(0, 111, -41).setType(Material.AIR);
			WorldManager.map.getBlockAt(0, 111, -42).setType(Material.AIR);
			for (int x = -1; x <= 1; x++) {
				for (int z = -43; z <= -40; z++) {
					WorldManager.map.getBlockAt(x, 110, z).setType(Material.AIR);
				}
			}
			//Bed 3 (east)
			WorldManager.map.getBlockAt(41, 111, 0).setType(Material.AIR);
			WorldManager.map.getBlockAt(42, 111, 0).setType(Material.AIR);
			for (int x = 40; x <= 43; x++) {
				for (int z = -1; z <= 1; z++) {
					WorldManager.map.getBlockAt(x, 110, z).setType(Material.AIR);
				}
			}
			//Bed 4 (west)
			WorldManager.map.getBlockAt(-41, 111, 0).setType(Material.AIR);
			WorldManager.map.getBlockAt(-42, 111, 0).setType(Material.AIR);
			for (int x = -43; x <= -40; x++) {
				for (int z = -1; z <= 1; z++) {
					WorldManager.map.getBlockAt(x, 110, z).setType(Material.AIR);
				}
			}
			//Remove sandstone
			for (Location locs : blockOwner.keySet()) {
				WorldManager.map.getBlockAt(locs).setType(Material.AIR);
			}
			blockOwner.clear();
			break;
		case 10:
			Bukkit.getScheduler().cancelTask(taskIDFire);
			// Water that players poured from buckets is removed at y=101 within x and z from -12
			// to 12, in both flowing and still forms.
			for (int x=-12; x<=12; x++) {
				for (int z =-12; z<=12; z++) {
					if (WorldManager.map.getBlockAt(x, 101, z).getType() == Material.WATER || WorldManager.map.getBlockAt(x, 101, z).getType() == Material.STATIONARY_WATER)
						WorldManager.map.getBlockAt(x, 101, z).setType(Material.AIR);
				}
			} 
			break;
		case 13:
			Bukkit.getScheduler().cancelTask(taskIDNod);
			break;
		case 15:
			// Clears any gold block, ladder or gold plate within x and z from -12 to 12 and y from
			// 104 to 120.
			for (int x=-12; x<=12; x++) {
				for (int y=104; y<=120; y++) {
					for (int z=-12; z<=12; z++) {
						if (WorldManager.map.getBlockAt(x, y, z).getType() == Material.GOLD_BLOCK ||
								WorldManager.map.getBlockAt(x, y, z).getType() == Material.LADDER ||
								WorldManager.map.getBlockAt(x, y, z).getType() == Material.GOLD_PLATE)
							WorldManager.map.getBlockAt(x, y, z).setType(Material.AIR);
					}
				}
			}
			break;
		case 16:
			for (Location locs : placedBlocks.keySet()) {
				WorldManager.map.getBlockAt(locs).setType(Material.AIR);
			}
			placedBlocks.clear();
			break;
		default:
			break;
		}	


		//spawn-teardown
		if (WorldManager.spawn.getYaw() != 0) {
			WorldManager.spawn.setYaw(0);
		}
		lastHitPlayer.clear();
		// Removes every entity that is not a player, which covers chickens, arrows, cows and the
		// villager.
		for (Entity es : WorldManager.map.getEntities()) {
			if (es.getType() != EntityType.PLAYER)
				es.remove();
		}

		//general teardown
		currentMinigameID = 0;
		PlayerManager.skippedPlayers.clear(); //Array of players who have skipped the minigame (important for check in mass-quit cases)




		// True for a multiplayer game with more than one player online, or for any one-player
		// game. Playing non-spectators are healed, cleared and stripped of effects.
		if ((Bukkit.getOnlinePlayers().size() > 1 && PlayerManager.onePlayerGame != true) || (PlayerManager.onePlayerGame == true)) {
			for (Player ps2 : Bukkit.getOnlinePlayers()) {
				if (PlayerManager.isPlaying(ps2) && PlayerManager.isNoSpec(ps2)) {
					ps2.setHealth(20);
					ps2.sendTitle("", "", 0, 0, 0);
					ps2.getInventory().clear();
					ps2.closeInventory();
					ps2.getInventory().setHeldItemSlot(4);
					for (PotionEffect pe : ps2.getActivePotionEffects()) {
						ps2.removePotionEffect(pe.getType());
					}
					// -20 matches the value minigame 10 treats as extinguished.
					ps2.setFireTicks(-20);
				}
			}
		}
		// Only when the game continues: anyone still playing and not a spectator has not
		// succeeded, because success makes players spectators, so they fail unless the round was
		// skipped.
		if (disable == false) {
			for (Player ps : Bukkit.getOnlinePlayers()) {
				if (PlayerManager.isPlaying(ps) && PlayerManager.isNoSpec(ps) && skip != true) { //Wichtig für Spielermasseneliminierungen und Massenquits (damit nicht jeder getsieged und damit auch rausgeschmissen wird)
					// Runs one tick later, per player, after the shared teardown above.
					Bukkit.getScheduler().runTaskLater(Main.getPlugin(), new Runnable() {
						@Override
						public void run() {
							ChatManager.sendFailure(ps);
							// A player whose name is already in successedPlayers is not marked as
							// failed.
							if (!(PlayerManager.successedPlayers.contains(ps.getName()))) {
								PlayerManager.failedPlayers.add(ps.getName());
								BoardManager.updateBoardFailure(ps);
								// A positive score keeps the player in the game; at zero the
								// player is eliminated, and with 3 or 2 counted players the loser
								// is recorded into rank3 or rank2, the other player left
								// becoming rank1.
								if (BoardManager.obj.getScore("§c" + ps.getName()).getScore() > 0) {
									ps.playSound(ps.getLocation(), Sound.ENTITY_ENDERMEN_DEATH, 10, 1);
								} else if (PlayerManager.onePlayerGame != true) {
									if (PlayerManager.getPlayersNumber() == 3)
										PlayerManager.rank3.add(ps.getName());
									else if (PlayerManager.getPlayersNumber() == 2) {
										PlayerManager.rank2.add(ps.getName());
										for (Player ps2 : Bukkit.getOnlinePlayers()) {
											if (ps2 != ps && PlayerManager.isPlaying(ps2))
												PlayerManager.rank1 = ps2.getName();
										}
									}
									ps.playSound(ps.getLocation(), Sound.ENTITY_BLAZE_DEATH, 10, 1);
									PlayerManager.playerState.put(ps.getUniqueId(), "waiting");
									ps.setGameMode(GameMode.SPECTATOR);
									ps.sendMessage(ChatManager.withPrefix('4', ConfigManager.stringData.get("eliminated")));
								}
							}
						}
					}, 1);
				}		
			}
			// Also one tick later. A multiplayer game left with one counted player ends here with
			// top-3 output. Otherwise, after 40 ticks (two seconds), the next round starts.
			Bukkit.getScheduler().runTaskLater(Main.getPlugin(), new Runnable() {
				@Override
				public void run() {
					if (skip != true) {
						ChatManager.sendEnd();
						if (PlayerManager.getPlayersNumber() == 1 && PlayerManager.onePlayerGame != true) {
							ChatManager.sendTop3();
							MinigameManager.end(false, true);
							return;
						}
					}
					if ((PlayerManager.getPlayersNumber() > 1 && PlayerManager.onePlayerGame != true) || (PlayerManager.onePlayerGame == true)) {
						Bukkit.getScheduler().runTaskLater(Main.getPlugin(), new Runnable() {
							@Override
							public void run() {
								if (skip != true)
									BoardManager.updateBoardNext();
								PlayerManager.successedPlayers.clear();
								PlayerManager.failedPlayers.clear();
								// Checked again because players may leave during the 40-tick
								// pause.
								if ((PlayerManager.getPlayersNumber() > 1 && PlayerManager.onePlayerGame != true) || (PlayerManager.onePlayerGame == true))
									MinigameManager.next();
								else {
									MinigameManager.end(false, true);
								}
							}
						}, 40);
					} else {
						MinigameManager.end(false, true);
					}
				}
			}, 1);
		} else if ((Bukkit.getOnlinePlayers().size() > 1 && PlayerManager.onePlayerGame != true) || (PlayerManager.onePlayerGame == true)) {
			for (Player ps : Bukkit.getServer().getOnlinePlayers()) {
				ps.getInventory().clear();
				WorldManager.teleportToSpawn(ps);
				ps.setGameMode(GameMode.SURVIVAL);
				PlayerManager.playerState.put(ps.getUniqueId(), "waiting");
				Bukkit.getScheduler().runTaskLater(Main.getPlugin(), new Runnable() {
					@Override
					public void run() {
						ItemManager.updateWaitingItems(ps);
					}										
				}, 40);
				BoardManager.updateBoardQuit();
			}
		}
	}


	/**
	 * Runs per-minigame cleanup, then the common steps: success message, board update, full
	 * health, empty inventory, spectator mode and cleared effects. It then decides whether the
	 * round should end early.
	 */
	public static void success(Player player) {
		//minigame treatment
		switch(MinigameManager.currentMinigameID) {
		case 2:
			WorldManager.teleportToSpawn(player);
			break;
		case 5:
			player.closeInventory();
			break;
		case 6:
			cow1Bucket.remove(player.getUniqueId());
			cow2Bucket.remove(player.getUniqueId());
			cow3Bucket.remove(player.getUniqueId());
			bucketNumber.remove(player.getUniqueId());
			player.getInventory().clear();
			break;
		default:
			break;
		}
		//esentials
		ChatManager.sendSuccess(player);
		BoardManager.updateBoardSuccess(player);
		player.setHealth(20);
		player.getInventory().clear();
		player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 10, 1);
		player.setGameMode(GameMode.SPECTATOR);
		for (PotionEffect pe : player.getActivePotionEffects())
			player.removePotionEffect(pe.getType());
		PlayerManager.successedPlayers.add(player.getName());

		// An ID of 0 means end has already run, so a late success cannot end the round twice.
		if (MinigameManager.currentMinigameID != 0) {
			// With two counted players the first success ends the round. Otherwise two thirds must
			// succeed: with 6 players, 4/6 ≈ 0.667 ends it, but 3/6 = 0.5 does not.
			if (PlayerManager.getPlayersNumber() == 2) {
				MinigameManager.end(false, false);
			} else if (PlayerManager.successedPlayers.size() / (double) PlayerManager.getPlayersNumber() >= 0.6666666666666666) {
				MinigameManager.end(false, false);
			}
		}
	}

	/**
	 * Returns true only when exactly one player is counted, and records that in skipMinigame so
	 * doMinigame suppresses the instruction.
	 */
	private static boolean checkSkip() {
		boolean skip = false;
		if (PlayerManager.getPlayersNumber() == 1) {
			skip = true;
			skipMinigame = true;
		}
		return skip;
	}
	/**
	 * Ends with skip set, so no one fails and the loop moves on to the next round.
	 */
	private static void skip() {
		Bukkit.broadcastMessage(ChatManager.withPrefix('f', ConfigManager.stringData.get("skip-single-player")));
		end(true, false);
	}

	/**
	 * True when anyone is online and either the game is a one-player game or at least one player
	 * is counted.
	 */
	public static boolean isGameRunning() {
		boolean output = false;
		if ((Bukkit.getOnlinePlayers().size() > 0 && PlayerManager.getPlayersNumber() > 0 && PlayerManager.onePlayerGame != true) ||
				(Bukkit.getOnlinePlayers().size() > 0 && PlayerManager.onePlayerGame == true))
			output = true;
		return output;
	}
}

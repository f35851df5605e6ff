/*
 * Runs the game loop: start marks every online player as playing and calls next, which runs a
 * five-step title countdown on a repeating task and then calls doMinigame to set up a randomly
 * chosen enabled minigame. Players who finish go through success, which can end the round early by
 * calling terminate. terminate undoes the world changes for currentMinigameID, costs lives one
 * tick later, and then either announces the winner and returns everyone to the lobby or waits 40
 * ticks and calls next again. The static currentMinigameID, instruction and skipMinigame are
 * shared between these steps, and 0 in currentMinigameID marks that no minigame is running.
 */
package me.evdebex.simonsays.general;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

import me.evdebex.simonsays.main.Main;
import me.evdebex.simonsays.minigames.BedwarsMinigame;
import me.evdebex.simonsays.minigames.BlocksMinigame;
import me.evdebex.simonsays.minigames.CalculateMinigame;
import me.evdebex.simonsays.minigames.ChickensMinigame;
import me.evdebex.simonsays.minigames.CowsMinigame;
import me.evdebex.simonsays.minigames.FireMinigame;
import me.evdebex.simonsays.minigames.JumpAndRunMinigame;
import me.evdebex.simonsays.minigames.KillMinigame;
import me.evdebex.simonsays.minigames.KnockbackMinigame;
import me.evdebex.simonsays.minigames.NodMinigame;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class MinigameManager {
	// Minigamenummer
	public static int currentMinigameID;
	/**
	 * Reset to empty in doMinigame; the cases that build their minigame here fill it from the
	 * config strings, and it is sent to chat at the end of doMinigame unless the round was marked
	 * skipped.
	 */
	public static String instruction;
	// Welche Minispiele stehen bereit (T = an / F = aus)
	public static HashMap<Integer, Boolean> minigames = new HashMap<>();
	// Übersprungenes Minispiel
	private static boolean skipMinigame;
	// Runterzählen
	private static int taskIDCountdown;
	/**
	 * Kept in static fields because the repeating lambda must change the counter on each run and
	 * cancel itself by its own task id.
	 */
	private static int timerCountdown;
	
	// Spiel starten
	public static void start() {
		// Spielervariablen zurücksetzen
		PlayerManager.rank1 = "";
		// ArrayLists wenn nötig zurücksetzen
		if (PlayerManager.rank2 != null) {
			PlayerManager.rank2.clear();
		}
		if (PlayerManager.rank3 != null) {
			PlayerManager.rank3.clear();
		}
		if (PlayerManager.successedPlayers != null) {
			PlayerManager.successedPlayers.clear();
		}
		if (PlayerManager.failedPlayers != null) {
			PlayerManager.failedPlayers.clear();
		}
		
		// Status der Spieler auf 'spielend' setzen
		for (Player ps : Bukkit.getOnlinePlayers()) {
			// Every online player joins, so the player count checked right after this loop equals
			// the online count; 0 or 1 players make this a one-player game.
			PlayerManager.playerState.put(ps.getUniqueId(), "playing");
			// Spieler Items zurücksetzen
			ps.getInventory().clear();
			ps.closeInventory();
			// Every inventory was just closed, so no player is left in the configuration menu.
			PlayerManager.configurationInventoryPlayer = null;
			WorldManager.teleportToSpawn(ps);
			ps.setGameMode(GameMode.SURVIVAL);
		}
		
		// Prüfen, ob höchstens ein Spieler spielt
		PlayerManager.onePlayerGame = PlayerManager.getPlayersNumber() <= 1;
		
		// Scoreboard aktualisieren
		BoardManager.updateBoardStart();
		
		// Chat verlautbaren
		Bukkit.broadcastMessage(ChatManager.withPrefix('f', ConfigManager.stringData.get("game-starts")));
		
		// Weitermachen in die Minispiele
		next();
	}
	
	/**
	 * Only players still marked playing are reset and teleported; eliminated players stay
	 * spectators in the waiting state.
	 */
	private static void next() {
		// Inventare und Teleportierung
		for (Player ps : Bukkit.getOnlinePlayers()) {
			if (PlayerManager.isPlaying(ps)) {
				ps.getInventory().clear();
				WorldManager.teleportToSpawn(ps);
				ps.setGameMode(GameMode.SURVIVAL);
			}
		}
		PlayerManager.showPlayers();
		
		// Runterzählen
		timerCountdown = 4;
		// Delay 0 and period 20 ticks: case 4 runs at once, cases 3, 2 and 1 follow 20 ticks
		// apart, and case 0 runs 80 ticks after the start.
		taskIDCountdown = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), () -> {
			switch (timerCountdown) {
				case 4: {
					for (Player ps : Bukkit.getServer().getOnlinePlayers()) {
						if (PlayerManager.isPlaying(ps)) {
							ps.resetTitle();
							// A stay of 80 ticks keeps this title up until case 0; the later cases
							// use 60, 40 and 20 ticks so they end at the same moment.
							ps.sendTitle("OOO", "§e§lSimon says...", 0, 80, 0);
						}
					}
					break;
				}
				case 3: {
					for (Player ps : Bukkit.getServer().getOnlinePlayers()) {
						if (PlayerManager.isPlaying(ps)) {
							ps.sendTitle("§eO§fOO", "§e§lSimon says...", 0, 60, 0);
							ps.playSound(ps.getLocation(), Sound.BLOCK_NOTE_HARP, 1f, 1f);
						}
					}
					break;
				}
				case 2: {
					for (Player ps : Bukkit.getServer().getOnlinePlayers()) {
						if (PlayerManager.isPlaying(ps)) {
							ps.sendTitle("§eOO§fO", "§e§lSimon says...", 0, 40, 0);
							ps.playSound(ps.getLocation(), Sound.BLOCK_NOTE_HARP, 1f, 1f);
						}
					}
					break;
				}
				case 1: {
					for (Player ps : Bukkit.getServer().getOnlinePlayers()) {
						if (PlayerManager.isPlaying(ps)) {
							ps.sendTitle("§eOOO", "§e§lSimon says...", 0, 20, 0);
							ps.playSound(ps.getLocation(), Sound.BLOCK_NOTE_HARP, 1f, 1f);
						}
					}
					break;
				}
				case 0: {
					for (Player ps : Bukkit.getServer().getOnlinePlayers()) {
						if (PlayerManager.isPlaying(ps)) {
							ps.playSound(ps.getLocation(), Sound.BLOCK_NOTE_PLING, 1f, 1f);
						}
					}
					// Players may leave during the countdown, so whether the game can go on is
					// checked again here.
					if (isGameRunning()) {
						// Minispiel anfangen
						doMinigame();
					} else {
						// Ende
						terminate(false, true);
						Bukkit.broadcastMessage(ChatManager.withPrefix('f', "§7§l" + ConfigManager.stringData.get("end-of-game")));
					}
					// The decrement after the switch still runs once and leaves -1, but the task
					// is cancelled, so nothing reads that value.
					Bukkit.getScheduler().cancelTask(taskIDCountdown);
					break;
				}
			}
			timerCountdown--;
		}, 0L, 20L);
	}
	
	private static void doMinigame() {
		// Liste mit ausgewählten Minispielen
		ArrayList<Integer> selectedMinigames = new ArrayList<>();
		
		// Prüfen welche Minispiele an sind, alle ausgewählten kommen in die Liste
		for (int minigameID : minigames.keySet()) {
			if (minigames.get(minigameID)) {
				selectedMinigames.add(minigameID);
			}
		}
		
		// Wird eine leere Liste übergeben -> alle Minispiele (zufällig)
		if (selectedMinigames.size() != 0) {
			// Liste wird gemischt und das erste Minispiel ausgewählt
			Collections.shuffle(selectedMinigames);
			// After the shuffle the first element is a uniform pick; for enabled ids {3, 7, 12},
			// each has a one-in-three chance.
			currentMinigameID = selectedMinigames.get(0);
			// ArrayList zurücksetzen
			selectedMinigames.clear();
		} else {
			// Wenn die Liste leer ist, wird ein zufälliges Minispiel gewählt
			currentMinigameID = ThreadLocalRandom.current().nextInt(1, minigames.keySet().size() + 1);
			// Chat verlautbaren
			Bukkit.broadcastMessage(ChatManager.withPrefix('4', ConfigManager.stringData.get("no-minigames-error")));
		}
		
		// Skip zurücksetzen, Instruktion bereitstellen
		skipMinigame = false;
		// skipMinigame is cleared before the switch, so a checkSkip call made while a minigame
		// class initializes can still suppress the instruction at the end.
		instruction = "";
		
		switch (currentMinigameID) {
			case 1: {
				// Instruktion
				instruction = ConfigManager.stringData.get("mg-platform-jump");
				break;
			}
			case 2: {
				// Instruktion
				instruction = ConfigManager.stringData.get("mg-holes");
				// Löcher erzeugen
				for (int y = 98; y <= 100; y++) {
					// Opens the four blocks beside the spawn column at y 98 to 100; terminate puts
					// concrete back at exactly these positions.
					WorldManager.map.getBlockAt(1, y, 0).setType(Material.AIR);
					WorldManager.map.getBlockAt(0, y, -1).setType(Material.AIR);
					WorldManager.map.getBlockAt(-1, y, 0).setType(Material.AIR);
					WorldManager.map.getBlockAt(0, y, 1).setType(Material.AIR);
				}
				break;
			}
			case 3: {
				// Rechne aus
				CalculateMinigame.initialize();
				break;
			}
			case 4: {
				KillMinigame.initialize();
				break;
			}
			case 5: {
				// Instruktion
				instruction = ConfigManager.stringData.get("mg-stone");
				// Items bereitstellen
				ItemStack stone = new ItemStack(Material.STONE);
				ItemStack gravel = new ItemStack(Material.GRAVEL);
				// nextInt excludes its upper bound, so stonePos is 0 to 35, matching the 36 slots
				// the loop fills; every other slot gets gravel.
				int stonePos = ThreadLocalRandom.current().nextInt(0, 36);
				for (Player ps : Bukkit.getServer().getOnlinePlayers()) {
					if (PlayerManager.isPlaying(ps)) {
						for (int i = 0; i <= 35; i++) {
							if (i == stonePos) {
								ps.getInventory().setItem(i, stone);
							} else {
								ps.getInventory().setItem(i, gravel);
							}
						}
					}
				}
				break;
			}
			case 6: {
				CowsMinigame.initialize();
				break;
			}
			case 7: {
				// Instruktion
				instruction = ConfigManager.stringData.get("mg-name");
				break;
			}
			case 8: {
				ChickensMinigame.initialize();
				break;
			}
			case 9: {
				BedwarsMinigame.initialize();
				break;
			}
			case 10: {
				FireMinigame.initialize();
				break;
			}
			case 11: {
				// Instruktion
				instruction = ConfigManager.stringData.get("mg-poison");
				// Gift bereitstellen
				for (Player ps : Bukkit.getOnlinePlayers()) {
					if (PlayerManager.isPlaying(ps)) {
						ps.getInventory().setItem(0, new ItemStack(Material.MILK_BUCKET));
						ps.getInventory().setHeldItemSlot(0);
						// A duration of Integer.MAX_VALUE ticks keeps the poison for the whole
						// round; resetPlayer removes all potion effects afterwards.
						ps.addPotionEffect(new PotionEffect(PotionEffectType.POISON, Integer.MAX_VALUE, 1));
					}
				}
				break;
			}
			case 12: {
				// Instruktion
				instruction = ConfigManager.stringData.get("mg-arrow");
				// Bögen / Pfeile bereitstellen
				ItemStack bow = new ItemStack(Material.BOW);
				bow.addEnchantment(Enchantment.ARROW_INFINITE, 1);
				for (Player ps : Bukkit.getOnlinePlayers()) {
					if (PlayerManager.isPlaying(ps)) {
						ps.getInventory().setItem(0, bow);
						ps.getInventory().setItem(8, new ItemStack(Material.ARROW));
						ps.getInventory().setHeldItemSlot(0);
					}
				}
				break;
			}
			case 13: {
				NodMinigame.initialize();
				break;
			}
			case 14: {
				KnockbackMinigame.initialize();
				break;
			}
			case 15: {
				// Instruktion
				instruction = ConfigManager.stringData.get("mg-tower");
				// Turm zusammenbasteln
				int x, z;
				Location firstBlock = WorldManager.getRandomXZ();
				// Casting truncates toward zero, so for x = -3 the location holds -2.5 and the
				// cast gives -2; tower columns therefore lie in -11 to 12, and the ladders beside
				// them reach -12 to 13.
				x = (int) firstBlock.getX();
				z = (int) firstBlock.getZ();
				// The tower spans y 104 to 119 with a pressure plate at 120. terminate() clears
				// those materials in the -12..12 area that getRandomXZ() picks from and in the
				// ladders' row beyond it at 13.
				for (int y = 104; y <= 119; y++) {
					WorldManager.map.getBlockAt(x, y, z).setType(Material.GOLD_BLOCK);
					WorldManager.map.getBlockAt(x + 1, y, z).setType(Material.LADDER);
					WorldManager.map.getBlockAt(x + 1, y, z).setData((byte) 5);
					WorldManager.map.getBlockAt(x - 1, y, z).setType(Material.LADDER);
					WorldManager.map.getBlockAt(x - 1, y, z).setData((byte) 4);
					WorldManager.map.getBlockAt(x, y, z + 1).setType(Material.LADDER);
					WorldManager.map.getBlockAt(x, y, z + 1).setData((byte) 3);
					WorldManager.map.getBlockAt(x, y, z - 1).setType(Material.LADDER);
				}
				WorldManager.map.getBlockAt(x, 120, z).setType(Material.GOLD_PLATE);
				for (Player ps : Bukkit.getOnlinePlayers()) {
					if (PlayerManager.isPlaying(ps)) {
						// The true argument replaces any jump effect the player already has.
						ps.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, 2), true);
					}
				}
				break;
			}
			case 16: {
				BlocksMinigame.initialize();
				break;	
			}
			case 17: {
				JumpAndRunMinigame.initialize();
				break;	
			}
		}
		
		// Instruktion direkt verlautbaren
		if (!skipMinigame) {
			// Nothing is announced when a minigame's setup flagged the round as skipped through
			// checkSkip.
			ChatManager.sendInstruction(instruction);
		}
	}
	
	/**
	 * skip set to true means nobody loses a life and no end message is sent; disable set to true
	 * skips the round logic and returns everyone to the lobby instead.
	 */
	public static void terminate(boolean skip, boolean disable) {
		// Minispiel aufräumen, Blöcke löschen
		switch (currentMinigameID) {
			case 2: {
				for (int y = 98; y <= 100; y++) {
					WorldManager.map.getBlockAt(1, y, 0).setType(Material.CONCRETE);
					WorldManager.map.getBlockAt(1, y, 0).setData((byte) 6);
					WorldManager.map.getBlockAt(0, y, -1).setType(Material.CONCRETE);
					WorldManager.map.getBlockAt(0, y, -1).setData((byte) 6);
					WorldManager.map.getBlockAt(-1, y, 0).setType(Material.CONCRETE);
					WorldManager.map.getBlockAt(-1, y, 0).setData((byte) 6);
					WorldManager.map.getBlockAt(0, y, 1).setType(Material.CONCRETE);
					WorldManager.map.getBlockAt(0, y, 1).setData((byte) 6);
				}
				break;
			}
			case 6: {
				CowsMinigame.terminate();
				break;
			}
			case 8: {
				ChickensMinigame.terminate();
				break;
			}
			case 9: {
				BedwarsMinigame.terminate();
				break;
			}
			case 10: {
				FireMinigame.terminate();
				break;
			}
			case 13: {
				NodMinigame.terminate();
				break;
			}
			case 15: {
				// Turm löschen
				for (int x = -12; x <= 13; x++) {
					for (int y = 104; y <= 120; y++) {
						for (int z = -12; z <= 13; z++) {
							// Only the three tower materials are cleared, so the map's own blocks
							// inside this box are left alone.
							if (WorldManager.map.getBlockAt(x, y, z).getType() == Material.GOLD_BLOCK || WorldManager.map.getBlockAt(x, y, z).getType() == Material.LADDER || WorldManager.map.getBlockAt(x, y, z).getType() == Material.GOLD_PLATE) {
								WorldManager.map.getBlockAt(x, y, z).setType(Material.AIR);
							}
						}
					}
				}
				break;
			}
			case 16: {
				BlocksMinigame.terminate();
				break;
			}
			case 17: {
				JumpAndRunMinigame.terminate();
				break;
			}
		}
		
		// Spawnpunkt möglichst zurücksetzen
		if (WorldManager.spawn.getYaw() != 0f) {
			WorldManager.spawn.setYaw(0f);
		}
		
		// Alle Entitäten entfernen
		for (Entity es : WorldManager.map.getEntities()) {
			// Removes every non-player entity in the map world, whichever minigame spawned it.
			if (es.getType() != EntityType.PLAYER) {
				es.remove();
			}
		}
		
		// Minigame-ID zurücksetzen
		currentMinigameID = 0;
		// These per-round lists are cleared in both the continue and the disable paths.
		PlayerManager.skippedPlayers.clear();
		KillMinigame.lastHitPlayer.clear();
		KnockbackMinigame.lastHitPlayer.clear();
		
		// Spieler zurücksetzen
		if ((Bukkit.getOnlinePlayers().size() > 1 && !PlayerManager.onePlayerGame) || PlayerManager.onePlayerGame) {
			PlayerManager.resetPlayers();
		}
		
		if (!disable) {
			// Spieler, die nicht erfolgreich waren, verlieren ein Leben
			for (Player ps : Bukkit.getOnlinePlayers()) {
				if (PlayerManager.isPlaying(ps) && PlayerManager.isNoSpec(ps) && !skip) {
					// Runs one tick later, so successedPlayers is read after the current tick's
					// work has finished.
					Bukkit.getScheduler().runTaskLater(Main.getPlugin(), () -> {
						if (!PlayerManager.successedPlayers.contains(ps.getName())) {
							PlayerManager.failedPlayers.add(ps.getName());
							ChatManager.sendFailure(ps);
							// A score above 1 costs one life; at 1 or below the player is out. For
							// example, a score of 2 leads to updateBoardFailure, and a score of 1
							// leads to updateBoardEliminated.
							if (BoardManager.obj.getScore(ps.getName()).getScore() > 1) {
								BoardManager.updateBoardFailure(ps);
								ps.playSound(ps.getLocation(), Sound.ENTITY_ENDERMEN_DEATH, 10f, 1f);
							} else {
								BoardManager.updateBoardEliminated(ps);
								// In a one-player game the elimination only updates the board; the
								// player stays in the playing state.
								if (!PlayerManager.onePlayerGame) {
									// Counted before this player is set to waiting. With 3 left,
									// the player ends third. With 2 left, the player ends second
									// and the other player left becomes rank1.
									if (PlayerManager.getPlayersNumber() == 3) {
										PlayerManager.rank3.add(ps.getName());
									} else if (PlayerManager.getPlayersNumber() == 2) {
										PlayerManager.rank2.add(ps.getName());
										for (Player ps2 : Bukkit.getOnlinePlayers()) {
											if (ps2 != ps && PlayerManager.isPlaying(ps2)) {
												PlayerManager.rank1 = ps2.getName();
											}
										}
									}
									ps.playSound(ps.getLocation(), Sound.ENTITY_BLAZE_DEATH, 10f, 1f);
									// Switching to waiting lowers getPlayersNumber, which the
									// continuation task and the next countdown read.
									PlayerManager.playerState.put(ps.getUniqueId(), "waiting");
									ps.setGameMode(GameMode.SPECTATOR);
									ps.sendMessage(ChatManager.withPrefix('4', ConfigManager.stringData.get("eliminated")));
								}
							}
						}
					}, 1L);
				}
			}
			
			// Spiel fortsetzen (wenn nötig)
			Bukkit.getScheduler().runTaskLater(Main.getPlugin(), () -> {
				// Chat verlautbaren (wenn nicht übersprungen)
				if (!skip) {
					// This task was scheduled after the per-player tasks with the same one-tick
					// delay, so it runs after them and counts players with this round's
					// eliminations already applied.
					ChatManager.sendEnd();
					// Top 3 verlautbaren, wenn Gewinner feststeht
					if (PlayerManager.getPlayersNumber() == 1 && !PlayerManager.onePlayerGame) {
						// Exactly one player left in a multi-player game: the top 3 are announced
						// and everything is reset, and the return keeps another round from being
						// scheduled.
						ChatManager.sendTop3();
						// Spielreset
						terminate(false, true);
						return;
					}
				}
				// Verzögerter Timer
				if ((PlayerManager.getPlayersNumber() > 1 && !PlayerManager.onePlayerGame) || PlayerManager.onePlayerGame) {
					// A pause of 40 ticks comes before the next countdown; the player count is
					// checked again inside because players can leave in the meantime.
					Bukkit.getScheduler().runTaskLater(Main.getPlugin(), () -> {
						// Scoreboard aktualisieren
						BoardManager.updateBoardNext();
						// ArrayLists der Spieler zurücksetzen
						PlayerManager.successedPlayers.clear();
						PlayerManager.failedPlayers.clear();
						// Bei mehr als einem Spieler nächstes Spiel, sonst zurück ins Lobby
						if ((PlayerManager.getPlayersNumber() > 1 && !PlayerManager.onePlayerGame) || PlayerManager.onePlayerGame) {
							next();
						} else {
							terminate(false, true);
						}
					}, 40L);
				} else {
					terminate(false, true);
				}
			}, 1L);
		} else {
			// Returns everyone online, including spectators, to the waiting lobby with waiting
			// items at spawn.
			for (Player ps : Bukkit.getOnlinePlayers()) {
				ps.setGameMode(GameMode.SURVIVAL);
				ps.getInventory().setHeldItemSlot(4);
				WorldManager.teleportToSpawn(ps);
				PlayerManager.playerState.put(ps.getUniqueId(), "waiting");
				ItemManager.updateWaitingItems(ps);
				BoardManager.resetBoard();
			}
			Bukkit.broadcastMessage(ChatManager.withPrefix('f', ConfigManager.stringData.get("quit")));
		}
	}
	
	/**
	 * The player keeps the playing state but becomes a spectator, so they still count in
	 * getPlayersNumber while the terminate logic skips them for life loss through isNoSpec.
	 */
	public static void success(Player player) {
		// Spezielle Functions für die verschiedenen Minispiele
		switch (currentMinigameID) {
			case 2: {
				WorldManager.teleportToSpawn(player);
				break;
			}
		}
		// Spieler als erfolgreich markieren
		PlayerManager.successedPlayers.add(player.getName());
		// Chat verlautbaren
		ChatManager.sendSuccess(player);
		// Scoreboard aktualiseren
		BoardManager.updateBoardSuccess(player);
		// Spielzustand resetten
		PlayerManager.resetPlayer(player);
		// Ton
		player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 10f, 1f);
		player.setGameMode(GameMode.SPECTATOR);
		// Sofort Weitermachen wenn 2/3 der Spieler gewonnen haben -> Minispiel beenden
		if (currentMinigameID != 0) {
			if (PlayerManager.getPlayersNumber() == 2) {
				// With exactly two players, the first success ends the round.
				terminate(false, false);
			} else {
				// The ratio counts every success against all playing players; with 6 playing, 4
				// successes give 0.666…, which equals 2/3 as a double, so the round ends, while 3
				// successes give 0.5 and it goes on.
				if ((double) PlayerManager.successedPlayers.size() / PlayerManager.getPlayersNumber() >= (double) 2/3) {
					terminate(false, false);
				}
			}
		}
	}
	
	// Überspringen eines Minispiels, wenn der Spieler alleine ist
	public static boolean checkSkip() {
		// Returns true only when exactly one player is still playing, and it also sets
		// skipMinigame so that doMinigame sends no instruction.
		boolean skip = false;
		if (PlayerManager.getPlayersNumber() == 1) {
			skip = true;
			skipMinigame = true;
		}
		return skip;
	}
	
	// Minispiel mit einem Spieler überspringen
	public static void skip() {
		// Chat verlautbaren
		Bukkit.broadcastMessage(ChatManager.withPrefix('f', ConfigManager.stringData.get("skip-single-player")));
		// skip=true means nobody loses a life and no end message is sent.
		terminate(true, false);
	}
	
	// Prüft, ob das Spiel fortgesetzt wird
	public static boolean isGameRunning() {
		// Needs at least one player online, plus at least one playing player unless this is a
		// one-player game.
		boolean output = false;
		if ((Bukkit.getOnlinePlayers().size() > 0 && PlayerManager.getPlayersNumber() > 0 && !PlayerManager.onePlayerGame) || (Bukkit.getOnlinePlayers().size() > 0 && PlayerManager.onePlayerGame)) {
			output = true;
		}
		return output;
	}
}

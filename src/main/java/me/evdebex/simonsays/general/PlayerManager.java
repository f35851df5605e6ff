package me.evdebex.simonsays.general;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;

public class PlayerManager {
	// Player-States: Waiting (warten auf Start bzw. tot) / Playing (spielend)
	public static HashMap<UUID, String> playerState = new HashMap<>();
	private static int playersNumber = 0;
	// Spiel gegen sich selbst
	public static boolean onePlayerGame;
	
	// Spieler in den zwei ArrayLists, die erfolgreich bzw. nicht erfolgreich gewesen sind
	public static ArrayList<String> successedPlayers = new ArrayList<>();
	public static ArrayList<String> failedPlayers = new ArrayList<>();
	// Spieler-Leben
	public static int lives = 5;
	// ArrayList für übersprungene Spieler
	public static ArrayList<UUID> skippedPlayers = new ArrayList<>();
	// ArrayList für Spieler im Bau-Modus
	public static ArrayList<UUID> buildModePlayers = new ArrayList<>();
	// Spieler, der gerade im itembasierten Konfigurationsmenü ist
	public static UUID configurationInventoryPlayer;
	// Liste für Spieler, die gerade andere Spieler nicht anzeigen
	public static ArrayList<UUID> hidingPlayers = new ArrayList<>();
	
	// Platzierungs-Ranglisten, die bei Spielende displayed werden
	public static String rank1;
	public static ArrayList<String> rank2 = new ArrayList<>();
	public static ArrayList<String> rank3 = new ArrayList<>();
	
	// Versetzt alle Spieler in den Wartezustand am Spawn
	public static void initialize() {
		for (Player ps : Bukkit.getOnlinePlayers()) {
			ps.setGameMode(GameMode.SURVIVAL);
			ps.getInventory().setHeldItemSlot(4);
			WorldManager.teleportToSpawn(ps);
			playerState.put(ps.getUniqueId(), "waiting");
			ItemManager.updateWaitingItems(ps);
			BoardManager.resetBoard();
		}
	}
	
	// Aktualisiert den Spielerzahl-Count
	private static void updatePlayersNumber() {
		// Recounted on every call, so the value always reflects the current states.
		playersNumber = Collections.frequency(playerState.values(), "playing");
	}
	
	public static int getPlayersNumber() {
		updatePlayersNumber();
		return playersNumber;
	}
	
	// Fabriziert eine boolean, ob der jeweilige Spieler gerade spielt / der Spectator-Modus aus ist
	public static boolean isPlaying(Player player) {
		boolean output;
		// Needs an entry in playerState for this player. The state is compared as a string.
		if (playerState.get(player.getUniqueId()).equals("playing")) {
			output = true;
		} else {
			output = false;
		}
		return output;
	}
	
	public static boolean isNoSpec(Player player) {
		boolean output;
		if (player.getGameMode() != GameMode.SPECTATOR) {
			output = true;
		} else {
			output = false;
		}
		return output;
	}
	
	// Alle Spieler, die spielen / keinen Spectator-Modus an haben, resetten
	public static void resetPlayers() {
		for (Player ps : Bukkit.getOnlinePlayers()) {
			// Spectators are skipped, so players who already succeeded or were eliminated keep
			// their state.
			if (PlayerManager.isPlaying(ps) && PlayerManager.isNoSpec(ps)) {
				resetPlayer(ps);
			}
		}
	}
	
	// Einen Spieler resetten
	public static void resetPlayer(Player ps) {
		ps.setHealth(20d);
		ps.getInventory().clear();
		ps.closeInventory();
		for (PotionEffect pe : ps.getActivePotionEffects()) {
			ps.removePotionEffect(pe.getType());
		}
		// A negative value stops any fire left over from the round.
		ps.setFireTicks(-20);
	}
	
	public static void showPlayers() {
		for (Player ps : Bukkit.getOnlinePlayers()) {
			// Only players on the hiding list get everyone shown again.
			if (hidingPlayers.contains(ps.getUniqueId())) {
				for (Player players : Bukkit.getOnlinePlayers()) {
					ps.showPlayer(players);
				}
			}
		}
		hidingPlayers.clear();
	}
}

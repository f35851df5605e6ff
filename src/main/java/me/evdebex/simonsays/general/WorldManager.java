package me.evdebex.simonsays.general;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.ThreadLocalRandom;

import me.evdebex.simonsays.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class WorldManager {
	// Die jeweiligen Welten, die verwendet werden
	public static World map;
	public static World jumpAndRunMap;
	
	public static Location spawn;
	
	public static void initialize() {
		// Welt ansteuern wenn Folder existiert
		if (Files.exists(Paths.get(Main.getPlugin().getServer().getWorldContainer().getAbsolutePath() + "/simonsaysmap"))) {
			map = Bukkit.createWorld(new WorldCreator("simonsaysmap"));
			// Spawn is block-centred at y 101, one above the floor layer that getRandomXZ() checks
			// at y 100.
			spawn = new Location(map, 0.5D, 101D, 0.5D, 0, 0);
		}
		// Jump and Run Welt ansteuern wenn Folder existiert
		if (Files.exists(Paths.get(Main.getPlugin().getServer().getWorldContainer().getAbsolutePath() + "/jumpandrunmap"))) {
			jumpAndRunMap = Bukkit.createWorld(new WorldCreator("jumpandrunmap"));
		}
	}
	
	// Teleportiert Spieler zurück zum Spawnpunkt
	public static void teleportToSpawn(Player player) {
		player.teleport(spawn);
	}
	
	// Findet eine zufällige Position für einen Block
	public static Location getRandomXZ() {
		// X- und Z-Koordinaten auswählen
		int x = ThreadLocalRandom.current().nextInt(-12, 13);
		int z = ThreadLocalRandom.current().nextInt(-12, 13);
		Location output;
		// Nur Positionen mit Boden darunter verwenden
		if (map.getBlockAt(x, 100, z).getType() != Material.AIR) {
			// Block-centred, at spawn height.
			output = new Location(map, x + 0.5, spawn.getY(), z + 0.5);
		} else {
			output = getRandomXZ();
		}
		return output;
	}
	
	// Findet für eine gewisse Menge von Locs random xz-Positionen (zurückgegeben in einer ArrayList)
	public static ArrayList<Location> findRandomLocs(int number) {
		ArrayList<Location> locs = new ArrayList<>();
		for (int i = 0; i < number; i++) {
			Location loc = getRandomXZ();
			// Verhindere das Erstellen einer Location, die bereits in der ArrayList ist (nur nach mehr als 1ter)
			if (i != 0 && locs.contains(loc)) {
				return findRandomLocs(number);
			}
			locs.add(i, loc);
		}
		return locs;
	}
	
	// Richtungsvektor vom 1. Ort zum 2. Ort
	public static Vector lookAt(Location origin, Location target) {
		return target.toVector().subtract(origin.toVector());
	}
	
	public static void changeBlockMaterial(int x, int y, int z, Material material) {
		map.getBlockAt(x, y, z).setType(material);
	}
	
	public static void changeBlockData(int x, int y, int z, byte data) {
		map.getBlockAt(x, y, z).setData(data);
	}
}

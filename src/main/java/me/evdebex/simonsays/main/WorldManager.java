/*
 * Loads the game map world and provides positions on it: the spawn point, random standing spots
 * over solid ground near the centre, sets of distinct such spots, and single block changes. Every
 * method except lookAt uses map or spawn, so initializeWorld must have loaded the world first.
 */
package me.evdebex.simonsays.main;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class WorldManager {

    public static World map;
    public static Location spawn;

    public static void initializeWorld() {
        // The world is loaded only if its folder exists. Otherwise map and spawn stay null, and
        // teleportToSpawn and getRandomXZ rely on them.
        if (Files.exists(Paths.get(Main.getPlugin().getServer().getWorldContainer().getAbsolutePath() + "/simonsaysmap"))) {
            map = Bukkit.createWorld(new WorldCreator("simonsaysmap"));
            map.setDifficulty(Difficulty.PEACEFUL);
            // The spawn is the centre of block column 0, 0 at height 101, one block above the
            // layer that getRandomXZ checks.
            spawn = new Location(Bukkit.getServer().getWorld("simonsaysmap"), 0.5, 101, 0.5, 0, 0);
        }
    }

    public static void teleportToSpawn(Player player) {
        player.teleport(spawn);
    }

    /**
     * Picks x and z from -12 to 12 inclusive and retries recursively until the block at height 100
     * is not air; for example x 3 and z -7 give 3.5, 101, -6.5.
     */
    public static Location getRandomXZ() {
        int x = ThreadLocalRandom.current().nextInt(-12, 13);
        int z = ThreadLocalRandom.current().nextInt(-12, 13);

        Location output;

        if (map.getBlockAt(x, 100, z).getType() != Material.AIR) {
            output = new Location(map, x + 0.5, spawn.getY(), z + 0.5);
        } else {
            output = getRandomXZ();
        }

        return output;
    }

    /**
     * Any repeated location throws away the whole list and starts over, so all returned locations
     * differ; a number of 0 gives an empty list.
     */
    public static ArrayList<Location> findRandomLocs(int number) {
        ArrayList<Location> locs = new ArrayList<>();

        for (int i = 0; i < number; i++) {
            Location loc = getRandomXZ();

            if (i != 0 && locs.contains(loc)) {
                return findRandomLocs(number);
            }

            locs.add(i, loc);
        }

        return locs;
    }

    public static Vector lookAt(Location origin, Location target) {
        // The result is the vector from origin to target and keeps its length; it is not
        // normalised.
        return target.toVector().subtract(origin.toVector());
    }

    public static void changeBlockMaterial(int x, int y, int z, Material material) {
        map.getBlockAt(x, y, z).setType(material);
    }

    public static void changeBlockData(int x, int y, int z, byte data) { map.getBlockAt(x, y, z).setData(data); }

}

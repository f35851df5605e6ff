// Stand-in for the server API (not the real server): an in-memory world; a new one is a blank placeholder map.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class World {
	private record Pos(int x, int y, int z) {}

	private final String name;
	// Blocks are kept sparsely; a position never written reads as AIR.
	private final Map<Pos, Block> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	private boolean storm;

	/** The stand-in can't read map files: every world starts as a floor of concrete at y 100. */
	public World(String name) {
		this.name = name;
		for (int x = -12; x <= 12; x++) {
			for (int z = -12; z <= 12; z++) {
				getBlockAt(x, 100, z).setType(Material.CONCRETE);
			}
		}
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(new Pos(x, y, z), p -> new Block(this, x, y, z));
	}

	public Block getBlockAt(Location l) {
		return getBlockAt((int) Math.floor(l.getX()), (int) Math.floor(l.getY()), (int) Math.floor(l.getZ()));
	}

	/** Every block that has been read or written. */
	public Collection<Block> getLoadedBlocks() {
		return blocks.values();
	}

	public Entity spawnEntity(Location l, EntityType type) {
		Entity e;
		if (type == EntityType.CHICKEN) {
			e = new Chicken(l);
		} else if (type == EntityType.COW || type == EntityType.VILLAGER) {
			e = new LivingEntity(type, l);
		} else {
			e = new Entity(type, l);
		}
		entities.add(e);
		return e;
	}

	/** The entities and the online players in this world. */
	public List<Entity> getEntities() {
		entities.removeIf(e -> !e.isValid() || e.getWorld() != this);
		List<Entity> list = new ArrayList<>(entities);
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (p.getWorld() == this) {
				list.add(p);
			}
		}
		return list;
	}

	/** The stand-in has no mobs, so there is nothing a difficulty changes. */
	public void setDifficulty(Difficulty difficulty) {
	}

	public boolean hasStorm() {
		return storm;
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
	}
}

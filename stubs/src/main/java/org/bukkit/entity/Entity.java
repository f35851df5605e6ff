// Stand-in for the server API (not the real server): an entity in a world, with a running id.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
	private final int id = Bukkit.getServer().nextEntityId();
	private final EntityType type;
	protected UUID uuid = UUID.randomUUID();
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private boolean valid = true;

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location.clone();
	}

	public int getEntityId() { return id; }
	public UUID getUniqueId() { return uuid; }
	public EntityType getType() { return type; }
	public World getWorld() { return location.getWorld(); }
	public Vector getVelocity() { return velocity; }
	public void setVelocity(Vector velocity) { this.velocity = velocity; }
	public boolean isValid() { return valid; }

	public Location getLocation() {
		return location.clone();
	}

	public boolean teleport(Location to) {
		location = to.clone();
		return true;
	}

	/** Takes the entity out of its world. */
	public void remove() {
		valid = false;
	}

	@Override
	public String toString() {
		return id + " " + type + " " + location;
	}
}

// Stand-in for the server API (not the real server): an entity with health that dies at 0.
package org.bukkit.entity;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.entity.EntityDeathEvent;

public class LivingEntity extends Entity {
	private double health = 20;
	private boolean dead;

	public LivingEntity(EntityType type, Location location) {
		super(type, location);
	}

	public double getHealth() { return health; }
	public boolean isDead() { return dead; }

	/** The stand-in has no mob AI: entities stay where they are anyway. */
	public void setAI(boolean ai) {
	}

	public void setHealth(double health) {
		this.health = health;
		if (health <= 0 && !dead) {
			dead = true;
			die();
		}
	}

	public void damage(double amount) {
		if (!dead) {
			setHealth(health - amount);
		}
	}

	/** Back to life with full health, as after a respawn. */
	protected void revive() {
		dead = false;
		health = 20;
	}

	protected void die() {
		Bukkit.getPluginManager().callEvent(new EntityDeathEvent(this, new ArrayList<>(), 1));
		remove();
	}
}

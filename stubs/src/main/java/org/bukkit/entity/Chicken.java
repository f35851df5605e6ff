// Stand-in for the server API (not the real server): a chicken.
package org.bukkit.entity;

import org.bukkit.Location;

public class Chicken extends LivingEntity {
	public Chicken(Location location) {
		super(EntityType.CHICKEN, location);
	}
}

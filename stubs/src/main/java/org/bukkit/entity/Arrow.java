// Stand-in for the server API (not the real server): an arrow.
package org.bukkit.entity;

public class Arrow extends Projectile {
	public Arrow(LivingEntity shooter) {
		super(EntityType.ARROW, shooter.getLocation(), shooter);
	}
}

// Stand-in for the server API (not the real server): one block of a world: material and data byte.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private byte data;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() { return world; }
	public int getX() { return x; }
	public int getY() { return y; }
	public int getZ() { return z; }
	public Material getType() { return type; }
	public byte getData() { return data; }

	/** A new material starts with data 0. */
	public void setType(Material type) {
		this.type = type;
		this.data = 0;
	}

	public void setData(byte data) {
		this.data = data;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x + face.dx, y + face.dy, z + face.dz);
	}

	public BlockState getState() {
		return new BlockState(this);
	}
}

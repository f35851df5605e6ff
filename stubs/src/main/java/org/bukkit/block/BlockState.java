// Stand-in for the server API (not the real server): a copy of a block that is written back by update.
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {
	private final Block block;
	private Material type;
	private byte data;

	BlockState(Block block) {
		this.block = block;
		this.type = block.getType();
		this.data = block.getData();
	}

	public void setType(Material type) {
		this.type = type;
	}

	public void setRawData(byte data) {
		this.data = data;
	}

	public boolean update(boolean force, boolean applyPhysics) {
		block.setType(type);
		block.setData(data);
		return true;
	}
}

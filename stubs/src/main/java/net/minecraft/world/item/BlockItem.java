// Stand-in for Minecraft 26.1 (not the game): an item that places a block.
package net.minecraft.world.item;

import java.util.Set;

public class BlockItem extends Item {
	public BlockItem() {
		super(64, 0, Set.of());
	}
}

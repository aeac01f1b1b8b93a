// Stand-in for Minecraft 26.1 (not the game): the item registry, filled by Items.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
	public static final Registry<Item> ITEM = new Registry<>();

	static {
		try {
			Class.forName("net.minecraft.world.item.Items");
		} catch (ClassNotFoundException e) {
			throw new ExceptionInInitializerError(e);
		}
	}
}

// Stand-in for Minecraft 26.1 (not the game): an item kind with its stack size, durability, components and tags.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

/**
 * builtInRegistryHolder builds a new holder on each call around this item's tag list, unlike
 * Minecraft, which returns one stored holder.
 */
public class Item {
	final int maxStackSize;
	final int maxDamage;
	final Set<DataComponentType<?>> components;
	final List<TagKey<Item>> tags = new ArrayList<>();

	public Item(int maxStackSize, int maxDamage, Set<DataComponentType<?>> components) {
		this.maxStackSize = maxStackSize;
		this.maxDamage = maxDamage;
		this.components = components;
	}

	public Holder<Item> builtInRegistryHolder() {
		return new Holder<>(tags);
	}

	public String getDescriptionId() {
		Identifier id = BuiltInRegistries.ITEM.getKey(this);
		return (this instanceof BlockItem ? "block." : "item.") + id.namespace() + "." + id.path();
	}

	@Override
	public String toString() {
		return BuiltInRegistries.ITEM.getKey(this).toString();
	}
}

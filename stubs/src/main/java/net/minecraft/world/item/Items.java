// Stand-in for Minecraft 26.1 (not the game): the items the mod and its start use, with their real stack
// sizes, durability, components and tags.
package net.minecraft.world.item;

import java.util.Set;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

/**
 * Registers a fixed set of items in the item registry when the class loads, each with a stack
 * size, durability, default components and tags.
 */
public final class Items {
	private static final Set<DataComponentType<?>> TOOL = Set.of(DataComponents.TOOL, DataComponents.WEAPON);

	public static final Item AIR = register("air", new Item(64, 0, Set.of()));
	public static final Item COBBLESTONE = register("cobblestone", new BlockItem(), "stone_crafting_materials", "stone_tool_materials");
	public static final Item OAK_LOG = register("oak_log", new BlockItem(), "logs", "logs_that_burn", "oak_logs");
	public static final Item COAL = register("coal", new Item(64, 0, Set.of()), "coals");
	public static final Item IRON_INGOT = register("iron_ingot", new Item(64, 0, Set.of()), "iron_ingots");
	public static final Item GOLDEN_APPLE = register("golden_apple", new Item(64, 0, Set.of()));
	public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple", new Item(64, 0, Set.of()));
	public static final Item ENDER_PEARL = register("ender_pearl", new Item(16, 0, Set.of()));
	public static final Item TOTEM_OF_UNDYING = register("totem_of_undying", new Item(1, 0, Set.of()));
	public static final Item WATER_BUCKET = register("water_bucket", new Item(1, 0, Set.of()));
	public static final Item DIAMOND_SWORD = register("diamond_sword", new Item(1, 1561, TOOL), "swords");
	public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", new Item(1, 1561, TOOL), "pickaxes");
	public static final Item DIAMOND_AXE = register("diamond_axe", new Item(1, 1561, TOOL), "axes");
	public static final Item DIAMOND_SHOVEL = register("diamond_shovel", new Item(1, 1561, TOOL), "shovels");
	public static final Item BOW = register("bow", new Item(1, 384, Set.of()), "bow_enchantable");
	public static final Item SHIELD = register("shield", new Item(1, 336, Set.of()));
	public static final Item DIAMOND_HELMET = register("diamond_helmet", new Item(1, 363, Set.of(DataComponents.EQUIPPABLE)), "head_armor");

	/**
	 * Tags are attached directly to the item here, whereas the game fills item tags from data
	 * packs after loading.
	 */
	private static Item register(String path, Item item, String... tags) {
		for (String tag : tags) {
			item.tags.add(new TagKey<>(Identifier.fromNamespaceAndPath("minecraft", tag)));
		}
		return BuiltInRegistries.ITEM.register(Identifier.fromNamespaceAndPath("minecraft", path), item);
	}
}

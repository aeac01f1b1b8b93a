// Stand-in for Minecraft 26.1 (not the game): the components the mod and ItemStack use.
package net.minecraft.core.component;

import net.minecraft.network.chat.Component;

public final class DataComponents {
	/**
	 * The game types TOOL, WEAPON and EQUIPPABLE with Tool, Weapon and Equippable values, not
	 * Boolean.
	 */
	public static final DataComponentType<Integer> DAMAGE = new DataComponentType<>("damage");
	public static final DataComponentType<Component> CUSTOM_NAME = new DataComponentType<>("custom_name");
	public static final DataComponentType<Boolean> TOOL = new DataComponentType<>("tool");
	public static final DataComponentType<Boolean> WEAPON = new DataComponentType<>("weapon");
	public static final DataComponentType<Boolean> EQUIPPABLE = new DataComponentType<>("equippable");
}

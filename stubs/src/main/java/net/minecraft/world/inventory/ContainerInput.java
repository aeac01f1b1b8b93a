// Stand-in for Minecraft 26.1 (not the game): the kinds of container input the mod sends.
package net.minecraft.world.inventory;

public enum ContainerInput {
	PICKUP,
	THROW
}

// Stand-in for Minecraft 26.1 (not the game): a kind of data an item stack may carry.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
}

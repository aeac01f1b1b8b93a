// Stand-in for Minecraft 26.1 (not the game): the id of a tag, such as minecraft:logs.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;

public record TagKey<T>(Identifier location) {
}

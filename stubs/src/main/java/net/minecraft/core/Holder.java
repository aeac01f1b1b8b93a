// Stand-in for Minecraft 26.1 (not the game): the tags a registered value is in.
package net.minecraft.core;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.tags.TagKey;

public record Holder<T>(List<TagKey<T>> tagKeys) {
	public Stream<TagKey<T>> tags() {
		return tagKeys.stream();
	}
}

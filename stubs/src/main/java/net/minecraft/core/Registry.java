// Stand-in for Minecraft 26.1 (not the game): values by id, in the order they were registered.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;

public class Registry<T> implements Iterable<T> {
	private final Map<Identifier, T> byId = new LinkedHashMap<>();
	private final Map<T, Identifier> keys = new HashMap<>();

	/**
	 * This stub silently replaces the entry on a repeated id, whereas Minecraft's registry rejects
	 * duplicate keys.
	 */
	public <V extends T> V register(Identifier id, V value) {
		byId.put(id, value);
		keys.put(value, id);
		return value;
	}

	public Identifier getKey(T value) {
		return keys.get(value);
	}

	public Optional<T> get(Identifier id) {
		return Optional.ofNullable(byId.get(id));
	}

	@Override
	public Iterator<T> iterator() {
		return byId.values().iterator();
	}
}

// Stand-in for Fabric API (not the real one): listeners of one host event, in the order they registered.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public final class Event<T> {
	private final List<T> listeners = new ArrayList<>();

	public void register(T listener) {
		listeners.add(listener);
	}

	/**
	 * Fabric API's Event has no such list; listeners are reached through its invoker() instead.
	 */
	public List<T> listeners() {
		return listeners;
	}
}

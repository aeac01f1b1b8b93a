// Stand-in for Fabric API (not the real one): fired by Minecraft.tick() at the end of each client tick.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;

public final class ClientTickEvents {
	public static final Event<EndTick> END_CLIENT_TICK = new Event<>();

	@FunctionalInterface
	public interface EndTick {
		void onEndTick(Minecraft client);
	}
}

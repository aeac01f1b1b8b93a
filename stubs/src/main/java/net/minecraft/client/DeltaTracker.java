// Stand-in for Minecraft 26.1 (not the game): the frame's time step; the stand-in draws still frames.
package net.minecraft.client;

public interface DeltaTracker {
	DeltaTracker ZERO = new DeltaTracker() {
	};
}

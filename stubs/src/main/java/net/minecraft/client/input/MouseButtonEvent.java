// Stand-in for Minecraft 26.1 (not the game): a mouse button press with its GLFW modifier bits.
package net.minecraft.client.input;

import org.lwjgl.glfw.GLFW;

public record MouseButtonEvent(double x, double y, int button, int modifiers) {
	public boolean hasAltDown() {
		return (modifiers & GLFW.GLFW_MOD_ALT) != 0;
	}

	public boolean hasControlDown() {
		return (modifiers & GLFW.GLFW_MOD_CONTROL) != 0;
	}
}

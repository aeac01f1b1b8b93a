// Stand-in for Minecraft 26.1 (not the game): keyboard keys by their GLFW code.
package com.mojang.blaze3d.platform;

public final class InputConstants {
	public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);

	public enum Type {
		KEYSYM;

		public Key getOrCreate(int value) {
			return new Key(this, value);
		}
	}

	public record Key(Type type, int value) {
		public int getValue() {
			return value;
		}
	}
}

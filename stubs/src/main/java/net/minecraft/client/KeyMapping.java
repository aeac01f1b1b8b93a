// Stand-in for Minecraft 26.1 (not the game): a named key binding that counts its presses.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.input.KeyEvent;
import net.minecraft.resources.Identifier;

public class KeyMapping {
	private final String name;
	private final InputConstants.Key defaultKey;
	private InputConstants.Key key;
	private int clickCount;

	/**
	 * This stub ignores the category and does not put the mapping in a shared by-name table,
	 * unlike Minecraft's constructor, which does both.
	 */
	public KeyMapping(String name, InputConstants.Type type, int keyCode, Category category) {
		this.name = name;
		this.defaultKey = type.getOrCreate(keyCode);
		this.key = this.defaultKey;
	}

	public String getName() {
		return name;
	}

	public InputConstants.Key getDefaultKey() {
		return defaultKey;
	}

	public InputConstants.Key getKey() {
		return key;
	}

	/** Binds this mapping to another key, as the Controls screen does. */
	public void setKey(InputConstants.Key key) {
		this.key = key;
	}

	public void click() {
		clickCount++;
	}

	public boolean consumeClick() {
		if (clickCount == 0) {
			return false;
		}
		clickCount--;
		return true;
	}

	public boolean matches(KeyEvent event) {
		return key.getValue() != InputConstants.UNKNOWN.getValue() && key.getValue() == event.key();
	}

	public record Category(Identifier id) {
		public static final Category INVENTORY = register(Identifier.fromNamespaceAndPath("minecraft", "inventory"));

		public static Category register(Identifier id) {
			return new Category(id);
		}
	}
}

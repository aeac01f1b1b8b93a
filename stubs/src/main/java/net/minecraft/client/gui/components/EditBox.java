// Stand-in for Minecraft 26.1 (not the game): a one-line text field; typed characters go in, Backspace edits.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class EditBox extends AbstractWidget {
	private final Font font;
	private String value = "";
	private Component hint;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
		this.font = font;
	}

	public void setHint(Component hint) {
		this.hint = hint;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public boolean keyPressed(KeyEvent event) {
		if (!visible || !isFocused() || event.key() != GLFW.GLFW_KEY_BACKSPACE) {
			return false;
		}
		if (!value.isEmpty()) {
			value = value.substring(0, value.length() - 1);
		}
		return true;
	}

	/**
	 * This stub appends each character at the end, with no cursor or length limit, whereas
	 * Minecraft's EditBox inserts at the cursor and caps the length.
	 */
	@Override
	public boolean charTyped(char c) {
		if (!visible || !isFocused()) {
			return false;
		}
		value += c;
		return true;
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		if (visible) {
			graphics.fill(x, y, x + width, y + height, isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
			graphics.text(font, value.isEmpty() && hint != null ? hint.getString() : value, x + 4, y + (height - 8) / 2, 0xFFE0E0E0, true);
		}
	}
}

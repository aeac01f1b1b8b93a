// Stand-in for Minecraft 26.1 (not the game): a rectangle on a screen that can be clicked, focused and drawn.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	/**
	 * Position and size are final in this stub, whereas Minecraft's AbstractWidget has setters
	 * that move and resize a widget.
	 */
	protected final int x;
	protected final int y;
	protected final int width;
	protected final int height;
	public boolean visible = true;
	protected Component message;
	private Tooltip tooltip;
	private boolean focused;

	protected AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public Component getMessage() {
		return message;
	}

	public void setMessage(Component message) {
		this.message = message;
	}

	public Tooltip getTooltip() {
		return tooltip;
	}

	public void setTooltip(Tooltip tooltip) {
		this.tooltip = tooltip;
	}

	public boolean isFocused() {
		return focused;
	}

	public void setFocused(boolean focused) {
		this.focused = focused;
	}

	public boolean isMouseOver(double mouseX, double mouseY) {
		return visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	public void onClick(MouseButtonEvent event) {
	}

	public boolean keyPressed(KeyEvent event) {
		return false;
	}

	public boolean charTyped(char c) {
		return false;
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		if (visible) {
			graphics.fill(x, y, x + width, y + height, isMouseOver(mouseX, mouseY) ? 0xFF606060 : 0xFF404040);
			graphics.text(null, message, x + 2, y + (height - 8) / 2, 0xFFFFFFFF, true);
		}
	}
}

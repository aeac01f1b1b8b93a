// Stand-in for Minecraft 26.1 (not the game): a screen of widgets; it draws them, focuses and presses the
// one under the mouse, gives keys and typed characters to the focused one, and Esc closes it.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public abstract class Screen {
	protected final Component title;
	public int width;
	public int height;
	protected Font font;
	protected Minecraft minecraft;
	private final List<AbstractWidget> children = new ArrayList<>();
	private AbstractWidget focused;

	protected Screen(Component title) {
		this.title = title;
	}

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		rebuildWidgets();
	}

	public Component getTitle() {
		return title;
	}

	protected void init() {
	}

	protected void rebuildWidgets() {
		children.clear();
		focused = null;
		init();
	}

	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		children.add(widget);
		return widget;
	}

	public List<AbstractWidget> children() {
		return children;
	}

	public AbstractWidget getFocused() {
		return focused;
	}

	public void setFocused(AbstractWidget widget) {
		if (focused != null) {
			focused.setFocused(false);
		}
		focused = widget;
		if (widget != null) {
			widget.setFocused(true);
		}
	}

	public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		for (AbstractWidget widget : children) {
			widget.extractRenderState(graphics, mouseX, mouseY, partialTick);
		}
	}

	public void mouseMoved(double mouseX, double mouseY) {
	}

	/**
	 * In this stub any mouse button focuses and presses the widget under the pointer, whereas
	 * Minecraft's widgets react only to the left button by default.
	 */
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		for (AbstractWidget widget : children) {
			if (widget.isMouseOver(event.x(), event.y())) {
				setFocused(widget);
				widget.onClick(event);
				return true;
			}
		}
		setFocused(null);
		return false;
	}

	/**
	 * In this stub Esc always closes the screen, whereas Minecraft's Screen first asks
	 * shouldCloseOnEsc and also moves focus with Tab and the arrow keys.
	 */
	public boolean keyPressed(KeyEvent event) {
		if (event.key() == GLFW.GLFW_KEY_ESCAPE) {
			onClose();
			return true;
		}
		return focused != null && focused.keyPressed(event);
	}

	public boolean charTyped(char c) {
		return focused != null && focused.charTyped(c);
	}

	public void onClose() {
		minecraft.setScreenAndShow(null);
	}
}

// Stand-in for Minecraft 26.1 (not the game): the client with one local player, its screens, key and
// mouse input, the tick and a drawn frame. No world, no network, no renderer.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;

import org.lwjgl.glfw.GLFW;

public class Minecraft {
	private static Minecraft instance;

	public final Font font = new Font();
	public final Options options = new Options();
	public final Gui gui = new Gui(this);
	public LocalPlayer player = new LocalPlayer();
	public MultiPlayerGameMode gameMode = new MultiPlayerGameMode();
	/** The modifier keys held down, as GLFW_MOD_* bits. */
	public int modifiers;
	private final int guiWidth = 427;
	private final int guiHeight = 240;
	private int mouseX;
	private int mouseY;

	public Minecraft() {
		instance = this;
	}

	public static Minecraft getInstance() {
		return instance;
	}

	/** Shows a screen; null closes it. */
	public void setScreenAndShow(Screen screen) {
		gui.setScreen(screen);
		if (screen != null) {
			screen.init(this, guiWidth, guiHeight);
		}
	}

	public boolean hasAltDown() {
		return (modifiers & GLFW.GLFW_MOD_ALT) != 0;
	}

	public boolean hasControlDown() {
		return (modifiers & GLFW.GLFW_MOD_CONTROL) != 0;
	}

	public void tick() {
		if (gui.screen() == null) {
			while (options.keyInventory.consumeClick()) {
				setScreenAndShow(new InventoryScreen(player));
			}
			while (options.keyDrop.consumeClick()) {
				gameMode.dropItem(player, hasControlDown());
			}
		}
		for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) {
			listener.onEndTick(this);
		}
	}

	/** A key pressed: the open screen takes it, else it clicks every mapping bound to it. */
	public void keyPress(int key) {
		Screen screen = gui.screen();
		if (screen != null) {
			screen.keyPressed(new KeyEvent(key, 0, modifiers));
			return;
		}
		for (KeyMapping mapping : options.keyMappings()) {
			if (mapping.getKey().getValue() == key) {
				mapping.click();
			}
		}
	}

	/** Characters typed: they go to the open screen. */
	public void type(String text) {
		for (char c : text.toCharArray()) {
			if (gui.screen() != null) {
				gui.screen().charTyped(c);
			}
		}
	}

	public void moveMouse(int x, int y) {
		mouseX = x;
		mouseY = y;
		if (gui.screen() != null) {
			gui.screen().mouseMoved(x, y);
		}
	}

	public void click(int x, int y, int button) {
		moveMouse(x, y);
		if (gui.screen() != null) {
			gui.screen().mouseClicked(new MouseButtonEvent(x, y, button, modifiers), false);
		}
	}

	/** Draws one frame, HUD then screen, and hands back what was drawn. */
	public GuiGraphicsExtractor render() {
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(guiWidth, guiHeight);
		gui.hud.extractItemHotbar(graphics, DeltaTracker.ZERO);
		Screen screen = gui.screen();
		if (screen != null) {
			screen.extractBackground(graphics, mouseX, mouseY, 0);
			screen.extractRenderState(graphics, mouseX, mouseY, 0);
		}
		return graphics;
	}
}

// Stand-in for Minecraft 26.1 (not the game): not a renderer; it keeps what a frame drew, in screen
// coordinates after the pose, so that a caller can read it back.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
	public record Fill(int x1, int y1, int x2, int y2, int color) {
	}

	public record Text(String text, int x, int y, int color) {
	}

	public record DrawnItem(ItemStack stack, int x, int y) {
	}

	public final List<Fill> fills = new ArrayList<>();
	public final List<Text> texts = new ArrayList<>();
	public final List<DrawnItem> items = new ArrayList<>();
	public List<Component> tooltip = List.of();
	private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
	private final int width;
	private final int height;

	public GuiGraphicsExtractor(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int guiWidth() {
		return width;
	}

	public int guiHeight() {
		return height;
	}

	public Matrix3x2fStack pose() {
		return pose;
	}

	private Vector2f at(int x, int y) {
		return pose.transformPosition(x, y, new Vector2f());
	}

	/**
	 * This stub stores the corners as given and does not reorder them when x1 exceeds x2, unlike
	 * Minecraft, which swaps them before filling.
	 */
	public void fill(int x1, int y1, int x2, int y2, int color) {
		Vector2f from = at(x1, y1);
		Vector2f to = at(x2, y2);
		fills.add(new Fill((int) from.x, (int) from.y, (int) to.x, (int) to.y, color));
	}

	public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
		text(font, text.getString(), x, y, color, shadow);
	}

	public void text(Font font, String text, int x, int y, int color, boolean shadow) {
		Vector2f at = at(x, y);
		texts.add(new Text(text, (int) at.x, (int) at.y, color));
	}

	public void item(ItemStack stack, int x, int y) {
		if (!stack.isEmpty()) {
			Vector2f at = at(x, y);
			items.add(new DrawnItem(stack.copy(), (int) at.x, (int) at.y));
		}
	}

	/**
	 * This stub draws only the count, where Minecraft also draws the durability bar and the
	 * cooldown overlay.
	 */
	public void itemDecorations(Font font, ItemStack stack, int x, int y) {
		if (stack.getCount() > 1) {
			String count = String.valueOf(stack.getCount());
			text(font, count, x + 17 - font.width(count), y + 9, 0xFFFFFFFF, true);
		}
	}

	public void setComponentTooltipForNextFrame(Font font, List<Component> lines, int x, int y) {
		tooltip = lines;
	}
}

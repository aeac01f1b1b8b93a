package com.callelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.callelin.client.AutoInventoryClient;
import com.callelin.client.ConfigScreen;
import com.callelin.client.PresetScreen;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class SettingsTest extends ModTestBase {
	private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("auto-inventory.json");

	/**
	 * Press then tick, for keys handled outside a screen.
	 */
	private void key(int key) {
		mc.keyPress(key);
		mc.tick();
	}

	@Test
	void iTogglesTheModWithNoScreenOpen() {
		key(GLFW.GLFW_KEY_I);
		// The § pairs are Minecraft formatting codes for the colours in the overlay.
		assertEquals("§bInventory Manager: §cDisabled", lastOverlay());
		ConfigManager.load();
		assertFalse(ConfigManager.config.enabled, "saved");
		key(GLFW.GLFW_KEY_I);
		assertEquals("§bInventory Manager: §aEnabled", lastOverlay());
	}

	@Test
	void whileDisabledScreensAndKeysDoNothing() {
		ConfigManager.config.lockedSlots.add(9);
		bind(AutoInventoryClient.sortPlayerKeyBinding, GLFW.GLFW_KEY_R);
		inv.setItem(10, stack(Items.COAL, 1));
		inv.setItem(11, stack(Items.COBBLESTONE, 1));
		openChest(chestOf());
		// Turning the mod off while the chest is open removes its buttons and search box at once.
		mc.keyPress(GLFW.GLFW_KEY_I);
		assertFalse(ConfigManager.config.enabled);
		assertEquals(List.of(0, 0, 0), List.of(widgets("⇅").size(), widgets("⚙").size(), widgets("Search").size()), "widgets rebuilt");
		GuiGraphicsExtractor frame = mc.render();
		assertTrue(frame.texts.stream().anyMatch(t -> t.text().equals("Inventory Manager: Off") && t.x() > 213 && t.y() == 6));
		assertFalse(frame.fills.stream().anyMatch(f -> f.color() == 0xFFFF3333), "no locks drawn");
		// The Alt-click is ignored while disabled, so the locks stay as [9].
		clickSlot(inv, 12, GLFW.GLFW_MOD_ALT);
		assertEquals(List.of(9), ConfigManager.config.lockedSlots);

		mc.setScreenAndShow(null);
		// R is pressed while disabled. After re-enabling, a tick sorts nothing, so that press was
		// used up rather than kept for later.
		key(GLFW.GLFW_KEY_R);
		ConfigManager.config.enabled = true;
		mc.tick();
		assertEquals(List.of("0 minecraft:air", "1 minecraft:coal", "1 minecraft:cobblestone"), contents(inv, 9, 11), "the sort key was used up");
	}

	@Test
	void configScreenOpensFromKAndTheGearAndGoesBack() {
		key(GLFW.GLFW_KEY_K);
		assertEquals("Sorting Settings", mc.gui.screen().getTitle().getString());
		// One press moves the type from Group Types to Alphabetical, which the reload below reads
		// back.
		press("Sort by: Group Types");
		// This config screen has no parent, so Esc leaves no screen open.
		mc.keyPress(GLFW.GLFW_KEY_ESCAPE);
		assertNull(mc.gui.screen());
		ConfigManager.load();
		assertEquals(AutoInventoryConfig.SortType.ALPHABETICAL, ConfigManager.config.primaryType, "Esc saves");

		Screen chest = openChest(chestOf());
		// Opened over the chest, the config screen returns to that same screen object when closed.
		mc.keyPress(GLFW.GLFW_KEY_K);
		assertTrue(mc.gui.screen() instanceof ConfigScreen);
		press("Save & Close");
		assertSame(chest, mc.gui.screen());
		assertEquals(2, widgets("⇅").size(), "the container screen has its buttons back");
		// The second gear on the chest screen also opens the config screen, and from there the
		// preset editor.
		press(widgets("⚙").get(1));
		press("Edit Inventory Presets");
		assertTrue(mc.gui.screen() instanceof PresetScreen);
	}

	@Test
	void directionLabelFollowsTheSortType() {
		mc.setScreenAndShow(new ConfigScreen(null));
		// Each pair is a button to press and the label expected afterwards. The order label
		// depends on the type (A to Z, Least to Most, Normal), and pressing it flips the order.
		// The last pressed flip leaves reverse on.
		String[][] steps = {{"Sort by: Group Types", "Order: A to Z"}, {"Order: A to Z", "Order: Z to A"},
				{"Sort by: Alphabetical", "Order: Least to Most"}, {"Order: Least to Most", "Order: Most to Least"},
				{"Sort by: Item Count", "Order: Normal"}, {"Order: Normal", "Order: Reverse"}};
		for (String[] step : steps) {
			press(step[0]);
			assertEquals(1, widgets(step[1]).size(), step[0]);
		}
		assertTrue(ConfigManager.config.reverse);
	}

	@Test
	void savedSettingsAreUsedAtTheNextStart() {
		mc.setScreenAndShow(new ConfigScreen(null));
		// This saves Alphabetical with Z to A order. The sort below, oak_log, diamond_sword, coal,
		// is that order read back by onInitialize.
		press("Sort by: Group Types");
		press("Order: A to Z");
		press("Save & Close");
		assertTrue(Files.exists(FILE));

		// Defaults come first, so the saved order can come back only from the file.
		ConfigManager.config = AutoInventoryConfig.createDefault();
		new AutoInventory().onInitialize();
		inv.setItem(9, stack(Items.COAL, 1));
		inv.setItem(10, stack(Items.OAK_LOG, 1));
		inv.setItem(11, stack(Items.DIAMOND_SWORD, 1));
		openInventory();
		press("⇅");
		assertEquals(List.of("1 minecraft:oak_log", "1 minecraft:diamond_sword", "1 minecraft:coal"), contents(inv, 9, 11));
	}

	@Test
	void aBrokenFileGivesTheDefaults() throws IOException {
		// Truncated JSON. The in-memory values are replaced by defaults, so enabled returns to
		// true and the type becomes GROUP_TYPES even though the file names ITEM_COUNT.
		Files.writeString(FILE, "{ \"primaryType\": \"ITEM_COUNT\", \"reverse\": tru");
		ConfigManager.config.enabled = false;
		ConfigManager.load();
		assertTrue(ConfigManager.config.enabled);
		assertEquals(AutoInventoryConfig.SortType.GROUP_TYPES, ConfigManager.config.primaryType);
	}
}

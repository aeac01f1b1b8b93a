/*
 * Edits a per-slot item preset table kept in ConfigManager.config.slotPresets, keyed by the
 * decimal string of an inventory slot index (hotbar 0-8, storage 9-35, offhand 40) and valued by
 * an item registry id, and saves the config after every change. init reloads the config and builds
 * the footer buttons plus a search box and a Clear Slot button that start hidden. Each frame
 * extractRenderState draws the slot grid and a sidebar chosen by selectedSlotIndex, and
 * mouseClicked repeats the same layout arithmetic to hit-test slots and search results. Panel
 * size, grid pitch and sidebar offsets are repeated in init, extractRenderState and mouseClicked,
 * so a layout change must be made in all three.
 */
package com.callelin.client;

import com.callelin.ConfigManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.lwjgl.glfw.GLFW;

/**
 * Selection is the only editing state: -1 shows the info text, any other value shows the search
 * box, the results grid and the Clear Slot button for that slot.
 */
public class PresetScreen extends Screen {
    /**
     * Reopened by onClose instead of leaving the screen stack empty.
     */
    private final Screen parentScreen;

    // Currently selected slot, -1 if none
    private int selectedSlotIndex = -1;

    // Side Panel Inputs
    private EditBox searchField;
    /**
     * Kept as a field because extractRenderState toggles its visibility every frame.
     */
    private Button clearSlotBtn;

    // Search results container
    private final List<ItemStack> searchResults = new ArrayList<>();
    /**
     * Starts as null so the first updateSearch call never matches it and always fills the results,
     * even for an empty query.
     */
    private String lastSearchQuery = null;

    public PresetScreen(Screen parentScreen) {
        super(Component.literal("Inventory Presets Editor"));
        this.parentScreen = parentScreen;
    }

    /**
     * Left empty because extractRenderState paints its own translucent overlay over the whole
     * screen.
     */
    @Override
    public void extractBackground(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        // No default background
    }

    @Override
    protected void init() {
        // Reloading on every widget build makes the grid show the stored presets; edits are
        // already saved as they happen, so nothing pending is lost.
        ConfigManager.load();

        // Total panel boundaries
        int panelWidth = 360;
        int panelHeight = 175;
        int panelX = (this.width - panelWidth) / 2;
        // The extra 20 lifts the panel to leave room for the footer; for example a height of 240
        // gives (240 - 175 - 20) / 2 = 22.
        int panelY = (this.height - panelHeight - 20) / 2;

        // 1. Footer actions, centered horizontally near the bottom of the screen
        int btnWidth = 100;
        int btnHeight = 20;
        int gap = 8;
        // Three buttons and two gaps give 316 pixels, so a width of 400 puts the first button at x
        // = 42.
        int totalWidth = btnWidth * 3 + gap * 2;
        int startX = (this.width - totalWidth) / 2;
        int btnY = this.height - 35;

        this.addRenderableWidget(Button.builder(Component.literal("Clear All"), btn -> {
            // Removes every slot's preset but keeps the current selection.
            ConfigManager.config.slotPresets.clear();
            ConfigManager.save();
        })
        .bounds(startX, btnY, btnWidth, btnHeight)
        .tooltip(Tooltip.create(Component.literal("Clear all slot presets")))
        .build());

        // onClose saves before returning, so this button needs no save of its own.
        this.addRenderableWidget(Button.builder(Component.literal("Save & Back"), btn -> this.onClose())
                .bounds(startX + btnWidth + gap, btnY, btnWidth, btnHeight)
                .tooltip(Tooltip.create(Component.literal("Save presets and return to options")))
                .build());

        this.addRenderableWidget(Button.builder(Component.literal("Copy Inventory"), btn -> {
            // Without a player (for example when opened outside a world) the button does nothing.
            if (this.minecraft != null && this.minecraft.player != null) {
                // The table is replaced rather than merged, so a slot that is empty in the
                // inventory loses its old preset.
                ConfigManager.config.slotPresets.clear();
                // After 35 the step jumps straight to 40, so the loop visits 0-35 and then 40,
                // skipping 36-39, which the grid does not show, and ends when i becomes 41.
                for (int i = 0; i <= 40; i = (i == 35) ? 40 : i + 1) { // Main Inventory (0-35) and Offhand (40)
                    ItemStack stack = this.minecraft.player.getInventory().getItem(i);
                    if (!stack.isEmpty()) {
                        // Stored as the full registry id string, which drawSlot and
                        // drawSlotTooltip parse back into an item.
                        String itemId = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
                        ConfigManager.config.slotPresets.put(String.valueOf(i), itemId);
                    }
                }
                ConfigManager.save();
            }
        })
        .bounds(startX + 2 * (btnWidth + gap), btnY, btnWidth, btnHeight)
        .tooltip(Tooltip.create(Component.literal("Copy current items in your inventory into presets")))
        .build());

        // 2. Configure Sidebar Item Selector Search Panel
        int configX = panelX + 245;

        // Placed in the sidebar column just below the "Search Item:" label drawn at panelY + 28;
        // its text drives updateSearch every frame.
        this.searchField = new EditBox(this.font, configX, panelY + 40, 100, 14, Component.literal("Search Item"));
        this.searchField.setHint(Component.literal("Search..."));
        // Only the starting state; extractRenderState sets visibility from the selection on every
        // frame.
        this.searchField.setVisible(false);
        this.addRenderableWidget(this.searchField);

        this.clearSlotBtn = Button.builder(Component.literal("Clear Slot"), btn -> {
            if (selectedSlotIndex != -1) {
                // Removing a slot with no preset leaves the table unchanged, but the config is
                // still saved.
                ConfigManager.config.slotPresets.remove(String.valueOf(selectedSlotIndex));
                ConfigManager.save();
            }
        })
        .bounds(configX, panelY + 140, 100, 18)
        .tooltip(Tooltip.create(Component.literal("Clear preset for the selected slot")))
        .build();
        this.clearSlotBtn.visible = false;
        this.addRenderableWidget(this.clearSlotBtn);
    }

    /**
     * Order matters: panel and slots first, then widgets through super, then tooltips, so tooltips
     * are registered after the widgets are drawn.
     */
    @Override
    public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Dim the background with a translucent overlay
        guiGraphics.fill(0, 0, this.width, this.height, 0x80101010);

        // Main Wide Panel
        int panelWidth = 360;
        int panelHeight = 175;
        int panelX = (this.width - panelWidth) / 2;
        // Must stay identical to the values in init and mouseClicked, or drawn slots and click
        // targets drift apart.
        int panelY = (this.height - panelHeight - 20) / 2;

        // A dark fill followed by four 1-pixel strips for the top, bottom, left and right border.
        guiGraphics.fill(panelX, panelY, panelX + panelWidth, panelY + panelHeight, 0xD0101010);
        guiGraphics.fill(panelX, panelY, panelX + panelWidth, panelY + 1, 0xFF404040);
        guiGraphics.fill(panelX, panelY + panelHeight - 1, panelX + panelWidth, panelY + panelHeight, 0xFF404040);
        guiGraphics.fill(panelX, panelY + 1, panelX + 1, panelY + panelHeight - 1, 0xFF404040);
        guiGraphics.fill(panelX + panelWidth - 1, panelY + 1, panelX + panelWidth, panelY + panelHeight - 1, 0xFF404040);

        // Render Title
        guiGraphics.text(this.font, this.title, panelX + 15, panelY + 10, 0xFFFFFFFF, true);

        // 1. Draw main inventory grid using the real slot indices
        int slotSize = 20;
        int slotGap = 4;
        int gridStartX = panelX + 15;
        // Slots are 20 pixels with a 4-pixel gap, a pitch of 24, so the three storage rows start
        // at gridStartY, +24 and +48.
        int gridStartY = panelY + 30;

        // Draw Storage Slots (Indices 9-35)
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Row 0 holds indices 9-17 and each row adds 9; for example row 1, column 2 gives
                // 9 + 9 + 2 = 20.
                int slotIndex = 9 + row * 9 + col;
                int x = gridStartX + col * (slotSize + slotGap);
                int y = gridStartY + row * (slotSize + slotGap);
                drawSlot(guiGraphics, x, y, slotIndex, mouseX, mouseY);
            }
        }

        // Draw Hotbar Slots (Indices 0-8) positioned with distinct spacing offset
        int hotbarStartY = gridStartY + 3 * (slotSize + slotGap) + 12;
        // The hotbar sits 3 * 24 + 12 = 84 pixels below gridStartY, the 12 separating it from the
        // storage rows.
        for (int col = 0; col < 9; col++) {
            int slotIndex = col;
            int x = gridStartX + col * (slotSize + slotGap);
            int y = hotbarStartY;
            drawSlot(guiGraphics, x, y, slotIndex, mouseX, mouseY);
        }

        // Draw Offhand Slot (Index 40) beside Hotbar grids
        int ox = gridStartX + 9 * (slotSize + slotGap) + 6;
        // The offhand slot shares the hotbar row, 9 * 24 + 6 = 222 pixels right of gridStartX.
        int oy = hotbarStartY;
        drawSlot(guiGraphics, ox, oy, 40, mouseX, mouseY);

        // Render Configuration Sidebar Panel based on selection
        boolean hasSelected = selectedSlotIndex != -1;
        // Visibility is set before super draws the widgets, so a selection change shows or hides
        // them in the same frame.
        searchField.setVisible(hasSelected);
        clearSlotBtn.visible = hasSelected;

        if (hasSelected) {
            int configX = panelX + 245;
            // Storage slots are numbered from 1, so index 9 reads "Slot 1" and 35 reads "Slot 27";
            // hotbar index 0 reads "Hotbar Slot 1".
            String slotName = (selectedSlotIndex == 40) ? "Offhand Slot" :
                    (selectedSlotIndex < 9 ? "Hotbar Slot " + (selectedSlotIndex + 1) : "Slot " + (selectedSlotIndex - 8));

            guiGraphics.text(this.font, Component.literal("Edit: " + slotName), configX, panelY + 10, 0xFF55FFFF, true);
            // The leading section sign code colours the label gray and overrides the white colour
            // argument.
            guiGraphics.text(this.font, Component.literal("§7Search Item:"), configX, panelY + 28, 0xFFFFFFFF, true);

            // Refresh results when the query changes
            updateSearch(searchField.getValue());

            // Draw search results matrix
            int resultsX = configX;
            int resultsY = panelY + 60;
            int cols = 5;
            int size = 18;
            int gap = 2;

            // Results fill five columns at a 20-pixel pitch, so the 15-item cap from updateSearch
            // fits in three rows; for example k = 7 lands at column 2, row 1, 40 pixels right and
            // 20 down.
            for (int k = 0; k < searchResults.size(); k++) {
                int col = k % cols;
                int row = k / cols;
                int rx = resultsX + col * (size + gap);
                int ry = resultsY + row * (size + gap);

                // Half-open bounds, so the pixel at rx + size belongs to the next cell.
                boolean hovered = mouseX >= rx && mouseX < rx + size && mouseY >= ry && mouseY < ry + size;
                int bgColor = hovered ? 0xFF555555 : 0xFF2A2A2A;
                guiGraphics.fill(rx, ry, rx + size, ry + size, bgColor);

                // Result cell borders
                guiGraphics.fill(rx, ry, rx + size, ry + 1, 0xFF3C3C3C);
                guiGraphics.fill(rx, ry + size - 1, rx + size, ry + size, 0xFF121212);
                guiGraphics.fill(rx, ry, rx + 1, ry + size, 0xFF3C3C3C);
                guiGraphics.fill(rx + size - 1, ry, rx + size, ry + size, 0xFF121212);

                ItemStack stack = searchResults.get(k);
                // The 16-pixel icon is inset 1 pixel inside the 18-pixel cell.
                guiGraphics.item(stack, rx + 1, ry + 1);
            }
        } else {
            int configX = panelX + 245;
            guiGraphics.text(this.font, Component.literal("Presets Info"), configX, panelY + 10, 0xFFFFFF55, true);

            // Each line is drawn 10 pixels below the previous one, starting at panelY + 28; the
            // empty string leaves a blank line.
            List<String> infoLines = List.of(
                "§7Select any slot",
                "§7in the grid to",
                "§7configure its",
                "§7preset item.",
                "",
                "§7Presets ensure",
                "§7specific items",
                "§7auto-swap to",
                "§7target slots."
            );

            for (int idx = 0; idx < infoLines.size(); idx++) {
                guiGraphics.text(this.font, Component.literal(infoLines.get(idx)), configX, panelY + 28 + idx * 10, 0xFFCCCCCC, true);
            }
        }

        // Re-extract button overlays inside screen render state via super call
        super.extractRenderState(guiGraphics, mouseX, mouseY, partialTick);

        // 2. Slot hover tooltips
        for (int row = 0; row < 3; row++) {
            // The hit tests repeat the drawing geometry; the literal 20 must match slotSize.
            for (int col = 0; col < 9; col++) {
                int slotIndex = 9 + row * 9 + col;
                int x = gridStartX + col * (slotSize + slotGap);
                int y = gridStartY + row * (slotSize + slotGap);
                if (mouseX >= x && mouseX < x + 20 && mouseY >= y && mouseY < y + 20) {
                    drawSlotTooltip(guiGraphics, slotIndex, mouseX, mouseY);
                }
            }
        }

        for (int col = 0; col < 9; col++) {
            int slotIndex = col;
            int x = gridStartX + col * (slotSize + slotGap);
            int y = hotbarStartY;
            if (mouseX >= x && mouseX < x + 20 && mouseY >= y && mouseY < y + 20) {
                drawSlotTooltip(guiGraphics, slotIndex, mouseX, mouseY);
            }
        }

        if (mouseX >= ox && mouseX < ox + 20 && mouseY >= oy && mouseY < oy + 20) {
            drawSlotTooltip(guiGraphics, 40, mouseX, mouseY);
        }

        // Register hover tooltips for search matrix results
        if (hasSelected) {
            // Same geometry as the results drawn above; it must stay in step with that loop and
            // with mouseClicked.
            int configX = panelX + 245;
            int resultsX = configX;
            int resultsY = panelY + 60;
            int cols = 5;
            int size = 18;
            int gap = 2;
            for (int k = 0; k < searchResults.size(); k++) {
                int col = k % cols;
                int row = k / cols;
                int rx = resultsX + col * (size + gap);
                int ry = resultsY + row * (size + gap);
                if (mouseX >= rx && mouseX < rx + size && mouseY >= ry && mouseY < ry + size) {
                    ItemStack stack = searchResults.get(k);
                    List<Component> tooltipLines = new ArrayList<>();
                    tooltipLines.add(stack.getHoverName());
                    tooltipLines.add(Component.literal("§aClick to set as preset"));
                    // Only registered when a slot is selected, because the results grid is hidden
                    // otherwise.
                    guiGraphics.setComponentTooltipForNextFrame(this.font, tooltipLines, mouseX, mouseY);
                }
            }
        }
    }

    /**
     * Draws one 20-pixel slot frame, brightened when hovered, with a yellow outline for the
     * selected slot or a corner mark for the hotbar or offhand, then the preset item icon if one
     * is stored for slotIndex.
     */
    private void drawSlot(GuiGraphicsExtractor guiGraphics, int x, int y, int slotIndex, int mouseX, int mouseY) {
        boolean hovered = mouseX >= x && mouseX < x + 20 && mouseY >= y && mouseY < y + 20;

        // Draw base empty slot frame
        int bgColor = hovered ? 0xFF555555 : 0xFF2E2E2E;
        guiGraphics.fill(x, y, x + 20, y + 20, bgColor);

        // Simple sleek border
        guiGraphics.fill(x, y, x + 20, y + 1, 0xFF4F4F4F);
        guiGraphics.fill(x, y + 19, x + 20, y + 20, 0xFF151515);
        guiGraphics.fill(x, y, x + 1, y + 20, 0xFF4F4F4F);
        guiGraphics.fill(x + 19, y, x + 20, y + 20, 0xFF151515);

        // Mark selected
        if (slotIndex == selectedSlotIndex) {
            // The selected outline takes the place of the corner marks, so a selected hotbar or
            // offhand slot loses its mark while selected.
            guiGraphics.fill(x, y, x + 20, y + 1, 0xFFFFFF00);
            guiGraphics.fill(x, y + 19, x + 20, y + 20, 0xFFFFFF00);
            guiGraphics.fill(x, y, x + 1, y + 20, 0xFFFFFF00);
            guiGraphics.fill(x + 19, y, x + 20, y + 20, 0xFFFFFF00);
        } else if (slotIndex == 40) {
            // Offhand corner mark
            guiGraphics.fill(x + 1, y + 1, x + 4, y + 2, 0xFFFF55FF);
            guiGraphics.fill(x + 1, y + 1, x + 2, y + 4, 0xFFFF55FF);
        } else if (slotIndex < 9) {
            // Hotbar index mark
            guiGraphics.fill(x + 1, y + 1, x + 4, y + 2, 0xFF5555FF);
            guiGraphics.fill(x + 1, y + 1, x + 2, y + 4, 0xFF5555FF);
        }

        // Draw stored preset item icon if it exists
        String presetItem = ConfigManager.config.slotPresets.get(String.valueOf(slotIndex));
        // Null means no preset is stored for this slot, and only the empty frame is drawn.
        if (presetItem != null) {
            // An id not found in the item registry gives ItemStack.EMPTY, so the slot is drawn
            // empty instead of failing.
            ItemStack stack = BuiltInRegistries.ITEM.get(Identifier.parse(presetItem))
                    .map(ItemStack::new)
                    .orElse(ItemStack.EMPTY);
            if (!stack.isEmpty() && stack.getItem() != Items.AIR) {
                guiGraphics.item(stack, x + 2, y + 2);
                guiGraphics.itemDecorations(this.font, stack, x + 2, y + 2);
            }
        }
    }

    /**
     * Builds the hover text for one slot: its name, then either the preset item or "No Preset
     * Set", then the click hint.
     */
    private void drawSlotTooltip(GuiGraphicsExtractor guiGraphics, int slotIndex, int mouseX, int mouseY) {
        List<Component> lines = new ArrayList<>();
        String key = String.valueOf(slotIndex);
        String presetItem = ConfigManager.config.slotPresets.get(key);

        String slotName = (slotIndex == 40) ? "Offhand Slot" :
                (slotIndex < 9 ? "Hotbar Slot " + (slotIndex + 1) : "Inventory Slot " + (slotIndex - 8));
        lines.add(Component.literal("§b" + slotName));

        if (presetItem != null) {
            ItemStack stack = BuiltInRegistries.ITEM.get(Identifier.parse(presetItem))
                    .map(ItemStack::new)
                    .orElse(ItemStack.EMPTY);
            // Falls back to the raw stored id when the registry has no such item, so the preset
            // stays visible even though drawSlot shows no icon.
            String itemName = stack.isEmpty() ? presetItem : stack.getHoverName().getString();
            lines.add(Component.literal("§ePreset: §r" + itemName));
            lines.add(Component.literal("§7Click to select slot"));
        } else {
            lines.add(Component.literal("§7No Preset Set"));
            lines.add(Component.literal("§7Click to select slot"));
        }

        guiGraphics.setComponentTooltipForNextFrame(this.font, lines, mouseX, mouseY);
    }

    /**
     * Rebuilds searchResults only when the text differs from the last call, because
     * extractRenderState calls this every frame and a full registry scan each frame would be
     * costly.
     */
    private void updateSearch(String query) {
        if (query.equals(lastSearchQuery)) return;
        lastSearchQuery = query;
        searchResults.clear();

        // An empty query shows a fixed list of 15 common items instead of scanning the registry.
        if (query.isEmpty()) {
            // Default suggestions when the query is empty
            List<Item> defaults = List.of(
                Items.GOLDEN_APPLE, Items.ENCHANTED_GOLDEN_APPLE, Items.ENDER_PEARL, Items.TOTEM_OF_UNDYING,
                Items.DIAMOND_SWORD, Items.DIAMOND_PICKAXE, Items.DIAMOND_AXE, Items.DIAMOND_SHOVEL,
                Items.COBBLESTONE, Items.OAK_LOG, Items.COAL, Items.IRON_INGOT, Items.BOW, Items.SHIELD, Items.WATER_BUCKET
            );
            for (Item item : defaults) {
                searchResults.add(new ItemStack(item));
            }
            return;
        }

        // Trimming happens after the empty check, so a query of only spaces becomes "" here,
        // matches every item, and lists the first 15 registry entries.
        String search = query.toLowerCase().trim();
        int count = 0;
        // Items are taken in registry iteration order and the scan stops at 15 matches, so later
        // matches are never shown.
        for (Item item : BuiltInRegistries.ITEM) {
            String name = item.getDescriptionId();
            // Matches against the translated name in the current language as well as the registry
            // id.
            String friendlyName = Component.translatable(name).getString().toLowerCase();
            String id = BuiltInRegistries.ITEM.getKey(item).toString().toLowerCase();

            if (friendlyName.contains(search) || id.contains(search)) {
                searchResults.add(new ItemStack(item));
                count++;
                if (count >= 15) break; // Limit to 15 results
            }
        }
    }

    /**
     * Handles left clicks on grid slots and search results before the widgets; any other click
     * falls through to super.
     */
    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        double mouseX = event.x();
        double mouseY = event.y();
        int button = event.button();

        // Button 0 is the left mouse button; other buttons go straight to super.
        if (button == 0) {
            int slotSize = 20;
            int slotGap = 4;
            int gridStartX = ((this.width - 360) / 2) + 15;
            // Recomputes the panel origin from the same constants as extractRenderState, since
            // positions are not stored between frames.
            int gridStartY = ((this.height - 175 - 20) / 2) + 30;

            // Storage slots hit check
            for (int row = 0; row < 3; row++) {
                for (int col = 0; col < 9; col++) {
                    int slotIndex = 9 + row * 9 + col;
                    int x = gridStartX + col * (slotSize + slotGap);
                    int y = gridStartY + row * (slotSize + slotGap);
                    if (mouseX >= x && mouseX < x + 20 && mouseY >= y && mouseY < y + 20) {
                        selectedSlotIndex = slotIndex;
                        // Clearing the text makes the next updateSearch show the default
                        // suggestions for the newly selected slot.
                        searchField.setValue(""); // Clear search string on slot selection
                        return true;
                    }
                }
            }

            // Hotbar slots hit check
            int hotbarStartY = gridStartY + 3 * (slotSize + slotGap) + 12;
            for (int col = 0; col < 9; col++) {
                int slotIndex = col;
                int x = gridStartX + col * (slotSize + slotGap);
                int y = hotbarStartY;
                if (mouseX >= x && mouseX < x + 20 && mouseY >= y && mouseY < y + 20) {
                    selectedSlotIndex = slotIndex;
                    searchField.setValue("");
                    return true;
                }
            }

            // Offhand hit check
            int ox = gridStartX + 9 * (slotSize + slotGap) + 6;
            int oy = hotbarStartY;
            if (mouseX >= ox && mouseX < ox + 20 && mouseY >= oy && mouseY < oy + 20) {
                selectedSlotIndex = 40;
                searchField.setValue("");
                return true;
            }

            // Check item search result grid click assignments
            if (selectedSlotIndex != -1) {
                // Result cells are only clickable while a slot is selected, matching when they are
                // drawn.
                int configX = ((this.width - 360) / 2) + 245;
                int resultsX = configX;
                int resultsY = ((this.height - 175 - 20) / 2) + 60;
                int cols = 5;
                int size = 18;
                int gap = 2;

                for (int k = 0; k < searchResults.size(); k++) {
                    int col = k % cols;
                    int row = k / cols;
                    int rx = resultsX + col * (size + gap);
                    int ry = resultsY + row * (size + gap);
                    if (mouseX >= rx && mouseX < rx + size && mouseY >= ry && mouseY < ry + size) {
                        ItemStack stack = searchResults.get(k);
                        String itemId = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
                        // Overwrites any existing preset for the slot; the selection stays, so
                        // another click replaces it again.
                        ConfigManager.config.slotPresets.put(String.valueOf(selectedSlotIndex), itemId);
                        ConfigManager.save();
                        return true;
                    }
                }
            }
        }
        // Reached when no slot or result was hit, so the footer buttons, the search box and Clear
        // Slot get their clicks here.
        return super.mouseClicked(event, doubleClick);
    }

    /**
     * While the search box has focus, keys go to it first and Escape only removes focus.
     */
    @Override
    public boolean keyPressed(KeyEvent keyEvent) {
        int keyCode = keyEvent.key();
        if (searchField != null && searchField.isFocused()) {
            // The first Escape unfocuses the search box instead of closing the screen; a second
            // Escape reaches super and closes it.
            if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
                searchField.setFocused(false);
                return true;
            }
            // Keys the search box does not consume still reach the screen's default handling.
            return searchField.keyPressed(keyEvent) || super.keyPressed(keyEvent);
        }
        return super.keyPressed(keyEvent);
    }

    /**
     * Saves once more and reopens the parent screen rather than running the default close.
     */
    @Override
    public void onClose() {
        ConfigManager.save();
        if (this.minecraft != null) {
            this.minecraft.setScreenAndShow(this.parentScreen);
        }
    }
}

/*
 * A settings screen that lets the player cycle the sort type, flip the sort direction, open the
 * preset editor, and then save and return to the screen that opened it. Every button edits the
 * shared static ConfigManager.config directly. The config is reloaded in init before the widgets
 * are built and saved in onClose, so changes persist only through that close path. The direction
 * label depends on the current sort type, so the type button also refreshes the direction button.
 */
package com.callelin.client;

import com.callelin.AutoInventoryConfig;
import com.callelin.ConfigManager;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigScreen extends Screen {
    private final Screen parentScreen;
    /**
     * Kept as a field so the type button's handler can relabel it whenever the sort type changes.
     */
    private Button directionBtn;

    public ConfigScreen(Screen parentScreen) {
        super(Component.literal("Sorting Settings"));
        this.parentScreen = parentScreen;
    }

    @Override
    protected void init() {
        // Loaded before any label is built, so the buttons open showing the stored values.
        ConfigManager.load();

        int panelWidth = 220;
        int panelHeight = 140;
        // This centres the panel; for example, on a screen 480 wide, startX is (480 - 220) / 2 =
        // 130.
        int startX = (this.width - panelWidth) / 2;
        int startY = (this.height - panelHeight) / 2;

        // 1. Sort Type Button
        Button typeBtn = Button.builder(Component.literal(getSortTypeLabel()), btn -> {
            AutoInventoryConfig.SortType[] types = AutoInventoryConfig.SortType.values();
            // Advances to the next enum constant and wraps with the modulo, so the last constant
            // cycles back to the first.
            ConfigManager.config.primaryType = types[(ConfigManager.config.primaryType.ordinal() + 1) % types.length];
            btn.setMessage(Component.literal(getSortTypeLabel()));
            // The direction button is assigned after this button is built, so the handler guards
            // against it not existing yet.
            if (directionBtn != null) {
                directionBtn.setMessage(Component.literal(getDirectionLabel()));
            }
        })
        .bounds(startX + 10, startY + 28, 200, 20)
        .tooltip(Tooltip.create(Component.literal("Click to change how items are sorted")))
        .build();
        this.addRenderableWidget(typeBtn);

        // 2. Direction Button
        this.directionBtn = Button.builder(Component.literal(getDirectionLabel()), btn -> {
            ConfigManager.config.reverse = !ConfigManager.config.reverse;
            btn.setMessage(Component.literal(getDirectionLabel()));
        })
        .bounds(startX + 10, startY + 52, 200, 20)
        .tooltip(Tooltip.create(Component.literal("Click to toggle sorting direction")))
        .build();
        this.addRenderableWidget(this.directionBtn);

        // 3. Edit Presets Button
        Button presetBtn = Button.builder(Component.literal("Edit Inventory Presets"), btn -> {
            // The screen may not be attached to a client yet, in which case the click does
            // nothing.
            if (this.minecraft != null) {
                // Passing this screen as the parent lets the preset editor return here.
                this.minecraft.setScreenAndShow(new PresetScreen(this));
            }
        })
        .bounds(startX + 10, startY + 76, 200, 20)
        .tooltip(Tooltip.create(Component.literal("Configure specific items to lock into specific inventory slots")))
        .build();
        this.addRenderableWidget(presetBtn);

        // 4. Save & Close Button
        this.addRenderableWidget(Button.builder(Component.literal("Save & Close"), btn -> this.onClose())
                .bounds(startX + 50, startY + 106, 120, 20)
                .tooltip(Tooltip.create(Component.literal("Save settings and go back")))
                .build());
    }

    private String getSortTypeLabel() {
        return switch (ConfigManager.config.primaryType) {
            case ALPHABETICAL -> "Sort by: Alphabetical";
            case ITEM_COUNT -> "Sort by: Item Count";
            // Any constant other than the two named above gets the group label.
            default -> "Sort by: Group Types";
        };
    }

    private String getDirectionLabel() {
        if (ConfigManager.config.primaryType == AutoInventoryConfig.SortType.ALPHABETICAL) {
            return ConfigManager.config.reverse ? "Order: Z to A" : "Order: A to Z";
        } else if (ConfigManager.config.primaryType == AutoInventoryConfig.SortType.ITEM_COUNT) {
            // For item count, the non-reversed order is largest stacks first.
            return ConfigManager.config.reverse ? "Order: Least to Most" : "Order: Most to Least";
        } else {
            return ConfigManager.config.reverse ? "Order: Reverse" : "Order: Normal";
        }
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {}

    @Override
    public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Dimmed backdrop for focus
        guiGraphics.fill(0, 0, this.width, this.height, 0x80101010);

        // This must match the geometry in init, or the panel would not sit behind the buttons,
        // which occupy rows 28 to 126 of the 140-pixel panel.
        int panelWidth = 220;
        int panelHeight = 140;
        int startX = (this.width - panelWidth) / 2;
        int startY = (this.height - panelHeight) / 2;

        // Background panel with semi-transparent dark grey
        guiGraphics.fill(startX, startY, startX + panelWidth, startY + panelHeight, 0xD0101010);

        // One-pixel borders
        guiGraphics.fill(startX, startY, startX + panelWidth, startY + 1, 0xFF404040);
        guiGraphics.fill(startX, startY + panelHeight - 1, startX + panelWidth, startY + panelHeight, 0xFF404040);
        // The side borders start and end one pixel in, so they don't overlap the top and bottom
        // lines at the corners.
        guiGraphics.fill(startX, startY + 1, startX + 1, startY + panelHeight - 1, 0xFF404040);
        guiGraphics.fill(startX + panelWidth - 1, startY + 1, startX + panelWidth, startY + panelHeight - 1, 0xFF404040);

        // The widgets are drawn after the panel so they appear on top of it; the title is drawn
        // last.
        super.extractRenderState(guiGraphics, mouseX, mouseY, partialTick);

        // Centered title
        int textWidth = this.font.width(this.title);
        guiGraphics.text(this.font, this.title, this.width / 2 - textWidth / 2, startY + 8, 0xFFFFFFFF, true);
    }

    @Override
    public void onClose() {
        // Saved before switching screens, so the parent sees the persisted settings.
        ConfigManager.save();
        if (this.minecraft != null) {
            this.minecraft.setScreenAndShow(this.parentScreen);
        }
    }
}

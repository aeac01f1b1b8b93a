/*
 * Adds inventory-management controls to every container screen except the creative inventory: a
 * search box that dims non-matching slots, sort, move and config buttons laid out by menu type,
 * Alt/Ctrl-click slot locking, a double-press guard on dropping from locked slots, and keybinds.
 * The search box is created in init and then read by key handling and slot drawing. The
 * locked-slot list in ConfigManager.config is changed by clicks and saved. Slot drawing and every
 * ClientInventoryManager call read that same list. Every hook returns early when the mod is
 * disabled, except that key handling checks the toggle binding before that test.
 */
package com.callelin.client.mixin;

import com.callelin.ConfigManager;
import com.callelin.client.AutoInventoryClient;
import com.callelin.client.ClientInventoryManager;
import com.callelin.client.ConfigScreen;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.DispenserMenu;
import net.minecraft.world.inventory.HopperMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Extends Screen only so that font, minecraft, width, addRenderableWidget and rebuildWidgets can
 * be used; the shadowed fields mirror the target screen's own fields.
 */
@Mixin(AbstractContainerScreen.class)
public abstract class AbstractContainerScreenMixin<T extends AbstractContainerMenu> extends Screen {

	/**
	 * Screen position of the background's left edge; every widget position is an offset from
	 * leftPos and topPos.
	 */
	@Shadow
	protected int leftPos;

	@Shadow
	protected int topPos;

	/**
	 * Buttons are anchored to the background's right edge by subtracting fixed offsets from
	 * imageWidth.
	 */
	@Shadow
	protected int imageWidth;

	@Shadow
	protected int imageHeight;

	/**
	 * The open menu, passed unchanged to every ClientInventoryManager call.
	 */
	@Shadow
	protected T menu;

	/**
	 * Null when the mouse is over no slot; lock clicks and drop protection do nothing in that
	 * case.
	 */
	@Shadow
	protected Slot hoveredSlot;

	/**
	 * Stays null when init returned early, so every reader checks for null first.
	 */
	@Unique
	private EditBox autoInventory$searchBox;

	/**
	 * Exists only to satisfy Screen's constructor so the class compiles.
	 */
	protected AbstractContainerScreenMixin(Component title) {
		super(title);
	}

	/**
	 * Runs after the vanilla init, when leftPos and topPos already hold their final values.
	 */
	@Inject(method = "init", at = @At("TAIL"))
	private void onInit(CallbackInfo ci) {
		if (!ConfigManager.config.enabled)
			return;
		// Check if we are in creative mode to avoid adding buttons there
		if (this.getClass().getSimpleName().equals("CreativeModeInventoryScreen")) {
			return;
		}

		// Search Bar
		this.autoInventory$searchBox = new EditBox(this.font, this.leftPos + 8, this.topPos - 18, 110, 12,
				Component.literal("Search"));
		// The hint text shows only while the box is empty.
		this.autoInventory$searchBox.setHint(Component.literal("Search..."));
		this.autoInventory$searchBox.setTooltip(Tooltip.create(Component.literal(
				"Search items. Syntax:\n- #tag for tags\n- t:type for types (block, tool, armor)\n- a:char for starting letter")));
		// Registering the box as a widget lets the screen handle focus and mouse clicks for it;
		// key presses are intercepted in onKeyPressed.
		this.addRenderableWidget(this.autoInventory$searchBox);

		// Uses exact class comparison, so any menu other than the player's own InventoryMenu
		// counts as a container, furnaces included.
		boolean isContainer = this.menu != null && this.menu.getClass() != InventoryMenu.class;

		// Storage menus get a top row and a bottom row of buttons, and other containers get only
		// the bottom row. With imageWidth 176, the three buttons sit at leftPos+157, +141 and
		// +125, each 14 wide, leaving 2-pixel gaps. The lambdas read ConfigManager.config when
		// clicked, so settings changed in ConfigScreen take effect without running init again.
		if (isContainer) {
			// Check if the container type is "storage" (not a furnace, enchanting table,
			// etc.)
			if (isStorageContainer(this.menu)) {
				// 1. Sort Container Button (Top Right)
				this.addRenderableWidget(
						Button.builder(Component.literal("⇅"),
								btn -> ClientInventoryManager.sortContainer(this.menu,
										ConfigManager.config.primaryType, ConfigManager.config.reverse,
										ConfigManager.config.lockedSlots))
								.bounds(this.leftPos + this.imageWidth - 19, this.topPos + 6, 14, 14)
								.tooltip(Tooltip
										.create(Component.translatable("tooltip.auto-inventory.sort_container")))
								.build());

				// 2. Move to Player Button (Top Right Left)
				this.addRenderableWidget(
						Button.builder(Component.literal("↓"),
								btn -> ClientInventoryManager.moveToPlayer(this.menu, ConfigManager.config.lockedSlots))
								.bounds(this.leftPos + this.imageWidth - 35, this.topPos + 6, 14, 14)
								.tooltip(Tooltip
										.create(Component.translatable("tooltip.auto-inventory.move_to_player")))
								.build());

				// 3. Config Button (Top Right Left 2)
				this.addRenderableWidget(
						Button.builder(Component.literal("⚙"), btn -> {
							// Passes the current screen to ConfigScreen.
							if (this.minecraft != null) {
								this.minecraft.setScreenAndShow(new ConfigScreen(this));
							}
						}).bounds(this.leftPos + this.imageWidth - 51, this.topPos + 6, 14, 14)
								.tooltip(Tooltip
										.create(Component.literal("Configure Sorting Rules")))
								.build());
			}

			// 1. Sort Player Button (Bottom Right)
			this.addRenderableWidget(Button.builder(Component.literal("⇅"),
					btn -> ClientInventoryManager.sortPlayer(this.menu, ConfigManager.config.primaryType,
							ConfigManager.config.reverse, ConfigManager.config.lockedSlots))
					.bounds(this.leftPos + this.imageWidth - 19, this.topPos + this.imageHeight - 95, 14, 14)
					.tooltip(Tooltip
							.create(Component.translatable("tooltip.auto-inventory.sort_player")))
					.build());

			// 2. Move TO Container (Bottom Right Left)
			this.addRenderableWidget(Button.builder(Component.literal("↑"),
					btn -> ClientInventoryManager.moveToContainer(this.menu, ConfigManager.config.lockedSlots))
					.bounds(this.leftPos + this.imageWidth - 35, this.topPos + this.imageHeight - 95, 14, 14)
					.tooltip(Tooltip
							.create(Component.translatable("tooltip.auto-inventory.move_to_container")))
					.build());

			// 3. Config Button (Bottom Right Left 2)
			this.addRenderableWidget(Button.builder(Component.literal("⚙"), btn -> {
				if (this.minecraft != null) {
					this.minecraft.setScreenAndShow(new ConfigScreen(this));
				}
			}).bounds(this.leftPos + this.imageWidth - 51, this.topPos + this.imageHeight - 95, 14, 14)
					.tooltip(Tooltip
							.create(Component.literal("Configure Sorting Rules")))
					.build());
		} else {
			// Inventory Only Mode (Creative is already excluded)
			// Sort Player Button (Top Right Area)
			this.addRenderableWidget(Button.builder(Component.literal("⇅"),
					btn -> ClientInventoryManager.sortPlayer(this.menu, ConfigManager.config.primaryType,
							ConfigManager.config.reverse, ConfigManager.config.lockedSlots))
					.bounds(this.leftPos + this.imageWidth - 19, this.topPos + 6, 14, 14)
					.tooltip(Tooltip
							.create(Component.translatable("tooltip.auto-inventory.sort_player")))
					.build());

			// Config Button (Top Right Area, Left of Sort)
			this.addRenderableWidget(Button.builder(Component.literal("⚙"), btn -> {
				if (this.minecraft != null) {
					this.minecraft.setScreenAndShow(new ConfigScreen(this));
				}
			}).bounds(this.leftPos + this.imageWidth - 35, this.topPos + 6, 14, 14)
					.tooltip(Tooltip
							.create(Component.literal("Configure Sorting Rules")))
					.build());
		}
	}

	/**
	 * Hooked at HEAD and cancellable, so a lock-toggle click returns true before vanilla
	 * slot-click handling runs.
	 */
	@Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
	private void onMouseClicked(MouseButtonEvent event, boolean doubleClick, CallbackInfoReturnable<Boolean> cir) {
		if (!ConfigManager.config.enabled)
			return;
		// Alt/Ctrl + Left Click to lock/unlock
		if ((event.hasAltDown() || event.hasControlDown()) && event.button() == 0 && this.hoveredSlot != null) {
			// Unwraps any slot wrapper first, so the index comes from the player's Inventory.
			Slot slot = autoInventory$getRealSlot(this.hoveredSlot);
			// Only player inventory slots can be locked. The stored index is the inventory index,
			// so a lock holds across every screen. Index 0 shows as "hotbar 1", and index 9 shows
			// as "inventory 1".
			if (slot != null && slot.container instanceof Inventory) {
				int slotIndex = slot.getContainerSlot();
				if (ConfigManager.config.lockedSlots.contains(slotIndex)) {
					// The Integer cast selects remove(Object), which removes the value;
					// remove(int) would remove by list position.
					ConfigManager.config.lockedSlots.remove((Integer) slotIndex);
					this.minecraft.player
							.sendOverlayMessage(Component
									.literal("§cUnlocked slot "
											+ (slotIndex < 9 ? "hotbar " + (slotIndex + 1)
													: "inventory " + (slotIndex - 8))));
				} else {
					ConfigManager.config.lockedSlots.add(slotIndex);
					this.minecraft.player.sendOverlayMessage(Component
							.literal("§aLocked slot " + (slotIndex < 9 ? "hotbar " + (slotIndex + 1)
									: "inventory " + (slotIndex - 8))));
				}
				// Every toggle is written to disk at once.
				ConfigManager.save();
				// Clicks on slots outside the player inventory are not cancelled and reach
				// vanilla.
				cir.setReturnValue(true);
			}
		}
	}

	/**
	 * Time of the first drop press on a locked slot; 0 means none is pending. It is shared by all
	 * slots, so a second press on another locked slot within the window also drops.
	 */
	@Unique
	private long autoInventory$firstDropTime = 0;

	/**
	 * Order matters: search typing, then any focused edit box, then the toggle (so a disabled mod
	 * can be re-enabled), then the enabled check, drop protection and keybinds.
	 */
	@Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
	private void onKeyPressed(KeyEvent keyEvent, CallbackInfoReturnable<Boolean> cir) {
		int keyCode = keyEvent.key();

		// Check if search box is focused - handle text input first
		if (ConfigManager.config.enabled && this.autoInventory$searchBox != null && this.autoInventory$searchBox.isFocused()) {
			// Handle Escape - unfocus instead of closing
			if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
				// Clearing focus and returning true keeps Escape from closing the screen while
				// typing.
				this.setFocused(null);
				cir.setReturnValue(true);
				return;
			}
			// Let EditBox handle the key; swallow all other keys while typing
			boolean handled = this.autoInventory$searchBox.keyPressed(keyEvent);
			// Escape has already returned, so every other key is consumed here; keys such as the
			// inventory key cannot close the screen while typing.
			if (handled || keyCode != GLFW.GLFW_KEY_ESCAPE) {
				cir.setReturnValue(true);
				return;
			}
		}

		// Don't handle mod keybinds if a text field is focused
		if (this.getFocused() instanceof EditBox) {
			return;
		}

		// Configurable Toggle Keybinding
		if (AutoInventoryClient.toggleKeyBinding.matches(keyEvent)) {
			ConfigManager.config.enabled = !ConfigManager.config.enabled;
			ConfigManager.save();
			if (this.minecraft != null && this.minecraft.player != null) {
				this.minecraft.player.sendOverlayMessage(
						Component.literal("§bInventory Manager: " + (ConfigManager.config.enabled ? "§aEnabled" : "§cDisabled")));
			}
			// Runs init again, so the buttons and search box appear or vanish to match the new
			// state.
			this.rebuildWidgets();
			cir.setReturnValue(true);
			return;
		}

		if (!ConfigManager.config.enabled)
			return;

		// Drop protection logic: if dropping a locked slot, require double press
		if (this.minecraft != null && this.minecraft.options.keyDrop.matches(keyEvent)) {
			if (this.hoveredSlot != null) {
				Slot slot = autoInventory$getRealSlot(this.hoveredSlot);
				if (slot != null && slot.container instanceof Inventory) {
					int slotIndex = slot.getContainerSlot();
					if (ConfigManager.config.lockedSlots.contains(slotIndex)) {
						if (!slot.getItem().isEmpty()) {
							long now = System.currentTimeMillis();
							// Example: a press at t=1000 stores 1000 and is cancelled. A press at
							// t=1400 gives 400 < 600, so the time resets and the drop proceeds. A
							// press at t=1700 instead gives 700, which starts a new warning. The >
							// 0 test keeps the initial 0 from counting as a first press.
							if (now - autoInventory$firstDropTime < 600 && autoInventory$firstDropTime > 0) {
								// Second press within 600ms, allow discard
								autoInventory$firstDropTime = 0;
							} else {
								// First press, show warning and cancel
								autoInventory$firstDropTime = now;
								autoInventory$showLockedDropHint();
								cir.setReturnValue(true);
								return;
							}
						}
					}
				}
			}
		}

		// Only the first matching binding runs.
		if (AutoInventoryClient.sortPlayerKeyBinding.matches(keyEvent)) {
			ClientInventoryManager.sortPlayer(this.menu, ConfigManager.config.primaryType, ConfigManager.config.reverse,
					ConfigManager.config.lockedSlots);
			cir.setReturnValue(true);
		} else if (AutoInventoryClient.sortContainerKeyBinding.matches(keyEvent)) {
			if (isStorageContainer(this.menu)) {
				ClientInventoryManager.sortContainer(this.menu, ConfigManager.config.primaryType,
						ConfigManager.config.reverse, ConfigManager.config.lockedSlots);
			}
			// The container-sort key is consumed even when the menu is not storage.
			cir.setReturnValue(true);
		} else if (AutoInventoryClient.groupHotbarKeyBinding.matches(keyEvent)) {
			ClientInventoryManager.groupHotbar(this.menu, ConfigManager.config.lockedSlots);
			cir.setReturnValue(true);
		} else if (keyCode == GLFW.GLFW_KEY_K) {
			if (this.minecraft != null) {
				this.minecraft.setScreenAndShow(new ConfigScreen(this));
			}
			cir.setReturnValue(true);
		}
	}

	/**
	 * Runs after vanilla draws each slot. Search shading goes down first, then the lock icon on
	 * top.
	 */
	@Inject(method = "extractSlot", at = @At("TAIL"))
	private void onRenderSlot(GuiGraphicsExtractor guiGraphics, Slot slot, int x, int y, CallbackInfo ci) {
		if (!ConfigManager.config.enabled)
			return;

		// Search highlighting
		if (this.autoInventory$searchBox != null && !this.autoInventory$searchBox.getValue().isEmpty()) {
			ItemStack stack = slot.getItem();
			// The query is lowercased and trimmed again for each slot on every frame.
			String query = this.autoInventory$searchBox.getValue().toLowerCase().trim();
			boolean matches = autoInventory$matchesSearch(stack, query);

			if (matches) {
				// Green outline
				autoInventory$drawOutline(guiGraphics, slot.x, slot.y, 16, 16, 0xFF00FF00);
			} else {
				// Grey out
				guiGraphics.fill(slot.x, slot.y, slot.x + 16, slot.y + 16, 0x88101010);
			}
		}

		// The unwrapped slot supplies the inventory index, but drawing uses the displayed slot's x
		// and y.
		Slot realSlot = autoInventory$getRealSlot(slot);
		// Only show locks for player inventory slots
		if (realSlot != null && realSlot.container instanceof Inventory) {
			int slotIndex = realSlot.getContainerSlot();
			boolean isLocked = ConfigManager.config.lockedSlots.contains(slotIndex);
			// Holding Alt or Ctrl shows open locks on unlocked player slots, marking the slots a
			// click would lock.
			boolean isAltDown = this.minecraft.hasAltDown() || this.minecraft.hasControlDown();

			if (isLocked) {
				autoInventory$drawMiniLock(guiGraphics, slot.x, slot.y, true);
			} else if (isAltDown) {
				autoInventory$drawMiniLock(guiGraphics, slot.x, slot.y, false);
			}
		}
	}

	/**
	 * Sent as a chat system message with a coloured prefix, unlike the overlay messages used for
	 * lock toggles.
	 */
	@Unique
	private void autoInventory$showLockedDropHint() {
		if (this.minecraft != null && this.minecraft.player != null) {
			Component prefix = Component.literal("[")
					.append(Component.literal("Auto Inventory").setStyle(Style.EMPTY.withColor(0x55FFFF)))
					.append(Component.literal("] ").setStyle(Style.EMPTY.withColor(0xFFFFFF)));

			Component msg = Component.literal("Press ")
					.append(Component.literal("Q").setStyle(Style.EMPTY.withColor(0xFFFF55).withBold(true)))
					.append(Component.literal(" again to drop the locked item!")
							.setStyle(Style.EMPTY.withColor(0xFF5555)));

			this.minecraft.player.sendSystemMessage(prefix.copy().append(msg));
		}
	}

	/**
	 * Reflection returns the first declared field whose type is Slot or a subtype, which may be
	 * null; callers check null. If there is no such field, or the lookup throws, the wrapper
	 * itself is returned.
	 */
	@Unique
	private Slot autoInventory$getRealSlot(Slot slot) {
		if (slot == null)
			return null;
		// Unwrap slot wrappers from other mods to reach the underlying slot
		if (slot.getClass().getSimpleName().equals("SlotWrapper")) {
			try {
				for (java.lang.reflect.Field field : slot.getClass().getDeclaredFields()) {
					if (Slot.class.isAssignableFrom(field.getType())) {
						field.setAccessible(true);
						return (Slot) field.get(slot);
					}
				}
			} catch (Exception e) {
				// Fall back to the wrapper itself
			}
		}
		return slot;
	}

	/**
	 * Draws in the slot's top-right corner: a 5-pixel-wide icon from x+10 to x+15. The open lock
	 * raises its shackle top by one pixel and omits the right post.
	 */
	@Unique
	private void autoInventory$drawMiniLock(GuiGraphicsExtractor guiGraphics, int x, int y, boolean locked) {
		// Pixelated mini lock
		guiGraphics.pose().pushMatrix();

		int lx = x + 10;
		int ly = y + 1;

		if (locked) {
			guiGraphics.fill(lx + 1, ly, lx + 4, ly + 1, 0xFFB0B0B0); // Shackle top
			guiGraphics.fill(lx + 1, ly + 1, lx + 2, ly + 3, 0xFFB0B0B0); // Shackle left
			guiGraphics.fill(lx + 3, ly + 1, lx + 4, ly + 3, 0xFFB0B0B0); // Shackle right
			guiGraphics.fill(lx, ly + 3, lx + 5, ly + 7, 0xFFFF3333); // Red body
			guiGraphics.fill(lx + 2, ly + 4, lx + 3, ly + 6, 0xFF000000); // Keyhole
		} else {
			guiGraphics.fill(lx + 1, ly - 1, lx + 4, ly, 0xFFB0B0B0); // Shackle top (open)
			guiGraphics.fill(lx + 1, ly, lx + 2, ly + 3, 0xFFB0B0B0); // Shackle left
			guiGraphics.fill(lx, ly + 3, lx + 5, ly + 7, 0xFF55FF55); // Green body
			guiGraphics.fill(lx + 2, ly + 4, lx + 3, ly + 6, 0xFF000000); // Keyhole
		}

		guiGraphics.pose().popMatrix();
	}

	@Unique
	private void autoInventory$drawOutline(GuiGraphicsExtractor guiGraphics, int x, int y, int w, int h, int color) {
		guiGraphics.fill(x, y, x + w, y + 1, color);
		guiGraphics.fill(x, y + h - 1, x + w, y + h, color);
		guiGraphics.fill(x, y + 1, x + 1, y + h - 1, color);
		guiGraphics.fill(x + w - 1, y + 1, x + w, y + h - 1, color);
	}

	@Unique
	private boolean autoInventory$matchesSearch(ItemStack stack, String query) {
		if (stack.isEmpty() || query.isEmpty())
			return false;

		String name = stack.getHoverName().getString().toLowerCase();
		String id = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString().toLowerCase();

		// Syntax: #tag
		if (query.startsWith("#")) {
			String tagQuery = query.substring(1);
			return autoInventory$hasTagContaining(stack, tagQuery);
		}

		// Syntax: t:type
		if (query.startsWith("t:") || query.startsWith("@")) {
			String typeQuery = query.substring(query.startsWith("t:") ? 2 : 1);
			return autoInventory$matchType(stack, typeQuery);
		}

		// Syntax: a:char
		if (query.startsWith("a:")) {
			String letterQuery = query.substring(2);
			if (!letterQuery.isEmpty()) {
				return name.startsWith(letterQuery);
			}
			return false;
		}

		// Default: Search everything
		return name.contains(query) || id.contains(query) ||
				autoInventory$hasTagContaining(stack, query) ||
				autoInventory$matchType(stack, query);
	}

	/**
	 * Substring match on full tag ids such as "minecraft:logs", so "#log" matches that tag and any
	 * other tag containing "log".
	 */
	@Unique
	private boolean autoInventory$hasTagContaining(ItemStack stack, String tagQuery) {
		// Search ALL tags for this item
		return stack.getItem().builtInRegistryHolder().tags().anyMatch(tagKey -> {
			String tagId = tagKey.location().toString().toLowerCase();
			return tagId.contains(tagQuery);
		});
	}

	@Unique
	private boolean autoInventory$matchType(ItemStack stack, String typeQuery) {
		// Broad type categories
		String type = "item";
		Item item = stack.getItem();

		if (item instanceof BlockItem)
			type = "block";
		else
			// Check for equippable (any type of armor/trinket)
			if (stack.has(DataComponents.EQUIPPABLE)) {
				type = "armor";
			}
			// Check for tools (any type of tool)
			else if (stack.has(DataComponents.TOOL) || stack.has(DataComponents.WEAPON)
					|| stack.isDamageableItem()) {
				type = "tool";
			}
			// Check food by name
			else if (item.toString().contains("food") ||
					item.getDescriptionId().contains("food")) {
				type = "food";
			}

		return type.contains(typeQuery.toLowerCase());
	}

	/**
	 * Accepts four vanilla menu types, then any menu whose lowercased class name contains one of
	 * the listed words, such as a class named BarrelStorageMenu.
	 */
	private boolean isStorageContainer(AbstractContainerMenu menu) {
		if (menu instanceof ChestMenu)
			return true;
		if (menu instanceof ShulkerBoxMenu)
			return true;
		if (menu instanceof DispenserMenu)
			return true;
		if (menu instanceof HopperMenu)
			return true;

		// Match storage-like containers by class name
		String className = menu.getClass().getSimpleName().toLowerCase();
		if (className.contains("chest") || className.contains("storage") ||
				className.contains("barrel") || className.contains("crate") ||
				className.contains("shulker") || className.contains("cabinet") ||
				className.contains("safe")) {
			return true;
		}

		return false;
	}

	/**
	 * When disabled, draws the red label with a shadow 6 pixels from the window's top and right
	 * edges. For example, text 100 wide on a 480-wide screen starts at x=374.
	 */
	@Inject(method = "extractRenderState", at = @At("TAIL"))
	private void onRender(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
		if (!ConfigManager.config.enabled) {
			String text = "Inventory Manager: Off";
			int textWidth = this.font.width(text);
			guiGraphics.text(this.font, text, this.width - textWidth - 6, 6, 0xFFFF5555, true);
		}
	}
}

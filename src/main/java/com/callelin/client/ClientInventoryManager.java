package com.callelin.client;

import com.callelin.AutoInventoryConfig;
import com.callelin.ConfigManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.DispenserMenu;
import net.minecraft.world.inventory.HopperMenu;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;

/**
 * Manages client-side inventory sorting and item movement operations.
 * 
 * This class handles converting user requests into inventory click operations and
 * sends them via the Minecraft GameMode. All operations respect:
 * - Locked slots (don't move locked items)
 * - Cursor safety (won't start if player is carrying items)
 * - Preset rules (designated items stay in assigned slots)
 * - Sort priorities (items sorted by type, name, count, durability)
 * 
 * The sorting algorithm is a simple swap-based approach:
 * 1. Merge identical items into fewer stacks
 * 2. Sort items by priority rules
 * 3. Assign sorted items to unlocked slots in order
 * 4. Pull matching items from later slots into each slot that is out of order
 * 
 * All operations use GameMode.handleContainerInput which is the game's native
 * way of processing inventory clicks.
 */
public class ClientInventoryManager {

    /**
     * Send a slot click action to the game's inventory system.
     * 
     * This is the core low-level operation that all other methods use.
     * 
     * @param menu The inventory menu being interacted with
     * @param slotIndex Internal slot index (use slot.index, not getSlotIndex())
     * @param button Button code: 0=Left Click, 1=Right Click
     * @param clickType Type of container click (PICKUP, QUICK_MOVE, etc.)
     */
    private static void clickSlot(AbstractContainerMenu menu, int slotIndex, int button, ContainerInput clickType) {
        // Both gameMode and player are needed to send a click. If either is missing, the click is
        // dropped silently and the caller carries on with its next click.
        Minecraft mc = Minecraft.getInstance();
        if (mc.gameMode != null && mc.player != null) {
            // slotIndex is the menu-wide index (Slot.index), not the slot's position inside its
            // own container.
            mc.gameMode.handleContainerInput(menu.containerId, slotIndex, button, clickType, mc.player);
        }
    }

    /**
     * Check if a container is a storage chest/barrel/container.
     * 
     * @param menu The menu to check
     * @return true if it's a known storage menu or its class name suggests storage
     */
    public static boolean isStorageContainer(AbstractContainerMenu menu) {
        if (menu instanceof ChestMenu || menu instanceof ShulkerBoxMenu ||
                menu instanceof DispenserMenu || menu instanceof HopperMenu) {
            return true;
        }

        // Check modded container names
        String className = menu.getClass().getSimpleName().toLowerCase();
        // For any other menu, a lowercased simple class name that contains one of these words
        // counts as storage.
        return className.contains("chest") || className.contains("storage") ||
                className.contains("barrel") || className.contains("crate") ||
                className.contains("shulker") || className.contains("cabinet") ||
                className.contains("safe");
    }

    //#region Sorting

    /**
     * Sort only the player's 27 main inventory slots (indices 9-35).
     * @param menu The inventory menu
     * @param primaryType The primary sort criterion (type/name/count)
     * @param reverse If true, reverse the sort order
     * @param lockedSlots List of player slots that should never be moved
     */
    public static void sortPlayer(AbstractContainerMenu menu, AutoInventoryConfig.SortType primaryType, boolean reverse, List<Integer> lockedSlots) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        // Cursor Safety: Don't sort if the player is holding an item.
        if (!menu.getCarried().isEmpty()) return;

        List<Slot> playerSlots = new ArrayList<>();
        for (Slot slot : menu.slots) {
            // Player container slots 9–35 are the 27 main slots; the hotbar (0–8) is excluded.
            // Slots keep their menu order, which is the order the sort fills them.
            if (slot.container == mc.player.getInventory() && slot.getContainerSlot() >= 9 && slot.getContainerSlot() <= 35) {
                playerSlots.add(slot);
            }
        }

        // Pass presets to sortSlots for player inventory sort
        sortSlots(menu, playerSlots, primaryType, reverse, lockedSlots, ConfigManager.config.slotPresets);
    }

    /**
     * Sort only the external container slots (anything that isn't part of the player inventory).
     */
    public static void sortContainer(AbstractContainerMenu menu, AutoInventoryConfig.SortType primaryType, boolean reverse, List<Integer> lockedSlots) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        // Cursor Safety: Don't sort if the player is holding an item.
        if (!menu.getCarried().isEmpty()) return;

        List<Slot> containerSlots = new ArrayList<>();
        for (Slot slot : menu.slots) {
            // Every slot not backed by the player inventory counts as the container.
            if (slot.container != mc.player.getInventory()) {
                containerSlots.add(slot);
            }
        }

        // Do NOT pass presets for external containers - only organize items within this inventory
        sortSlots(menu, containerSlots, primaryType, reverse, lockedSlots, null);
    }

    //#endregion

    //#region Item Transfer

    /**
     * Move items from player inventory to the container.
     */
    public static void moveToContainer(AbstractContainerMenu menu, List<Integer> lockedSlots) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        // Cursor Safety
        if (!menu.getCarried().isEmpty()) return;

        List<Slot> playerSlots = new ArrayList<>();
        for (Slot slot : menu.slots) {
            // The hotbar is excluded, so hotbar items are never moved into the container.
            if (slot.container == mc.player.getInventory() && slot.getContainerSlot() >= 9 && slot.getContainerSlot() <= 35) {
                playerSlots.add(slot);
            }
        }

        List<Slot> containerSlots = new ArrayList<>();
        for (Slot slot : menu.slots) {
            if (slot.container != mc.player.getInventory()) {
                containerSlots.add(slot);
            }
        }

        transferAll(menu, playerSlots, containerSlots, lockedSlots);
    }

    /**
     * Move all container items to the player's hotbar and main inventory (indices 0-35).
     */
    public static void moveToPlayer(AbstractContainerMenu menu, List<Integer> lockedSlots) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        // Cursor Safety
        if (!menu.getCarried().isEmpty()) return;

        // Define destination as the hotbar and Main Inventory
        List<Slot> playerSlots = new ArrayList<>();
        for (Slot slot : menu.slots) {
            // The destination includes hotbar slots 0–8 but no player slot above 35.
            if (slot.container == mc.player.getInventory() && slot.getContainerSlot() >= 0 && slot.getContainerSlot() <= 35) {
                playerSlots.add(slot);
            }
        }

        // Define source as all non-player slots (the container)
        List<Slot> containerSlots = new ArrayList<>();
        for (Slot slot : menu.slots) {
            if (slot.container != mc.player.getInventory()) {
                containerSlots.add(slot);
            }
        }

        transferAll(menu, containerSlots, playerSlots, lockedSlots);
    }

    //#endregion

    //#region Group & Finds

    /**
     * Consolidate items in the hotbar.
     */
    public static void groupHotbar(AbstractContainerMenu menu, List<Integer> lockedSlots) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        // Cursor Safety
        if (!menu.getCarried().isEmpty()) return;

        List<Slot> hotbarSlots = new ArrayList<>();
        for (Slot slot : menu.slots) {
            if (slot.container == mc.player.getInventory() && slot.getContainerSlot() >= 0 && slot.getContainerSlot() <= 8) {
                hotbarSlots.add(slot);
            }
        }

        for (int i = 0; i < hotbarSlots.size(); i++) {
            Slot s1 = hotbarSlots.get(i);
            // lockedSlots holds container slot numbers (0–35, 40), not menu indices, so it is
            // compared with getContainerSlot().
            if (lockedSlots.contains(s1.getContainerSlot())) continue;

            for (int j = i + 1; j < hotbarSlots.size(); j++) {
                Slot s2 = hotbarSlots.get(j);
                if (lockedSlots.contains(s2.getContainerSlot())) continue;

                // Both stacks are read again on every pass, because earlier merges in this loop
                // change their counts.
                ItemStack stack1 = s1.getItem();
                ItemStack stack2 = s2.getItem();

                if (stack1.isEmpty() || stack2.isEmpty()) continue;

                // Match exact item type and components (enchantments, names, etc.)
                if (ItemStack.isSameItemSameComponents(stack1, stack2)) {
                    // Calculate the max stack size for this specific grouping
                    int maxCount = Math.min(s1.getMaxStackSize(), stack1.getMaxStackSize());

                    // Nothing is clicked once the earlier slot is full, so stacks gather into the
                    // earliest hotbar slots first.
                    if (stack1.getCount() < maxCount) {
                        // Pick up the later stack, drop it onto the earlier one, put any remainder back
                        clickSlot(menu, s2.index, 0, ContainerInput.PICKUP);
                        clickSlot(menu, s1.index, 0, ContainerInput.PICKUP);
                        clickSlot(menu, s2.index, 0, ContainerInput.PICKUP);
                    }
                }
            }
        }
    }

    /**
     * Find the Slot object in the container corresponding to the given index.
     */
     public static Slot findSlotByContainerSlot(AbstractContainerMenu menu, int containerSlotIndex) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return null;

        for (Slot slot : menu.slots) {
            // Must match the container (player inventory) AND the index
            if (slot.container == mc.player.getInventory() && slot.getContainerSlot() == containerSlotIndex) {
                return slot;
            }
        }
        return null;
    }

    //#endregion

    //#region Inventory Presets

    /**
     * Automatically arranges items in the player inventory to match the user's designated presets.
     * Logic:
     * 1. For every preset slot, check the current item.
     * 2. If the slot holds the wrong item, swap in the CORRECT item; if it is empty or already correct, top it up.
     * 3. A valid source must NOT be preset for the same item (protects other presets).
     * 4. Uses Pickup-Place-Pickup logic to merge "extra" items into the destination stack.
     */
    public static void organizePresets(LocalPlayer player) {
        // Grab the menu from the player, and make sure it's not null.
        AbstractContainerMenu menu = player.inventoryMenu;
        if (menu == null) return;

        // Cursor Safety
        if (!menu.getCarried().isEmpty()) return;

        Map<String, String> presets = ConfigManager.config.slotPresets;
        if (presets == null || presets.isEmpty()) return;

        // Iterate over Main Inventory (0-35) and Offhand (40)
        int[] slotsToCheck = new int[37];
        // Slots 0–35 are checked in order, then offhand 40. Sources below are scanned only in
        // 0–35, so offhand items are never taken as a source.
        for (int i = 0; i < 36; i++) slotsToCheck[i] = i;
        slotsToCheck[36] = 40; // Offhand

        for (int i : slotsToCheck) {
            // Preset keys are the container slot number as a decimal string. Values are item
            // registry ids in the form produced by BuiltInRegistries.ITEM.getKey(...).toString().
            String presetItem = presets.get(String.valueOf(i));
            if (presetItem == null) continue;

            Slot targetSlot = findSlotByContainerSlot(menu, i);
            if (targetSlot == null) continue;

            // Check target stack
            ItemStack stackInSlot = targetSlot.getItem();
            boolean slotEmpty = stackInSlot.isEmpty();

            // Get target item ID
            String itemIdInSlot = slotEmpty ? "" : BuiltInRegistries.ITEM.getKey(stackInSlot.getItem()).toString();
            boolean slotHasPresetItem = itemIdInSlot.equals(presetItem);

            // CASE 1: WRONG ITEM -> SWAP
            if (!slotEmpty && !slotHasPresetItem) {
                int sourceSlotIdx = -1;

                // Scan for valid source
                for (int j = 0; j < 36; j++) {
                    if (j == i) continue;
                    Slot otherSlot = findSlotByContainerSlot(menu, j);
                    if (otherSlot == null) continue;

                    ItemStack other = otherSlot.getItem();

                    // Skip Empty
                    if (other.isEmpty()) continue;

                    // Check ID
                    String otherId = BuiltInRegistries.ITEM.getKey(other.getItem()).toString();
                    if (otherId.equals(presetItem)) {
                        // Check Preset: Skip if other is Same Item AND Same Preset
                        String otherPreset = presets.get(String.valueOf(j));
                        // A stack sitting in a slot preset to this same item is left alone, so one
                        // preset slot cannot empty another. Stacks in unpreset slots, or in slots
                        // preset to something else, may be taken.
                        if (!presetItem.equals(otherPreset)) {
                            sourceSlotIdx = j;
                            break;
                        }
                    }
                }

                // Perform Swap
                if (sourceSlotIdx != -1) {
                    // Find an empty slot to park the bad item (prefer non-preset empty slots)
                    int emptySlotIdx = -1;
                    // The wrong item is parked in an empty slot. Empty slots without a preset are
                    // tried first, so the parked item does not occupy another preset. With no
                    // empty slot in 0–35, this slot is left unchanged.
                    for (int j = 0; j < 36; j++) {
                        Slot otherSlot = findSlotByContainerSlot(menu, j);
                        if (otherSlot != null && otherSlot.getItem().isEmpty() && !presets.containsKey(String.valueOf(j))) {
                             emptySlotIdx = j;
                             break;
                        }
                    }
                    if (emptySlotIdx == -1) {
                        // Fallback: Use any empty slot
                        for (int j = 0; j < 36; j++) {
                            Slot otherSlot = findSlotByContainerSlot(menu, j);
                            if (otherSlot != null && otherSlot.getItem().isEmpty()) {
                                emptySlotIdx = j;
                                 break;
                            }
                        }
                    }

                    if (emptySlotIdx != -1) {
                        Slot sourceSlot = findSlotByContainerSlot(menu, sourceSlotIdx);
                        Slot emptySlot = findSlotByContainerSlot(menu, emptySlotIdx);
                        if (sourceSlot != null && emptySlot != null) {
                            // The whole wrong stack goes to the parking slot and the whole source
                            // stack into the target. The source slot and the cursor end empty.
                            clickSlot(menu, targetSlot.index, 0, ContainerInput.PICKUP); // Pick up wrong
                            clickSlot(menu, emptySlot.index, 0, ContainerInput.PICKUP);  // Place wrong
                            clickSlot(menu, sourceSlot.index, 0, ContainerInput.PICKUP); // Pick up right
                            clickSlot(menu, targetSlot.index, 0, ContainerInput.PICKUP); // Place right
                        }
                    }
                }
            }

            // CASE 2: EMPTY SLOT OR CORRECT ITEM -> CONSOLIDATE
            else {
                // With an empty slot there is no stack to ask, so 64 is used as the limit. For
                // items with a smaller limit the scan continues after the slot is full, and each
                // extra triple leaves the source stack where it was.
                int maxCount = slotEmpty ? 64 : Math.min(player.getInventory().getMaxStackSize(), stackInSlot.getMaxStackSize());
                int currentCount = slotEmpty ? 0 : stackInSlot.getCount();

                if (currentCount < maxCount) {
                    for (int j = 0; j < 36; j++) {
                        if (j == i) continue; // Skip self

                        Slot otherSlot = findSlotByContainerSlot(menu, j);
                        if (otherSlot == null) continue;

                        ItemStack other = otherSlot.getItem();
                        if (other.isEmpty()) continue;

                        // Check ID
                        String otherId = BuiltInRegistries.ITEM.getKey(other.getItem()).toString();
                        if (otherId.equals(presetItem)) {
                            // Check Preset: Skip items that are MEANT for a preset slot
                            String otherPreset = presets.get(String.valueOf(j));
                            if (!presetItem.equals(otherPreset)) {
                                // Merge this stack into destination
                                clickSlot(menu, otherSlot.index, 0, ContainerInput.PICKUP); // Pick up source
                                clickSlot(menu, targetSlot.index, 0, ContainerInput.PICKUP); // Place in target
                                clickSlot(menu, otherSlot.index, 0, ContainerInput.PICKUP); // Put back any remainder

                                // Refresh target state
                                stackInSlot = targetSlot.getItem();
                                currentCount = stackInSlot.getCount();
                                if (currentCount >= maxCount) break; // Full, stop scanning
                            }
                        }
                    }
                }
            }
        }
    }

    //#endregion

    //#region Internal Sort Logic

    /**
     * Sort a specific list of slots.
     * This is the core sorting algorithm shared by sortPlayer() and sortContainer().
     * 
     * Process:
     * 1. Gather all unlocked items from the specified slots
     * 2. Merge identical items into fewer stacks (if they're same material)
     * 3. Sort the items by priority rules (type → name → count → durability)
     * 4. Assign sorted items to slots in order
     * 5. Pull matching items from later slots to match the assigned arrangement
     * 
     * @param menu The inventory menu
     * @param slots List of slots to sort (e.g., all player main inventory slots)
     * @param primaryType Primary sort criterion (determines sort order priority)
     * @param reverse If true, reverse ascending/descending for applicable sort types
     * @param lockedSlots List of slot indices that should not be moved
     * @param presets Preset configuration (slots with assigned items should not be sorted)
     */
    private static void sortSlots(AbstractContainerMenu menu, List<Slot> slots, AutoInventoryConfig.SortType primaryType, boolean reverse, List<Integer> lockedSlots, Map<String, String> presets) {
        // Step 1: Collect items from unlocked, sortable slots
        List<ItemStack> items = new ArrayList<>();
        List<Slot> unlockedSlots = new ArrayList<>();

        for (Slot slot : slots) {
            // Check if the slot is a player slot and if it is locked
            if (slot.container == Minecraft.getInstance().player.getInventory() && lockedSlots.contains(slot.getContainerSlot())) {
                continue; // Skip locked items
            }
            unlockedSlots.add(slot);

            ItemStack stack = slot.getItem();
            if (!stack.isEmpty()) {
                // Add a copy to the list to be sorted and merged
                items.add(stack.copy());
            }
        }

        // Consolidate stacks - merge partial stacks of identical items
        List<ItemStack> mergedItems = new ArrayList<>();
        // This is a greedy merge over the copies. Each stack tops up earlier merged stacks of the
        // same item and components, up to the item's own limit, and only the leftover is appended.
        // Example with a limit of 64: 40, 40 and 10 become 64 and 26 (40+24, then 16+10). The
        // total count never changes and the number of stacks never grows, so every merged stack is
        // given a slot in targets.
        for (ItemStack stack : items) {
            for (ItemStack mergedStack : mergedItems) {
                // Check item type and components, allowing counts to vary.
                if (ItemStack.isSameItemSameComponents(stack, mergedStack)) {
                    // The merge uses the item's own stack limit, not the slot's.
                    int maxCount = mergedStack.getMaxStackSize();
                    int currentCount = mergedStack.getCount();
                    if (currentCount < maxCount) {
                        int toAdd = Math.min(stack.getCount(), maxCount - currentCount);
                        mergedStack.setCount(currentCount + toAdd);
                        stack.shrink(toAdd);
                        if (stack.isEmpty()) {
                            break;
                        }
                    }
                }
            }
            if (!stack.isEmpty()) {
                mergedItems.add(stack);
            }
        }

        // Handle Presets
        // This determines which items stay in their designated preset slots
        Map<Slot, ItemStack> presetAssigned = new HashMap<>();
        if (presets != null && !presets.isEmpty()) {
            for (Slot slot : unlockedSlots) {
                if (slot.container == Minecraft.getInstance().player.getInventory()) {
                    int slotIndex = slot.getContainerSlot();
                    String presetItem = presets.get(String.valueOf(slotIndex));
                    if (presetItem != null) {
                        for (int k = 0; k < mergedItems.size(); k++) {
                            ItemStack stack = mergedItems.get(k);
                            String itemId = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
                            if (itemId.equals(presetItem)) {
                                presetAssigned.put(slot, stack);
                                mergedItems.remove(k);
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Sort the consolidated list based on primary sort type and hierarchical rules.
        mergedItems.sort((stack1, stack2) -> {
            // 1. Primary Sort (User Selected)
            int comp = 0;
            // reverse flips only this primary criterion; the tie-breakers below always run in
            // their fixed direction. ITEM_COUNT puts larger stacks first.
            switch (primaryType) {
                case GROUP_TYPES:
                    int cat1 = getSortCategory(stack1);
                    int cat2 = getSortCategory(stack2);
                    comp = Integer.compare(cat1, cat2);
                    break;
                case ALPHABETICAL:
                    String id1 = BuiltInRegistries.ITEM.getKey(stack1.getItem()).toString();
                    String id2 = BuiltInRegistries.ITEM.getKey(stack2.getItem()).toString();
                    comp = id1.compareTo(id2);
                    break;
                case ITEM_COUNT:
                    comp = Integer.compare(stack2.getCount(), stack1.getCount());
                    break;
            }

            // If primary sort found a difference, return it. Inverse if reverse is requested.
            if (comp != 0) return reverse ? -comp : comp;

            // 2. Hierarchical Tie-Breakers (if items are "equal" in the primary category)

            // Group Types -> Alphabetical
            if (primaryType != AutoInventoryConfig.SortType.GROUP_TYPES) {
                // Each tie-breaker is skipped when it was already the primary criterion. The fixed
                // order is category, then registry id, then larger count first, then lower damage
                // when both items are damageable.
                int c1 = getSortCategory(stack1);
                int c2 = getSortCategory(stack2);
                int catComp = Integer.compare(c1, c2);
                if (catComp != 0) return catComp;
            }

            // Alphabetical -> Item Count
            if (primaryType != AutoInventoryConfig.SortType.ALPHABETICAL) {
                String id1 = BuiltInRegistries.ITEM.getKey(stack1.getItem()).toString();
                String id2 = BuiltInRegistries.ITEM.getKey(stack2.getItem()).toString();
                int nameComp = id1.compareTo(id2);
                if (nameComp != 0) return nameComp;
            }

            // Item Count -> Durability
            if (primaryType != AutoInventoryConfig.SortType.ITEM_COUNT) {
                int countComp = Integer.compare(stack2.getCount(), stack1.getCount());
                if (countComp != 0) return countComp;
            }

            // Final Tie-Breaker: Durability
            if (stack1.isDamageableItem() && stack2.isDamageableItem()) {
                int durComp = Integer.compare(stack1.getDamageValue(), stack2.getDamageValue());
                if (durComp != 0) return durComp;
            }

            return 0; // Categories, Names, Count, and Durability are all equal.
        });

        // targets is index-aligned with unlockedSlots. Preset slots get their claimed stack, the
        // other slots take the sorted stacks in order, and the trailing slots get EMPTY.
        List<ItemStack> targets = new ArrayList<>();
        int itemIndex = 0;
        for (Slot slot : unlockedSlots) {
            if (presetAssigned.containsKey(slot)) {
                targets.add(presetAssigned.get(slot));
            } else {
                if (itemIndex < mergedItems.size()) {
                    targets.add(mergedItems.get(itemIndex++));
                } else {
                    targets.add(ItemStack.EMPTY);
                }
            }
        }

        // Swap items to match the new arrangement
        for (int i = 0; i < unlockedSlots.size(); i++) {
            Slot slotI = unlockedSlots.get(i);
            ItemStack targetStack = targets.get(i);
            ItemStack currentStack = slotI.getItem();

            // Condition to skip: Do nothing if the stack in slotI is identical to the target.
            if (ItemStack.isSameItemSameComponents(currentStack, targetStack) && currentStack.getCount() == targetStack.getCount()) {
                continue;
            }

            // Amount of items of the correct type we still need to move from other slots.
            int neededAmount = targetStack.isEmpty() ? 0 : targetStack.getCount();

            // If we already have items of the right type, reduce our requirement
            if (ItemStack.isSameItemSameComponents(currentStack, targetStack)) {
                neededAmount -= currentStack.getCount();
            }

            // Find items for this slot by looking ahead in the sorted slots.
            if (neededAmount > 0) {
                // Only later slots are searched, because earlier slots already hold their targets
                // and must not be disturbed.
                for (int j = i + 1; j < unlockedSlots.size(); j++) {
                    Slot slotJ = unlockedSlots.get(j);
                    ItemStack slotJStack = slotJ.getItem();

                    if (slotJStack.isEmpty()) continue; // Skip empty slots.

                    // Does slot j contain an item that belongs in slot i?
                    // We use components to ensure we don't accidentally swap a "Custom Sword" 
                    // with a "Plain Sword" just because they share the same Item ID.
                    if (ItemStack.isSameItemSameComponents(slotJStack, targetStack)) {
                        // Swap slot j into slot i
                        clickSlot(menu, slotJ.index, 0, ContainerInput.PICKUP); // Pick up stack J
                        clickSlot(menu, slotI.index, 0, ContainerInput.PICKUP); // Place in slot I
                        clickSlot(menu, slotJ.index, 0, ContainerInput.PICKUP); // Move remainder back to slot J

                        // After the swap, slot I gets items.
                        currentStack = slotI.getItem();

                        // Recalculate how many more items are still needed.
                        neededAmount = targetStack.isEmpty() ? 0 : targetStack.getCount();
                        if (ItemStack.isSameItemSameComponents(currentStack, targetStack)) {
                            neededAmount -= currentStack.getCount();
                        }

                        if (neededAmount <= 0) {
                            break; // We have enough.
                        }
                    }
                }
            }
        }
    }

    //#endregion

    //#region Transfer Logic

    /**
     * Transfer items between two groups of slots.
     * 
     * This handles two scenarios:
     * 1. Merging: If items can stack, combine partial stacks together
     * 2. Moving: Move whole stacks to empty slots
     * 
     * @param menu The inventory menu
     * @param fromSlots Source slots (items move FROM these)
     * @param toSlots Destination slots (items move TO these)
     * @param lockedSlots Slots that should not be modified
     */
    private static void transferAll(AbstractContainerMenu menu, List<Slot> fromSlots, List<Slot> toSlots, List<Integer> lockedSlots) {
        // Remove locked slots from both source and destination
        List<Slot> filteredFrom = new ArrayList<>();
        for (Slot slot : fromSlots) {
            // Only check lock status for Player Inventory
            if (slot.container == Minecraft.getInstance().player.getInventory() && lockedSlots.contains(slot.getContainerSlot())) continue;
            filteredFrom.add(slot);
        }
        List<Slot> filteredTo = new ArrayList<>();
        for (Slot slot : toSlots) {
            if (slot.container == Minecraft.getInstance().player.getInventory() && lockedSlots.contains(slot.getContainerSlot())) continue;
            filteredTo.add(slot);
        }

        // Phase 1: Try to merge matching items first (fill existing stacks)
        for (Slot sourceSlot : filteredFrom) {
            // Phase 1 fills partial stacks in the destination before any empty slot is used, so
            // moved items join existing stacks first.
            if (sourceSlot.getItem().isEmpty()) continue;

            for (Slot destSlot : filteredTo) {
                // Both stacks are read again on each pass, because a previous merge has shrunk the
                // source and may have filled this destination.
                ItemStack sourceStack = sourceSlot.getItem();
                ItemStack destStack = destSlot.getItem();

                // CASE 1: MERGING ITEMS
                if (!destStack.isEmpty() && destSlot.mayPlace(sourceStack)) {
                    // Check item and component equality (enchantments, names, etc.)
                    if (ItemStack.isSameItemSameComponents(sourceStack, destStack)) {
                        int maxStackSize = Math.min(destSlot.getMaxStackSize(), destStack.getMaxStackSize());

                        // If destination still has room, send items there
                        if (destStack.getCount() < maxStackSize) {
                            clickSlot(menu, sourceSlot.index, 0, ContainerInput.PICKUP); // Pick up stack
                            clickSlot(menu, destSlot.index, 0, ContainerInput.PICKUP);   // Place in dest
                            clickSlot(menu, sourceSlot.index, 0, ContainerInput.PICKUP); // Put remainder back

                            // Stop iterating destination if source is empty
                            if (sourceSlot.getItem().isEmpty()) {
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Phase 2: Move whole stacks into empty slots
        for (Slot sourceSlot : filteredFrom) {
            if (sourceSlot.getItem().isEmpty()) continue;

            for (Slot destSlot : filteredTo) {
                ItemStack sourceStack = sourceSlot.getItem();

                // CASE 2: MOVING TO EMPTY
                if (!destSlot.hasItem() && destSlot.mayPlace(sourceStack)) {
                    clickSlot(menu, sourceSlot.index, 0, ContainerInput.PICKUP); // Pick up stack
                    clickSlot(menu, destSlot.index, 0, ContainerInput.PICKUP);   // Place in dest
                    // If the destination took only part of the stack, the rest goes back to the
                    // source, leaving the cursor empty.
                    clickSlot(menu, sourceSlot.index, 0, ContainerInput.PICKUP); // Failsafe: ensure empty hand
                    break;
                }
            }
        }
    }

    //#endregion

    //#region Helper

    /**
     * Assign a sort category based on item properties.
     * Used when grouping items by type.
     * 
     * Categories are assigned in priority order:
     * - 0: Tools/Weapons (damageable or unstackable items, high priority)
     * - 1: Blocks (placeable items)
     * - 2: Other items (materials, food, etc.)
     * 
     * @param stack The item to categorize
     * @return Category number (0 = highest priority, 2 = lowest)
     */
    private static int getSortCategory(ItemStack stack) {
        // Tools/Weapons get lowest number (highest priority in sort)
        if (stack.isDamageableItem() || stack.getMaxStackSize() == 1) return 0;
        // Blocks
        if (stack.getItem() instanceof BlockItem) return 1;
        // Everything else
        return 2;
    }

    //#endregion
}

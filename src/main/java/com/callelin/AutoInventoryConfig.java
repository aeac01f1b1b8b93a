/*
 * Holds the sorting settings as public mutable fields, read by the client tick handler and saved
 * through ConfigManager.
 */
package com.callelin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutoInventoryConfig {
    public enum SortType {
        GROUP_TYPES,
        ALPHABETICAL,
        ITEM_COUNT
    }

    public SortType primaryType = SortType.GROUP_TYPES;
    public boolean reverse = false;
    public boolean enabled = true;
    /**
     * Slot indices passed as-is to the sort and hotbar grouping calls.
     */
    public List<Integer> lockedSlots = new ArrayList<>();
    public Map<String, String> slotPresets = new HashMap<>();

    /**
     * Same values as the field initializers; enabled keeps its initializer value of true.
     */
    public static AutoInventoryConfig createDefault() {
        AutoInventoryConfig config = new AutoInventoryConfig();
        config.primaryType = SortType.GROUP_TYPES;
        config.reverse = false;
        config.lockedSlots = new ArrayList<>();
        config.slotPresets = new HashMap<>();
        return config;
    }
}

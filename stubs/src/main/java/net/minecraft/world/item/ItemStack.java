// Stand-in for Minecraft 26.1 (not the game): a count of one item with its own components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;

/**
 * Holds an item, a count and per-stack components; air or a count of zero or less counts as empty.
 */
public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

	private final Item item;
	private int count;
	private final Map<DataComponentType<?>, Object> components = new HashMap<>();

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean isEmpty() {
		return item == Items.AIR || count <= 0;
	}

	public Item getItem() {
		return isEmpty() ? Items.AIR : item;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void grow(int amount) {
		count += amount;
	}

	public void shrink(int amount) {
		count -= amount;
	}

	/** Takes up to amount items off this stack into a new one. */
	public ItemStack split(int amount) {
		ItemStack taken = copy();
		taken.setCount(Math.min(amount, getCount()));
		shrink(taken.getCount());
		return taken;
	}

	public ItemStack copy() {
		if (isEmpty()) {
			return EMPTY;
		}
		ItemStack copy = new ItemStack(item, count);
		copy.components.putAll(components);
		return copy;
	}

	public int getMaxStackSize() {
		return item.maxStackSize;
	}

	public boolean isDamageableItem() {
		return item.maxDamage > 0;
	}

	/**
	 * Damage is returned as stored, without the game's clamping to the item's durability range.
	 */
	public int getDamageValue() {
		return (Integer) components.getOrDefault(DataComponents.DAMAGE, 0);
	}

	public <T> void set(DataComponentType<T> type, T value) {
		components.put(type, value);
	}

	public boolean has(DataComponentType<?> type) {
		return components.containsKey(type) || item.components.contains(type);
	}

	public Component getHoverName() {
		Component name = (Component) components.get(DataComponents.CUSTOM_NAME);
		return name != null ? name : Component.translatable(item.getDescriptionId());
	}

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		return a.getItem() == b.getItem() && (a.isEmpty() || a.components.equals(b.components));
	}

	@Override
	public String toString() {
		return getCount() + " " + getItem();
	}
}

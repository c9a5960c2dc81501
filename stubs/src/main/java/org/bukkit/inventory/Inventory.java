// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public class Inventory {
    private final InventoryHolder holder;
    public final ItemStack[] items;
    public final String title;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    /**
     * Stacks that don't fit are dropped, while Bukkit merges stacks and returns the leftovers.
     */
    public void addItem(ItemStack... stacks) {
        int slot = 0;
        for (ItemStack stack : stacks) {
            while (slot < items.length && items[slot] != null) slot++;
            if (slot < items.length) items[slot] = stack;
        }
    }

    public void setItem(int index, ItemStack item) { items[index] = item; }
    public ItemStack getItem(int index) { return items[index]; }
    public InventoryHolder getHolder() { return holder; }
}

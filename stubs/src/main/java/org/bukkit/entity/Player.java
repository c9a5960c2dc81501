// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.inventory.Inventory;

public class Player implements HumanEntity {
    private final String name;
    private final Set<String> permissions;
    public final List<String> messages = new CopyOnWriteArrayList<>();
    public Inventory openInventory;

    public Player(String name, String... permissions) {
        this.name = name;
        this.permissions = Set.of(permissions);
    }

    public String getName() { return name; }
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    public void sendMessage(String message) { messages.add(message); }
    public void openInventory(Inventory inventory) { openInventory = inventory; }
    /**
     * This only forgets the inventory, while Bukkit also fires an InventoryCloseEvent.
     */
    public void closeInventory() { openInventory = null; }
}

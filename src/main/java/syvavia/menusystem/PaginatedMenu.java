/*
 * Lays out a 54-slot chest menu with grey panes and five controls in the outer ring, and one page
 * of entries in the 28 inner slots. open creates the inventory with this object as its holder,
 * lets the subclass fill it through setMenuItems, then shows it to the owner kept in the
 * PlayerMenuUtility. MenuListener finds the menu again through that holder and passes each click
 * to handleMenu.
 */
package syvavia.menusystem;

import syvavia.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A menu of 54 slots whose outer ring holds the controls, leaving 28 inner slots for one page.
 */
public abstract class PaginatedMenu implements InventoryHolder {
    protected PlayerMenuUtility playerMenuUtility;
    protected Inventory inventory;
    // Zero-based page shown.
    protected int page = 0;
    // Position in the whole list of the last item placed.
    protected int index = 0;
    /**
     * Columns 1 to 7 of rows 1 to 4 are free, and 7 times 4 gives 28.
     */
    protected int maxItemsPerPage = 28;

    public PaginatedMenu(PlayerMenuUtility playerMenuUtility) {
        this.playerMenuUtility = playerMenuUtility;
    }

    public abstract String getMenuName();

    public abstract int getSlots();

    public abstract void handleMenu(InventoryClickEvent e);

    public abstract void setMenuItems();

    /**
     * The inventory must exist before setMenuItems writes into it.
     */
    public void open() {
        inventory = Bukkit.createInventory(this, getSlots(), getMenuName());
        this.setMenuItems();
        playerMenuUtility.getOwner().openInventory(inventory);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    public void addMenuBorder() {
        for (int i = 0; i < 54; i++) {
            // Rows 0 and 5 and columns 0 and 8 form the ring, so slot 18 is on the ring while slot
            // 10 stays inner.
            if (i < 9 || i >= 45 || i % 9 == 0 || i % 9 == 8) {
                inventory.setItem(i, makeItem(Material.GRAY_STAINED_GLASS_PANE, " "));
            }
        }
        // The controls replace panes in the bottom row.
        inventory.setItem(45, makeItem(Material.GREEN_WOOL, "&aAdd a word"));
        inventory.setItem(48, makeItem(Material.STONE_BUTTON, "&eLeft"));
        inventory.setItem(49, makeItem(Material.BARRIER, "&cClose"));
        inventory.setItem(50, makeItem(Material.STONE_BUTTON, "&eRight"));
        inventory.setItem(53, makeItem(Material.RED_WOOL, "&cRemove a word"));
    }

    private ItemStack makeItem(Material material, String name) {
        ItemStack item = new ItemStack(material, 1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Utils.chat(name));
        item.setItemMeta(meta);
        return item;
    }

    public int getMaxItemsPerPage() {
        return maxItemsPerPage;
    }
}

/*
 * Shows the configured swear words as paged paper items in a 54-slot menu, and turns clicks into
 * actions. setMenuItems rebuilds the current page from the "swearwords" config list and tags each
 * item with its word under the "word" key. handleMenu reads that tag back on a paper click, pages
 * with the Left and Right buttons, and closes on the barrier. The wool buttons do not edit the
 * list themselves. They flag the player in Listeners.waitingforresponse, record the mode in
 * addorremove, and close the menu so Listeners.onChat can take the next chat message as the word.
 */
package syvavia.menusystem.menus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import syvavia.menusystem.PaginatedMenu;
import syvavia.menusystem.PlayerMenuUtility;
import syvavia.swearfilter.Listeners;
import syvavia.swearfilter.SwearFilter;
import syvavia.utils.Utils;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class WordGui extends PaginatedMenu {

    public WordGui(PlayerMenuUtility playerMenuUtility) {
        super(playerMenuUtility);
    }

    /**
     * Per-player mode, "add" or "remove", read by Listeners.onChat when it consumes the typed
     * word. Entries are cleared on quit.
     */
    public static Map<Player, String> addorremove = new HashMap<>();

    @Override
    public String getMenuName() {
        // page is zero-based, so the first page is titled "Page 1".
        return Utils.chat("&c&lSwearFilter &7Page " + (page + 1));
    }

    @Override
    public int getSlots() {
        // Six rows of nine slots, the size of a double chest.
        return 54;
    }

    @Override
    public void handleMenu(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();

        if (e.getCurrentItem().getType().equals(Material.PAPER)) {
            PlayerMenuUtility playerMenuUtility = SwearFilter.getPlayerMenuUtility(p);

            // Reads the word back from the same key that setMenuItems wrote, so what is stored is
            // the exact config entry and not the colored display name.
            playerMenuUtility.setWord(e.getCurrentItem().getItemMeta().getPersistentDataContainer().get(new NamespacedKey(SwearFilter.getPlugin(), "word"), PersistentDataType.STRING));

        } else if (e.getCurrentItem().getType().equals(Material.BARRIER)) {
            p.closeInventory();
        } else if (e.getCurrentItem().getType().equals(Material.GREEN_WOOL)) {
            // Order matters: the flag and mode must be in place before the player types, because
            // onChat checks the flag first.
            Listeners.waitingforresponse.put(p, true);
            addorremove.put(p, "add");
            p.closeInventory();
            p.sendMessage(Utils.chat("&e&lHey! &eType the word you want to add in chat!"));
        } else if (e.getCurrentItem().getType().equals(Material.RED_WOOL)) {
            Listeners.waitingforresponse.put(p, true);
            addorremove.put(p, "remove");
            p.closeInventory();
            p.sendMessage(Utils.chat("&e&lHey! &eType the word you want to remove in chat!"));
        } else if (e.getCurrentItem().getType().equals(Material.STONE_BUTTON)) {
            if(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()).equalsIgnoreCase("Left")) {
                // On the first page the Left button does nothing.
                if(page == 0) {
                } else {
                    page -= 1;
                    super.open();
                }
            }
            else if(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName() ).equalsIgnoreCase("Right")) {
                // The word list is re-read from the config, so its current size decides whether a
                // next page exists. Example: with 30 words and 28 items per page, page 0 ends with
                // index 27; 28 < 30, so page 1 opens.
                ArrayList <String> words = new ArrayList<>(SwearFilter.getPlugin(SwearFilter.class).getConfig().getStringList("swearwords"));
                // index holds the last word slot filled on the current page
                if (!((index + 1) >= words.size())) {
                    page = page + 1;
                    super.open();
                }
            }
        }
    }

    @Override
    public void setMenuItems() {
        addMenuBorder();

        ArrayList <String> words = new ArrayList<>(SwearFilter.getPlugin(SwearFilter.class).getConfig().getStringList("swearwords"));

        if(words == null || words.isEmpty()) {
            return;
        }

        for (int i = 0; i < super.getMaxItemsPerPage(); i++) {
            // The absolute position in the word list. For example, with 28 items per page, page 1
            // starts at index 28.
            index = super.getMaxItemsPerPage() * page + i;
            // Stops early on the last, partly filled page, leaving index equal to the list size.
            if (index >= words.size()) break;
            if (words.get(index) != null) {
                ItemStack item = new ItemStack(Material.PAPER, 1);
                ItemMeta meta = item.getItemMeta();

                meta.setDisplayName(Utils.chat("&c" + words.get(index)));

                ArrayList<String> lore = new ArrayList<>();

                lore.add(Utils.chat("&7"));
                lore.add(Utils.chat("&7Use buttons below to add/remove words."));

                meta.getPersistentDataContainer().set(new NamespacedKey(SwearFilter.getPlugin() , "word"), PersistentDataType.STRING, words.get(index));
                meta.setLore(lore);

                item.setItemMeta(meta);

                // addItem puts the item in the first free slot, so the words fill whatever slots
                // addMenuBorder left empty, in list order.
                inventory.addItem(item);
            }
        }
    }
}

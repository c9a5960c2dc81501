// Stand-in for the server: loads the plug-in jar named by the first argument and plays standard input's lines.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Each input line is split into an action word, a player name and the rest, then replayed as a
 * join, an inventory click, a command or tab completion (rest starting with a slash) or chat, with
 * Bukkit.runTasks called after every line.
 */
public class Console {
    public static void main(String[] args) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Console.class.getClassLoader());
        String main = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")).getMain();
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(main).getDeclaredConstructor().newInstance();
        plugin.setEnabled(true);
        Map<String, Player> players = new HashMap<>();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; Bukkit.runTasks()) {
            String[] words = line.split(" ", 3);
            Player player = players.get(words[1]);
            if (words[0].equals("join")) {
                players.put(words[1], player = new Player(words[1], words.length < 3 ? new String[0] : words[2].split(" ")) {
                    public void sendMessage(String message) {
                        super.sendMessage(message);
                        System.out.println("[" + getName() + "] " + ChatColor.stripColor(message));
                    }

                    public void openInventory(Inventory inventory) {
                        super.openInventory(inventory);
                        System.out.println("[" + getName() + "] opens " + ChatColor.stripColor(inventory.title));
                        for (int slot = 0; slot < inventory.items.length; slot++) {
                            if (inventory.items[slot] != null) System.out.println(slot + " " + inventory.items[slot].getType()
                                    + " " + ChatColor.stripColor(inventory.items[slot].getItemMeta().getDisplayName()));
                        }
                    }
                });
                Bukkit.players.add(player);
                Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
            } else if (words[0].equals("click")) {
                Bukkit.getPluginManager().callEvent(new InventoryClickEvent(player, player.openInventory, Integer.parseInt(words[2])));
            } else if (words[2].startsWith("/")) {
                String[] command = words[2].substring(1).split(" ", -1);
                String[] arguments = Arrays.copyOfRange(command, 1, command.length);
                if (words[0].equals("tab")) {
                    System.out.println(plugin.getCommand(command[0]).tabComplete(player, command[0], arguments));
                } else {
                    plugin.getCommand(command[0]).execute(player, command[0], arguments);
                }
            } else {
                // A real server fires this event off the main thread and formats chat through the
                // event's format, whereas this stub fires it on the reading thread and always
                // sends "<name> message".
                AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, words[2]);
                Bukkit.getPluginManager().callEvent(event);
                if (!event.isCancelled()) {
                    for (Player online : Bukkit.players) online.sendMessage("<" + player.getName() + "> " + event.getMessage());
                }
            }
        }
        plugin.setEnabled(false);
    }
}

/*
 * Handles the /swearfilter and /sf commands, which are both registered to this executor. With no
 * arguments it prints a help banner. The subcommands are "reload", "add <word>", "remove <word>"
 * and "gui", and each of these paths checks the swearfilter.admin permission first. Add and remove
 * copy the "swearwords" list from the config, change the copy, write it back, then save and reload
 * the config, so the chat filter and the word menu see the change right away. Any input under
 * these labels returns true; only other labels return false.
 */
package syvavia.swearfilter;

import java.util.ArrayList;
import java.util.List;

import syvavia.menusystem.menus.WordGui;
import syvavia.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
    /**
     * Resolved when the executor is constructed, which happens in SwearFilter.onEnable after the
     * plugin is loaded.
     */
    SwearFilter plugin = SwearFilter.getPlugin(SwearFilter.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The label is the alias actually typed, so both registered names are accepted here.
        if(label.equalsIgnoreCase("swearfilter") || label.equalsIgnoreCase("sf")) {
            if(args.length == 0) {
                if (sender.hasPermission("swearfilter.admin")) {
                    sender.sendMessage(Utils.chat("&7&n"));
                    sender.sendMessage(Utils.chat("&r&c   __   __"));
                    sender.sendMessage(Utils.chat("&r&c  |__  |__&b   SwearFilter "+ plugin.getDescription().getVersion() + " &fby Fernwick" ));
                    sender.sendMessage(Utils.chat("&r&c   __| |  &8   Get those bad words out of the chat!"));
                    sender.sendMessage(Utils.chat("&r&7"));
                    sender.sendMessage(Utils.chat("&r&e  /sf reload"));
                    sender.sendMessage(Utils.chat("&r&e  /sf add (word)"));
                    sender.sendMessage(Utils.chat("&r&e  /sf remove (word)"));
                    sender.sendMessage(Utils.chat("&r&e  /sf gui"));
                    sender.sendMessage(Utils.chat("&7&n"));
                    return true;
                } else {
                    sender.sendMessage(Utils.chat("&cInsufficient permissions."));
                    return true;
                }
            } else if(args.length > 0 && args[0].equalsIgnoreCase("reload")) {
                if (sender.hasPermission("swearfilter.admin")) {
                    plugin.reloadConfig();
                    sender.sendMessage(Utils.chat("&a&lSuccess! &aThe config was successfully reloaded."));
                    return true;
                } else {
                    sender.sendMessage(Utils.chat("&cInsufficient permissions."));
                    return true;
                }
            } else if(args.length > 1 && args[0].equalsIgnoreCase("add") && !(args.length >= 3)) {
                if (sender.hasPermission("swearfilter.admin")) {
                    List<String> list = new ArrayList<>(plugin.getConfig().getStringList("swearwords"));
                    // The duplicate check is exact and case-sensitive, and the word is stored as
                    // typed, whereas the chat-based add path lowercases it first.
                    if(list.contains(args[1])) {
                        sender.sendMessage(Utils.chat("&c&lSorry! &cThat word is already in the filter."));
                        return true;
                    }
                    list.add(args[1]);
                    // Setting the list, saving it to disk, and reloading from disk, in that order,
                    // keeps the in-memory config and the file the same.
                    plugin.getConfig().set("swearwords", list);
                    plugin.saveConfig();
                    plugin.reloadConfig();
                    sender.sendMessage(Utils.chat("&a&lSuccess! &aThe word was &2added &ato the filter."));
                    return true;
                } else {
                    sender.sendMessage(Utils.chat("&cInsufficient permissions."));
                    return true;
                }
            } else if(args.length > 1 && args[0].equalsIgnoreCase("remove") && !(args.length >= 3)) {
                if (sender.hasPermission("swearfilter.admin")) {
                    List<String> list = new ArrayList<>(plugin.getConfig().getStringList("swearwords"));
                    if(!list.contains(args[1])) {
                        sender.sendMessage(Utils.chat("&c&lSorry! &cThat word was not found in the filter."));
                        return true;
                    }
                    // List.remove(Object) drops only the first equal entry.
                    list.remove(args[1]);
                    plugin.getConfig().set("swearwords", list);
                    plugin.saveConfig();
                    plugin.reloadConfig();
                    sender.sendMessage(Utils.chat("&a&lSuccess! &aThe word was &cremoved &afrom the filter."));
                    return true;
                } else {
                    sender.sendMessage(Utils.chat("&cInsufficient permissions."));
                    return true;
                }
            } else if(args.length > 0 && args[0].equalsIgnoreCase("gui") && !(args.length >= 3)) {
                // The pattern match binds p for the branch below. A console sender gets the
                // message and then falls through to the final return true.
                if (!(sender instanceof Player p)) {
                    sender.sendMessage(Utils.chat("&cOnly players can use the GUI."));
                } else if (sender.hasPermission("swearfilter.admin")) {
                    // Reuses the player's cached PlayerMenuUtility, so menu state carries over
                    // between openings.
                    new WordGui(SwearFilter.getPlayerMenuUtility(p)).open();
                    return true;
                } else {
                    sender.sendMessage(Utils.chat("&cInsufficient permissions."));
                    return true;
                }
            }
            // Unknown subcommands and wrong argument counts end here with no reply.
            return true;
        }
        // Returning false makes Bukkit print the command's usage text.
        return false;
    }
}

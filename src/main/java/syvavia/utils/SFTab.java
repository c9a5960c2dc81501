/*
 * Suggests, for the first argument only, each of reload, add, remove and gui that begins with the
 * typed text, which is lowercased before the comparison.
 */
package syvavia.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Completes the first argument with the subcommands that the help lists.
 */
public class SFTab implements TabCompleter {
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> completions = new ArrayList<>();
        // Any other argument count gives an empty list, and "re" gives reload and then remove.
        if(args.length == 1) {
            for(String subcommand : new String[] {"reload", "add", "remove", "gui"}) {
                if(subcommand.startsWith(args[0].toLowerCase())) {
                    completions.add(subcommand);
                }
            }
        }
        return completions;
    }
}

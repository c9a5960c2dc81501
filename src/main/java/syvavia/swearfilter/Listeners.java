/*
 * Listens to chat, join and quit. In onChat, a player flagged by the word menu has their next
 * message taken as the word to add or remove. For that message the event is cancelled, the config
 * list is updated, and the menu is reopened on the main thread. Every other message is checked
 * against each configured word. A match can cancel the message, censor it in place and alert
 * staff, as the settings flags decide. A one-second cooldown per player name limits the repeat
 * reply and the staff alert. onJoin tells admins about an update, and onQuit clears the per-player
 * entries kept in three shared maps.
 */
package syvavia.swearfilter;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

import syvavia.menusystem.menus.WordGui;
import syvavia.utils.UpdateChecker;
import syvavia.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Listeners implements Listener {
    /**
     * Values are epoch milliseconds until which a repeat is suppressed. The maps are concurrent
     * because AsyncPlayerChatEvent may fire off the main server thread.
     */
    Map<String, Long> cooldownnotify = new ConcurrentHashMap<>();
    Map<String, Long> cooldownmessage = new ConcurrentHashMap<>();
    /**
     * True means the next chat message is input for the word menu. It is set by WordGui and turned
     * to false once one message has been consumed.
     */
    public static Map<Player, Boolean> waitingforresponse = new ConcurrentHashMap<>();
    SwearFilter plugin = SwearFilter.getPlugin(SwearFilter.class);

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        String message = e.getMessage();
        // Chat input requested by the word GUI's add/remove buttons
        if(waitingforresponse.containsKey(p)) {
            // A false entry falls through to normal filtering.
            if (waitingforresponse.get(p)) {
                e.setCancelled(true);
                // The flag is cleared before the input is checked, so rejected input also ends the
                // prompt and the player must click a wool button again.
                waitingforresponse.put(p, false);
                WordGui wordgui = new WordGui(SwearFilter.getPlayerMenuUtility(p));
                ArrayList <String> words = new ArrayList<>(SwearFilter.getPlugin(SwearFilter.class).getConfig().getStringList("swearwords"));
                // For example, "bad word" is rejected and nothing is saved.
                if(message.contains(" ")) {
                    p.sendMessage(Utils.chat("&c&lSorry! &cYou can't have multiple words."));
                    return;
                }
                if(WordGui.addorremove.containsKey(p)) {
                    if (WordGui.addorremove.get(p) == "remove") {
                        // Removal matches the message exactly, in its typed case.
                        if (words.contains(message)) {
                            words.remove(message);
                            SwearFilter.getPlugin(SwearFilter.class).getConfig().set("swearwords", words);
                            SwearFilter.getPlugin(SwearFilter.class).saveConfig();
                            SwearFilter.getPlugin(SwearFilter.class).reloadConfig();
                            p.sendMessage(Utils.chat("&a&lSuccess! &aThe word was &cremoved &afrom the filter."));
                            // Inventories must be opened on the main thread, and this handler may
                            // run asynchronously, so the reopen is scheduled with runTask.
                            Bukkit.getScheduler().runTask(plugin, () -> {
                                wordgui.open();
                            });
                        } else {
                            p.sendMessage(Utils.chat("&c&lSorry! &cThat word is not in the filter."));
                        }
                    } else if(WordGui.addorremove.get(p) == "add") {
                        // Added words are stored lowercased, so "BAD" and "bad" count as the same
                        // entry.
                        if (words.contains(message.toLowerCase())) {
                            p.sendMessage(Utils.chat("&c&lSorry! &cThat word is already in the filter."));
                        } else {
                            words.add(message.toLowerCase());
                            SwearFilter.getPlugin(SwearFilter.class).getConfig().set("swearwords", words);
                            SwearFilter.getPlugin(SwearFilter.class).saveConfig();
                            SwearFilter.getPlugin(SwearFilter.class).reloadConfig();
                            p.sendMessage(Utils.chat("&a&lSuccess! &aThe word was &2added &ato the filter."));
                            WordGui.addorremove.put(p, null);
                            Bukkit.getScheduler().runTask(plugin, () -> {
                                wordgui.open();
                            });

                        }
                    }
                }
                return;
            }
        }
        // Every configured word is checked in turn, so one message can trigger several words until
        // a cooldown return ends the handler.
        for(String swearword : plugin.getConfig().getStringList("swearwords")) {
            // The message is lowercased and stripped of digits and ASCII punctuation before a
            // substring test, so "B.a-d1" becomes "bad". Spaces are kept, so "b a d" does not
            // match "bad".
            if(message.toLowerCase().replaceAll("[0-9]", "").replaceAll("\\p{Punct}","").contains(swearword.toLowerCase())) {
                if(plugin.getConfig().getBoolean("settings.removemessage")) {
                    e.setCancelled(true);

                    // Inside the cooldown the whole handler returns, which also skips censoring,
                    // staff alerts and any remaining words.
                    if(cooldownmessage.containsKey(p.getName())
                            && cooldownmessage.get(p.getName()) > System.currentTimeMillis()) {
                        return;
                    }

                    p.sendMessage(Utils.chat(plugin.getConfig().getString("messages.removemessage")));

                    cooldownmessage.put(p.getName(), System.currentTimeMillis() + 1000L);
                }

                if(plugin.getConfig().getBoolean("settings.censormessage")) {
                    // Replaces each match, in any case and with digits or punctuation inside, with
                    // the censor symbol. A missing messages.censorsymbol throws here.
                    message = message.replaceAll("(?iu)" + String.join("[0-9\\p{Punct}]*", swearword.split("")), Matcher.quoteReplacement(Objects.requireNonNull(plugin.getConfig().getString("messages.censorsymbol"))));
                    // The censored message variable carries into later loop passes, so later words
                    // are tested and replaced on already-censored text.
                    e.setMessage(message);
                }

                if(plugin.getConfig().getBoolean("settings.notifystaff")) {
                    if(cooldownnotify.containsKey(p.getName())
                            && cooldownnotify.get(p.getName()) > System.currentTimeMillis()) {
                        return;
                    }
                    plugin.notifyStaff(e.getPlayer().getName());
                    cooldownnotify.put(p.getName(), System.currentTimeMillis() + 1000L);
                }

            }
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        if (p.hasPermission("swearfilter.admin")) {
            // The callback receives the latest version string, and any case-insensitive mismatch
            // with the running version shows the notice.
            new UpdateChecker(plugin, 95266).getLatestVersion(version -> {
                if (!plugin.getDescription().getVersion().equalsIgnoreCase(version)) {
                    p.sendMessage(Utils.chat("&r&c   __   __"));
                    p.sendMessage(Utils.chat("&r&c  |__  |__&b   &cSwearFilter is outdated!"));
                    p.sendMessage(Utils.chat("&r&c   __| |  &8    &eNewest version: &a" + version));
                    p.sendMessage(Utils.chat("&7"));
                    p.sendMessage(Utils.chat("&r&7  Please Update Here:   &ohttps://www.spigotmc.org/resources/95266/"));
                    p.sendMessage(Utils.chat("&7"));
                }
            });
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        // Drops every map entry keyed by this Player, so a departed player's menu state and
        // pending prompts do not linger.
        SwearFilter.playerMenuUtilityMap.remove(e.getPlayer());
        waitingforresponse.remove(e.getPlayer());
        WordGui.addorremove.remove(e.getPlayer());
    }
}

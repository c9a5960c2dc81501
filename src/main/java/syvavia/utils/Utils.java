/*
 * Converts & colour codes to the section-sign form that Bukkit chat uses.
 */
package syvavia.utils;

import org.bukkit.ChatColor;

public class Utils {
    /**
     * Translates &amp; colour codes.
     */
    public static String chat(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }
}

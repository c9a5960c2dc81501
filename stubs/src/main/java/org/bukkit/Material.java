// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material { BARRIER, GRAY_STAINED_GLASS_PANE, GREEN_WOOL, PAPER, RED_WOOL, STONE_BUTTON }

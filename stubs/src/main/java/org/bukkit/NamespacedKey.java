// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.plugin.Plugin;

public final class NamespacedKey {
    private final String key;

    /**
     * Unlike Bukkit, this does not validate the key.
     */
    public NamespacedKey(Plugin plugin, String key) { this.key = plugin.getName().toLowerCase() + ":" + key; }

    @Override
    public boolean equals(Object o) { return o instanceof NamespacedKey && key.equals(((NamespacedKey) o).key); }

    @Override
    public int hashCode() { return key.hashCode(); }
}

// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public final class Bukkit {
    /** The players online, and the tasks waiting for the server's thread (the caller of runTasks). */
    public static final List<Player> players = new CopyOnWriteArrayList<>();
    private static final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private static final PluginManager pluginManager = new PluginManager();
    private static final BukkitScheduler scheduler = new BukkitScheduler() {
        // The task waits in the queue until runTasks is called, unlike Bukkit, where the server
        // runs it on its next tick.
        public BukkitTask runTask(Plugin plugin, Runnable task) {
            tasks.add(task);
            return new BukkitTask() {};
        }

        public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
            CompletableFuture.runAsync(task);
            return new BukkitTask() {};
        }
    };

    public static void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    public static Collection<? extends Player> getOnlinePlayers() { return players; }
    public static Logger getLogger() { return Logger.getLogger("Server"); }
    public static PluginManager getPluginManager() { return pluginManager; }
    public static BukkitScheduler getScheduler() { return scheduler; }
    public static Inventory createInventory(InventoryHolder owner, int size, String title) { return new Inventory(owner, size, title); }
    /**
     * This always gives false, while Bukkit reports the server's online-mode setting.
     */
    public static boolean getOnlineMode() { return false; }
    public static String getVersion() { return "stand-in"; }
    public static String getName() { return "stand-in"; }
}

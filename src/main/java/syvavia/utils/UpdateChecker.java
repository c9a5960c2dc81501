/*
 * Fetches the first whitespace-separated token of the update server's reply for one resource id on
 * an asynchronous scheduler task, then passes it to the consumer on that task's thread.
 */
package syvavia.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks the update server for the newest version of a resource, off the main thread. The system
 * property swearfilter.updateurl replaces the update URL.
 */
public class UpdateChecker {
    private final JavaPlugin plugin;
    private final int resourceId;

    public UpdateChecker(JavaPlugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    public void getLatestVersion(Consumer<String> consumer) {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            // The id is appended to the base as it stands, so with id 95266 the URL ends in 95266.
            String url = System.getProperty("swearfilter.updateurl", "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId;
            try (InputStream inputStream = new URL(url).openStream(); Scanner scanner = new Scanner(inputStream)) {
                // An empty reply leaves the consumer uncalled, and so does any I/O failure.
                if(scanner.hasNext()) {
                    consumer.accept(scanner.next());
                }
            } catch (IOException e) {
                plugin.getLogger().info("Unable to check for updates: " + e.getMessage());
            }
        });
    }
}

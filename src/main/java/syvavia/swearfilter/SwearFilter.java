/*
 * The plugin entry point. On enable it prints a banner to the log and writes the default config.
 * It then gives both command names the same executor and tab completer, registers the chat and
 * menu listeners, stores the static instance, and starts the update check and bStats metrics. It
 * also owns the shared map of per-player menu state and the staff-alert broadcast.
 */
package syvavia.swearfilter;

import java.util.HashMap;

import syvavia.menusystem.MenuListener;
import syvavia.menusystem.PlayerMenuUtility;
import org.bstats.bukkit.Metrics;
import syvavia.utils.SFTab;
import syvavia.utils.UpdateChecker;
import syvavia.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class SwearFilter extends JavaPlugin {
	/**
	 * Package-private so that Listeners.onQuit can remove entries.
	 */
	static final HashMap<Player, PlayerMenuUtility> playerMenuUtilityMap = new HashMap<>();
	private static SwearFilter plugin;


	@Override
	public void onEnable() {
		Bukkit.getLogger().info(ChatColor.RED + "   __   __");
		Bukkit.getLogger().info(ChatColor.RED + "  |__  |__" + ChatColor.AQUA + "   SwearFilter " + getDescription().getVersion() + ChatColor.WHITE + " by Fernwick");
		Bukkit.getLogger().info(ChatColor.RED + "   __| |  "  + ChatColor.DARK_GRAY +"   Get those bad words out of the chat!");
		Bukkit.getLogger().info("");

		// Writes the bundled config.yml only when no config file exists yet.
		saveDefaultConfig();

		getCommand("sf").setExecutor(new Commands());
		getCommand("swearfilter").setExecutor(new Commands());

		getCommand("sf").setTabCompleter(new SFTab());
		getCommand("swearfilter").setTabCompleter(new SFTab());

		Bukkit.getPluginManager().registerEvents(new Listeners(), this);
		Bukkit.getPluginManager().registerEvents(new MenuListener(), this);

		// getPlugin() returns null until this assignment runs, so anything that calls it must run
		// after onEnable.
		plugin = this;

		new UpdateChecker(this, 95266).getLatestVersion(version -> {
			if (!this.getDescription().getVersion().equalsIgnoreCase(version)) {
				this.getLogger().info(ChatColor.YELLOW + "An update is available! Please update at https://www.spigotmc.org/resources/88288/");
			}
		});

		int pluginId = 12415;
		new Metrics(this, pluginId);
	}

	@Override
	public void onDisable() {
	}

	/**
	 * Creates the utility lazily and caches it, returning the same object on every later call
	 * until onQuit removes it.
	 */
	public static PlayerMenuUtility getPlayerMenuUtility(Player p) {
		if (!(playerMenuUtilityMap.containsKey(p))) {

			PlayerMenuUtility playerMenuUtility = new PlayerMenuUtility(p);
			playerMenuUtilityMap.put(p, playerMenuUtility);

			return playerMenuUtility;
		} else {
			return playerMenuUtilityMap.get(p);
		}
	}

	/**
	 * The prefix is read from the config for each recipient. Only online players with
	 * swearfilter.notify receive the alert.
	 */
	public void notifyStaff(String suspect) {
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (p.hasPermission("swearfilter.notify")) {
				String prefix = getConfig().getString("messages.prefix");
				p.sendMessage(Utils.chat(prefix + " &e&l" + suspect + "&c just swore in the chat!"));
			}
		}
	}

	public static SwearFilter getPlugin() {
		return plugin;
	}
}

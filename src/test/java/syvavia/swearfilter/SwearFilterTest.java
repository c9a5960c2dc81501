/*
 * Drives the whole plugin through the Bukkit classes on its classpath. Before each test the config
 * and metrics files are deleted, the online players are cleared and a new SwearFilter is enabled,
 * and after each test the plugin is disabled. Tests send commands, chat, clicks and join or quit
 * events through the helpers below, then check the players' recorded messages, their open
 * inventory and the config.
 */
package syvavia.swearfilter;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import com.sun.net.httpserver.HttpServer;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SwearFilterTest {
    /**
     * These paths are relative to the working directory and must match the data folder that
     * JavaPlugin builds from the plugin.yml name.
     */
    static final File CONFIG = new File("plugins/SwearFilter/config.yml");
    static final File METRICS = new File("plugins/bStats/config.yml");
    final Player admin = new Player("Admin", "swearfilter.admin");
    SwearFilter plugin;

    @BeforeEach
    void enable() {
        // The files are removed before the plugin is built so that onEnable writes fresh defaults,
        // and the static player list is cleared because it outlives each test.
        CONFIG.delete();
        METRICS.delete();
        Bukkit.players.clear();
        plugin = new SwearFilter();
        plugin.setEnabled(true);
    }

    @AfterEach
    void disable() {
        plugin.setEnabled(false);
    }

    /**
     * Splits on single spaces, so "sf add zonk" runs the command sf with the arguments add and
     * zonk.
     */
    void run(Player player, String line) {
        String[] words = line.split(" ");
        plugin.getCommand(words[0]).execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    AsyncPlayerChatEvent chat(Player player, String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
        Bukkit.getPluginManager().callEvent(event);
        // Runs the tasks that the listener queued for the server thread, so their effects show
        // before the caller asserts.
        Bukkit.runTasks();
        return event;
    }

    InventoryClickEvent click(Player player, int slot) {
        InventoryClickEvent event = new InventoryClickEvent(player, player.openInventory, slot);
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    static List<String> lines(Player player) {
        return player.messages.stream().map(ChatColor::stripColor).toList();
    }

    static long papers(Player player) {
        // Counts the paper items in the open menu, and the tests expect one for each word shown.
        return Arrays.stream(player.openInventory.items).filter(item -> item != null && item.getType() == Material.PAPER).count();
    }

    @Test
    void enableWritesTheDefaultConfigAndTheMetricsConfig() {
        YamlConfiguration config = YamlConfiguration.loadConfiguration(CONFIG);
        assertEquals(List.of("darn", "heck", "frick"), config.getStringList("swearwords"));
        assertEquals("****", config.getString("messages.censorsymbol"));
        assertTrue(METRICS.isFile());
    }

    @Test
    void helpNeedsTheAdminPermission() {
        // The guest holds no permission and also tries the swearfilter label.
        Player guest = new Player("Guest");
        run(admin, "sf");
        run(guest, "swearfilter");
        assertTrue(lines(admin).contains("  /sf add (word)"));
        assertEquals(List.of("Insufficient permissions."), lines(guest));
    }

    @Test
    void reloadReadsTheConfigEditedOnDisk() throws IOException {
        // The file is rewritten behind the plugin's back, so only the reload can bring zonk into
        // the config.
        Files.writeString(CONFIG.toPath(), "swearwords: [zonk]\n");
        run(admin, "sf reload");
        assertEquals(List.of("Success! The config was successfully reloaded."), lines(admin));
        assertEquals(List.of("zonk"), plugin.getConfig().getStringList("swearwords"));
    }

    @Test
    void addAndRemoveSaveTheWordAndRefuseRepeats() {
        run(admin, "sf add zonk");
        run(admin, "sf add zonk");
        assertTrue(YamlConfiguration.loadConfiguration(CONFIG).getStringList("swearwords").contains("zonk"));
        run(admin, "sf remove zonk");
        run(admin, "sf remove zonk");
        assertFalse(YamlConfiguration.loadConfiguration(CONFIG).getStringList("swearwords").contains("zonk"));
        // Each repeat is refused, which gives these four messages in this order.
        assertEquals(List.of("Success! The word was added to the filter.", "Sorry! That word is already in the filter.",
                "Success! The word was removed from the filter.", "Sorry! That word was not found in the filter."), lines(admin));
    }

    @Test
    void menuPagesThroughTheWordsAndHandlesClicks() {
        // With thirty words, page 1 shows 28 and page 2 shows the other 2, and a further right
        // click keeps page 2.
        plugin.getConfig().set("swearwords", IntStream.range(0, 30).mapToObj(i -> "w" + i).toList());
        run(admin, "sf gui");
        assertEquals(28, papers(admin));
        click(admin, 50);
        assertEquals(2, papers(admin));
        click(admin, 50);
        assertTrue(admin.openInventory.title.endsWith("Page 2"));
        // The listener cancels any click in the menu before it looks at the item.
        assertTrue(click(admin, 12).isCancelled());
        click(admin, 48);
        assertEquals(28, papers(admin));
        // Slot 10 is the first inner slot of page 1 and holds w0.
        click(admin, 10);
        assertEquals("w0", SwearFilter.getPlayerMenuUtility(admin).getWord());
        click(admin, 49);
        assertNull(admin.openInventory);
        Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(admin));
        assertNull(SwearFilter.getPlayerMenuUtility(admin).getWord());
    }

    @Test
    void woolButtonsTakeTheNextChatLine() {
        run(admin, "sf gui");
        // The add wool closes the menu and takes the next chat line, which is cancelled, and a
        // line of two words is refused.
        click(admin, 45);
        assertNull(admin.openInventory);
        assertTrue(chat(admin, "two words").isCancelled());
        assertTrue(lines(admin).contains("Sorry! You can't have multiple words."));
        run(admin, "sf gui");
        click(admin, 45);
        assertTrue(chat(admin, "zonk").isCancelled());
        assertTrue(plugin.getConfig().getStringList("swearwords").contains("zonk"));
        // Once a word is taken the menu opens again, and the new word is censored at once.
        assertNotNull(admin.openInventory);
        assertEquals("say ****", chat(admin, "say zonk").getMessage());
        click(admin, 53);
        chat(admin, "zonk");
        assertFalse(plugin.getConfig().getStringList("swearwords").contains("zonk"));
        assertNotNull(admin.openInventory);
    }

    @Test
    void filterCensorsRemovesAndAlertsStaffOncePerSecond() throws InterruptedException {
        Player bob = new Player("Bob");
        Player mod = new Player("Mod", "swearfilter.notify");
        Bukkit.players.addAll(List.of(bob, mod));
        // Digits, dots, dashes and mixed case still match darn.
        assertEquals("oh ****!", chat(bob, "oh D4.a-rN!").getMessage());
        assertEquals(List.of("[SwearFilter] Bob just swore in the chat!"), lines(mod));
        chat(bob, "well darn");
        // A second swear within one second sends no new alert.
        assertEquals(1, lines(mod).size());
        // Waits past the one-second gap so that the next alert can go out.
        Thread.sleep(1100);
        // This is set only in memory, and with it the message is cancelled and the sender is
        // warned.
        plugin.getConfig().set("settings.removemessage", true);
        assertTrue(chat(bob, "darn").isCancelled());
        assertEquals(List.of("Please do not swear in the chat!"), lines(bob));
        assertEquals(2, lines(mod).size());
    }

    @Test
    void joinShowsAnAdminTheNewerVersion() throws Exception {
        // Port 0 picks a free port, and the reply body is the version text.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/95266", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("9.9".getBytes());
            exchange.close();
        });
        server.start();
        // The base URL ends in a slash, so the appended resource id reaches /95266.
        System.setProperty("swearfilter.updateurl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(admin));
            // The check runs asynchronously, so this polls up to 100 times at 50 ms, five seconds
            // in all, for the sixth message.
            for (int i = 0; i < 100 && admin.messages.size() < 6; i++) Thread.sleep(50);
            assertTrue(lines(admin).contains("   __| |      Newest version: 9.9"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    void tabCompletesOnlyTheFirstArgument() {
        assertEquals(List.of("reload", "remove"), plugin.getCommand("sf").tabComplete(admin, "sf", new String[] {"re"}));
        assertEquals(List.of(), plugin.getCommand("sf").tabComplete(admin, "sf", new String[] {"add", ""}));
    }
}

/* Part of the plain Bukkit 1.8 stand-in in stubs/ (not the real API, not a Minecraft server): only what the NameTags plug-in calls. */
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.Packet;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/** The host: loads plug-ins, keeps the online players and runs console lines. */
public class CraftServer {

    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Set<String>> permissions = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println(message);
        }

        @Override
        public boolean hasPermission(String node) {
            return true;
        }
    };

    public CraftServer(File folder) {
        this.folder = folder;
        // Each new server replaces the static one, so every test gets a fresh host; real Bukkit
        // refuses to set the server twice.
        Bukkit.setServer(this);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public Player getPlayer(String name) {
        // Only a case-insensitive exact name is found; real Bukkit's getPlayer also matches a
        // player whose name starts with the given text.
        return players.get(name.toLowerCase());
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public boolean hasPermission(String playerName, String node) {
        Set<String> nodes = permissions.get(playerName.toLowerCase());
        return nodes != null && nodes.contains(node);
    }

    /** Loads and enables the plug-in whose plugin.yml the class loader holds. */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(ClassLoader loader) throws Exception {
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile((Map<String, Object>) new Yaml().load(in));
        }
        for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
            Map<String, Object> properties = entry.getValue() == null ? new HashMap<String, Object>() : entry.getValue();
            Object usage = properties.get("usage");
            PluginCommand command = new PluginCommand(entry.getKey(), usage == null ? "/<command>" : usage.toString());
            commands.put(entry.getKey().toLowerCase(), command);
            Object aliases = properties.get("aliases");
            for (Object alias : aliases instanceof List ? (List<Object>) aliases : Arrays.asList(aliases)) {
                if (alias != null) {
                    commands.put(alias.toString().toLowerCase(), command);
                }
            }
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(folder, "plugins/" + description.getName()));
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    /** The sender types a command line: its first word is the label. */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        PluginCommand command = getCommand(words[0]);
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(command.getUsage().replace("<command>", words[0]));
        }
    }

    /** Runs one console line; see the README for the lines it knows. */
    public void console(String line) {
        String[] words = line.trim().split(" +", 3);
        Player player = words.length > 1 ? getPlayer(words[1]) : null;
        switch (words[0]) {
            case "join":
                UUID uuid = words.length > 2 ? UUID.fromString(words[2])
                        : UUID.nameUUIDFromBytes(("OfflinePlayer:" + words[1]).getBytes(StandardCharsets.UTF_8));
                player = new Player(words[1], uuid);
                players.put(words[1].toLowerCase(), player);
                pluginManager.callEvent(new PlayerJoinEvent(player));
                break;
            case "quit":
                pluginManager.callEvent(new PlayerQuitEvent(player));
                players.remove(words[1].toLowerCase());
                break;
            case "world":
                pluginManager.callEvent(new PlayerChangedWorldEvent(player));
                break;
            case "chat":
                AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, words[2]);
                // The chat event is fired on the calling thread and the message goes to every
                // online player; the real server fires player chat asynchronously and sends it
                // only to the event's recipients.
                pluginManager.callEvent(chat);
                if (!chat.isCancelled()) {
                    for (Player online : players.values()) {
                        online.sendMessage("<" + player.getName() + "> " + words[2]);
                    }
                }
                break;
            case "perm":
                if (!permissions.containsKey(words[1].toLowerCase())) {
                    permissions.put(words[1].toLowerCase(), new HashSet<String>());
                }
                permissions.get(words[1].toLowerCase()).add(words[2]);
                break;
            case "as":
                dispatch(player, words[2]);
                break;
            case "players":
                for (Player online : players.values()) {
                    System.out.println(online.getName() + " display " + online.getDisplayName() + " list " + online.getPlayerListName());
                    for (Packet packet : online.getHandle().playerConnection.received) {
                        System.out.println("  " + packet);
                    }
                }
                break;
            default:
                dispatch(console, line);
        }
    }

    public void stop() {
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }

    /** Loads each plug-in jar named, then runs console lines until "stop" or the end of input. */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        CraftServer server = new CraftServer(new File("."));
        for (String jar : args) {
            server.load(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, CraftServer.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                if (!line.trim().isEmpty()) {
                    server.console(line);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        server.stop();
    }
}

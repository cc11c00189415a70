package net.jaltetro.tagapi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.server.v1_8_R3.Packet;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the stand-in server on an empty folder with the plug-in loaded from the test class path. */
public abstract class ServerTest {

	@TempDir
	protected File folder;
	protected CraftServer server;
	/** What the server printed while enabling the plug-in */
	protected String started;

	interface Action {
		void run() throws Exception;
	}

	@BeforeEach
	public void start() throws Exception {
		// The constructor also points Bukkit's static methods at this server.
		server = new CraftServer(folder);
		// The test class loader supplies plugin.yml and the plug-in.
		started = capture(() -> server.load(getClass().getClassLoader()));
	}

	/** Runs console lines and returns what they printed */
	protected String console(String... lines) throws Exception {
		return capture(() -> {
			for (String line : lines) {
				server.console(line);
			}
		});
	}

	protected String capture(Action action) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Same UTF-8 as the decode below, so § codes survive.
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			action.run();
		} finally {
			// Restored even if the action throws.
			System.setOut(out);
		}
		return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
	}

	/** Turns the given Config switches off and reloads */
	protected void switchOff(String... keys) throws Exception {
		YamlConfiguration config = yaml("config.yml");
		for (String key : keys) {
			config.set("Config." + key, false);
		}
		config.save(file("config.yml"));
		console("nte reload");
	}

	protected Player player(String name) {
		return server.getPlayer(name);
	}

	/** The last team packet the player received */
	protected String lastPacket(String name) {
		List<Packet> received = player(name).getHandle().playerConnection.received;
		// Any packet counts; with none received this throws.
		return received.get(received.size() - 1).toString();
	}

	protected File file(String name) {
		// Must match the plug-in name in plugin.yml, which the stub server uses for this folder.
		return new File(folder, "plugins/NameTags/" + name);
	}

	protected YamlConfiguration yaml(String name) {
		return YamlConfiguration.loadConfiguration(file(name));
	}
}

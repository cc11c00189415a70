/*
 * Checks the plug-in on a fresh start and after its files are deleted: the written config
 * switches, the groups and language files, the help text, and that a reload writes back a missing
 * config with its defaults.
 */
package net.jaltetro.tagapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import net.jaltetro.tagapi.config.ConfigManager;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

public class StartTest extends ServerTest {

	@Test
	public void firstStartWritesTheFilesAndTheHelpAnswers() throws Exception {
		// started holds everything printed while the plug-in was enabled, so any file-creation
		// error would show up here.
		assertFalse(started.contains("Could't create"), started);
		YamlConfiguration config = yaml("config.yml");
		assertEquals("English", config.getString("Config.Language"));
		for (String key : Arrays.asList("Update-Nametags-On-Join", "Update-Nametags-On-Quit", "Update-Nametags-On-WorldChange",
				"Players-With-Same-Nametag-NoDamage", "When-updating-then-updating-for-all")) {
			assertTrue(config.getBoolean("Config." + key), key);
		}
		// Group keys come back in file order, so Default must come before Admin.
		assertEquals(Arrays.asList("Default", "Admin"), Arrays.asList(yaml("groups.yml").getConfigurationSection("Groups").getKeys(false).toArray()));
		for (String language : Arrays.asList("English", "German", "Custom")) {
			assertTrue(file("languages/" + language + ".yml").isFile(), language);
		}
		assertTrue(console("nte").contains("§8» §e/nametags reload §8● §7Reloads the plugin §8«"));
	}

	@Test
	public void aDeletedConfigIsWrittenAndReadAgain() throws Exception {
		// Turning the join switch off first means the true read at the end can only come from the
		// rewritten default file, not from the old file.
		switchOff("Update-Nametags-On-Join");
		file("config.yml").delete();
		file("languages/English.yml").delete();
		assertTrue(console("nte reload").contains("§7The plugin was §ereloaded§8!"));
		assertTrue(new ConfigManager().getUpdateOnJoin());
	}
}

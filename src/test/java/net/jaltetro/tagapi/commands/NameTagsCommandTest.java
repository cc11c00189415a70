/*
 * Runs the nametags commands from the console and as players, then checks the replies, the YAML
 * files they write and the tags that follow. It covers permission and help, reload, adding and
 * removing groups, language changes, and custom prefixes and suffixes that survive a rejoin.
 */
package net.jaltetro.tagapi.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

import net.jaltetro.tagapi.ServerTest;

public class NameTagsCommandTest extends ServerTest {

	/**
	 * The stub server prints the command's usage, with the typed label in place of <command>,
	 * whenever onCommand returns false; finding this text means the executor declined the line.
	 */
	private static final String USAGE = "/nte <";

	@Test
	public void playersNeedThePermissionAndOtherArgumentsGiveHelp() throws Exception {
		console("join Steve");
		// Without a permission, reload is refused and never runs, so no "reloaded" text is
		// printed.
		String denied = console("as Steve nte reload");
		assertTrue(denied.contains("[to Steve] §8┃ §8» §eNametags §7▪§8▬ §cYou do not have permission!"), denied);
		assertFalse(denied.contains("reloaded"), denied);

		// The node tested is nametag.command.use. Arguments the command does not know answer with
		// the help list, not the usage line.
		String help = console("perm Steve nametag.command.use", "as Steve nametags what now");
		assertTrue(help.contains("[to Steve] §8» §e/nametags setsuffix <Player> <Suffix>"), help);
	}

	@Test
	public void reloadReadsGroupsAgainAndSendsNoUsage() throws Exception {
		console("join Steve");
		YamlConfiguration groups = yaml("groups.yml");
		// The &b written to the file shows as §b once reload reads the groups again.
		groups.set("Groups.Default.Prefix", "&b");
		groups.save(file("groups.yml"));

		String out = console("nte reload");
		assertTrue(out.contains("The plugin was §ereloaded"), out);
		assertFalse(out.contains(USAGE), out);
		assertEquals("§bSteve§7", player("Steve").getDisplayName());
	}

	@Test
	public void addgroupAndRemovegroup() throws Exception {
		// The arguments are name, prefix, suffix and priority. The group's permission becomes
		// "nametag." plus the name, here nametag.vip.
		assertTrue(console("nte addgroup vip &a &7 5").contains("You created the group §evip"));
		YamlConfiguration groups = yaml("groups.yml");
		assertEquals("&a", groups.getString("Groups.vip.Prefix"));
		assertEquals("&7", groups.getString("Groups.vip.Suffix"));
		assertEquals(5, groups.getInt("Groups.vip.Priority"));
		assertEquals("nametag.vip", groups.getString("Groups.vip.Permission"));
		// The world change is what updates Alex's tag after the permission is granted.
		console("join Alex", "perm Alex nametag.vip", "world Alex nether");
		assertEquals("§aAlex§7", player("Alex").getDisplayName());
		assertTrue(console("nte addgroup vip &b &7 6").contains("The group §evip §calready exists"));

		assertTrue(console("nte removegroup vip").contains("You removed the group §evip"));
		assertNull(yaml("groups.yml").getConfigurationSection("Groups.vip"));
		assertTrue(console("nte removegroup vip").contains("The group §evip §cdoesn't exist"));
	}

	@Test
	public void languageChangesMessagesAndHelp() throws Exception {
		// The language name is accepted in lower case and saved as "German".
		assertTrue(console("nametags language german").contains("Die Sprache ist nun §eDeutsch"));
		assertEquals("German", yaml("config.yml").getString("Config.Language"));
		assertTrue(console("nte reload").contains("Das Plugin wurde §eneugeladen"));
		assertTrue(console("nte").contains("§7Reloaded das Plugin"));
		// An unknown language is answered with the three accepted names.
		assertTrue(console("nte language klingon").contains("§cUse §eGerman§c, §eEnglish§c, §eCustom§c!"));
	}

	@Test
	public void setprefixAndSetsuffixApplyNowAndOnRejoin() throws Exception {
		console("join Steve");
		// Underscores become spaces and & codes become §, so &a_VIP turns into "§a VIP".
		String out = console("nte setprefix Steve &a_VIP", "nte setsuffix Steve &c_X");
		assertFalse(out.contains(USAGE), out);
		assertEquals("§a VIPSteve§c X", player("Steve").getPlayerListName());
		assertTrue(lastPacket("Steve").endsWith("mode 0 prefix §a VIP suffix §c X members [Steve]"), lastPacket("Steve"));
		String uuid = player("Steve").getUniqueId().toString();
		// Custom values are stored as converted text under the player's UUID, which is how they
		// come back after quit and join.
		assertEquals("§a VIP", yaml("players.yml").getString("Players." + uuid + ".CustomPrefix"));
		assertEquals("§c X", yaml("players.yml").getString("Players." + uuid + ".CustomSuffix"));

		console("quit Steve", "join Steve");
		assertEquals("§a VIPSteve§c X", player("Steve").getDisplayName());
		assertTrue(console("nte setprefix Nobody &a").contains("The player §eNobody §cseems to be offline"));
	}
}

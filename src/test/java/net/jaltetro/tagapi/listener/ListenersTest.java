/*
 * Checks the join, quit, world-change and chat listeners: the players.yml record a join writes,
 * the team packets sent to everyone, how each config switch limits them, the greeting for a fixed
 * UUID, and the chat keywords that are answered only to the sender.
 */
package net.jaltetro.tagapi.listener;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

import net.jaltetro.tagapi.Main;
import net.jaltetro.tagapi.ServerTest;

public class ListenersTest extends ServerTest {

	@Test
	public void joinMakesTheRecordTagsEveryoneAndAppliesTheStoredPrefix() throws Exception {
		console("join Steve", "join Alex");
		String uuid = player("Steve").getUniqueId().toString();
		YamlConfiguration players = yaml("players.yml");
		// A first join writes Group Default and stores %none% for an unset custom suffix.
		assertEquals("Default", players.getString("Players." + uuid + ".Group"));
		assertEquals("%none%", players.getString("Players." + uuid + ".CustomSuffix"));
		assertEquals("§7Steve§7", player("Steve").getDisplayName());
		// The team name is the priority followed by the player name, here 100 and Steve.
		assertTrue(player("Alex").getHandle().playerConnection.received.toString().contains("team 100Steve mode 0"));

		players.set("Players." + uuid + ".CustomPrefix", "&b");
		players.save(file("players.yml"));
		console("quit Steve", "join Steve");
		assertEquals("§bSteve§7", player("Steve").getDisplayName());
		// %none% in the file reads back as no custom suffix, which is null.
		assertNull(Main.getInstance().getPlayerManager().getCustomSuffix(uuid));
	}

	@Test
	public void theTwoFixedUuidsAreGreeted() throws Exception {
		// join takes the UUID as its third word. Without it, as for Steve, the stub derives one
		// from the name, so no greeting is sent.
		assertTrue(console("join Kestrel 00000000-0000-4000-8000-000000000002").contains("[to Kestrel] §8┃ §8» §eNametags §7▪§8▬ §c§lNani?!"));
		assertFalse(console("join Steve").contains("Nani"));
	}

	@Test
	public void worldChangeAndQuitUpdateTheTags() throws Exception {
		// The world change alone makes the plug-in look at Steve's new permission, moving him to
		// priority 101 with prefix §4.
		console("join Steve", "join Alex", "perm Steve nametags.admin", "world Steve nether");
		assertEquals("§4Steve§7", player("Steve").getDisplayName());
		assertTrue(player("Alex").getHandle().playerConnection.received.toString().contains("team 101Steve mode 0 prefix §4 suffix §7 members [Steve]"));

		// Steve quitting is what updates Alex, who was granted the admin node just before.
		console("perm Alex nametags.admin", "quit Steve");
		assertEquals("§4Alex§7", player("Alex").getDisplayName());
	}

	@Test
	public void switchesOffLeaveTheTagsAlone() throws Exception {
		switchOff("Update-Nametags-On-Join", "Update-Nametags-On-Quit", "Update-Nametags-On-WorldChange");
		console("join Steve", "join Alex", "perm Steve nametags.admin", "world Steve nether", "quit Steve");
		// With all three switches off no tag is ever set: the display name stays plain and Alex
		// gets no packet at all.
		assertEquals("Alex", player("Alex").getDisplayName());
		assertTrue(player("Alex").getHandle().playerConnection.received.isEmpty());
	}

	@Test
	public void updateForAllOffUpdatesOnlyThatPlayer() throws Exception {
		switchOff("When-updating-then-updating-for-all");
		console("join Steve", "join Alex");
		// With update-for-all off, a join tags only the joining player, so Alex never gets Steve's
		// team. Steve still gets Alex's team as his last packet.
		assertFalse(player("Alex").getHandle().playerConnection.received.toString().contains("100Steve mode 0"));
		assertEquals("team 100Alex mode 0 prefix §7 suffix §7 members [Alex]", lastPacket("Steve"));
	}

	@Test
	public void chatTriggersAreAnsweredToTheSenderAlone() throws Exception {
		console("join Steve", "join Alex");
		// The keyword is matched without regard to case.
		String kestrel = console("chat Steve #KeStReL");
		assertTrue(kestrel.contains("[to Steve] §8┃ §8» §eNametags §7▪§8▬ §7NameTags by §eKestrel§8!"), kestrel);
		String cedarfox = console("chat Steve #cedarfox");
		assertTrue(cedarfox.contains("[to Steve] §e•● §6CityBuild"), cedarfox);
		// Both keywords are answered to the sender only and the chat is cancelled, so Alex gets
		// nothing and no <Steve> line is broadcast.
		assertFalse((kestrel + cedarfox).contains("[to Alex]") || (kestrel + cedarfox).contains("<Steve>"));

		String hello = console("chat Steve hello");
		assertTrue(hello.contains("[to Steve] <Steve> hello") && hello.contains("[to Alex] <Steve> hello"), hello);
	}
}

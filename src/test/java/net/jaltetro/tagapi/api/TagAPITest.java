/*
 * Drives TagAPI through the stub server and records, with a listener registered under the plug-in,
 * every tag, prefix and suffix event it fires. It checks group priority on reload, the
 * 16-character cuts on team packets, how setPrefix and setSuffix depend on a cached tag, and the
 * frame timing and stopping of AnimatedNameTag.
 */
package net.jaltetro.tagapi.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.jaltetro.tagapi.Main;
import net.jaltetro.tagapi.ServerTest;
import net.jaltetro.tagapi.events.PlayerNameTagReceiveEvent;
import net.jaltetro.tagapi.events.PlayerPrefixReceiveEvent;
import net.jaltetro.tagapi.events.PlayerSuffixReceiveEvent;
import net.jaltetro.tagapi.extras.AnimatedNameTag;

public class TagAPITest extends ServerTest {

	/** Another plug-in's listener: keeps what each event carried */
	public static class Received implements Listener {
		/**
		 * Each entry is one event flattened to text, in the order the events fired.
		 */
		final List<String> events = new ArrayList<>();

		@EventHandler
		public void onTag(PlayerNameTagReceiveEvent event) {
			events.add("tag " + event.getPlayer().getName() + " " + event.getPrefix() + " " + event.getSuffix() + " " + event.getPriority());
		}

		@EventHandler
		public void onPrefix(PlayerPrefixReceiveEvent event) {
			events.add("prefix " + event.getPrefix());
		}

		@EventHandler
		public void onSuffix(PlayerSuffixReceiveEvent event) {
			events.add("suffix " + event.getSuffix());
		}
	}

	private final Received received = new Received();
	private final TagAPI api = TagAPI.getInstance();

	@BeforeEach
	public void listen() {
		// Registered after start() has loaded the plug-in, because Main.getInstance() is only
		// usable from then on.
		server.getPluginManager().registerEvents(received, Main.getInstance());
	}

	@Test
	public void theLastMatchingGroupDecides() throws Exception {
		console("join Steve", "join Alex", "perm Steve nametags.admin");
		// Drops the events fired by the joins, so only the reload's events are compared.
		received.events.clear();
		console("nte reload");
		assertEquals("§4Steve§7", player("Steve").getPlayerListName());
		assertEquals("§7Alex§7", player("Alex").getPlayerListName());
		assertEquals(101, (int) api.getPriority(player("Steve")));
		// Steve matches Default (100) and then Admin (101) and is tagged twice, so the later match
		// wins; Alex matches only Default.
		assertEquals(Arrays.asList("tag Steve §7 §7 100", "tag Steve §4 §7 101", "tag Alex §7 §7 100"), received.events);
		List<?> packets = player("Alex").getHandle().playerConnection.received;
		// Counting back past the three packets that follow it, Alex saw the removal (mode 1) of
		// Steve's admin team.
		assertEquals("team 101Steve mode 1 prefix null suffix null members [101Steve]", packets.get(packets.size() - 4).toString());
	}

	@Test
	public void setTagCutsTeamPrefixAndSuffixTo16() throws Exception {
		console("join LongPlayerName12");
		Player player = player("LongPlayerName12");
		// The 21-character team name "12345" + "LongPlayerName12" is cut to 16
		// ("12345LongPlayerN"). Each 20-character prefix and suffix is cut to 16, which is the
		// colour code plus 14 characters.
		api.setTag(player, "§a1234567890abcdefgh", "§b1234567890abcdefgh", 12345);
		assertEquals("team 12345LongPlayerN mode 0 prefix §a1234567890abcd suffix §b1234567890abcd members [LongPlayerName12]", lastPacket("LongPlayerName12"));
		// The display name keeps the full player name between the cut prefix and the cut suffix.
		assertEquals("§a1234567890abcdLongPlayerName12§b1234567890abcd", player.getDisplayName());
		assertEquals("§b1234567890abcd", api.getSuffix(player));
	}

	@Test
	public void setPrefixAndSetSuffixKeepTheRestOnlyForATaggedPlayer() throws Exception {
		console("join Steve");
		Player steve = player("Steve");
		received.events.clear();
		api.setPrefix(steve, "§a");
		api.setSuffix(steve, "§c");
		assertEquals("team 100Steve mode 0 prefix §a suffix §c members [Steve]", lastPacket("Steve"));
		// setPrefix keeps the cached suffix §7 and setSuffix keeps the new prefix §a. Each fires a
		// full tag event first and then its own event.
		assertEquals(Arrays.asList("tag Steve §a §7 100", "prefix §a", "tag Steve §a §c 100", "suffix §c"), received.events);

		api.clearCache();
		// Once the cache is cleared the player has no tag, so getPrefix throws. setPrefix then
		// sends no packet and leaves the display name as it was.
		assertThrows(NullPointerException.class, () -> api.getPrefix(steve));
		int before = steve.getHandle().playerConnection.received.size();
		api.setPrefix(steve, "§e");
		assertEquals(before, steve.getHandle().playerConnection.received.size());
		assertEquals("§aSteve§c", steve.getDisplayName());
	}

	@Test
	public void animationGoesThroughTheFramesAndStops() throws Exception {
		console("join Steve", "join Alex");
		Player steve = player("Steve");
		AnimatedNameTag animation = new AnimatedNameTag(steve, Arrays.asList("§a", "§b", "§c"), 2L);
		animation.start(steve);
		// Starting twice must not add a second task: two tasks would move two frames per period,
		// and the expected list would fail.
		animation.start(steve);
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < 4; i++) {
			// One tick reaches the first frame, and each further 2-tick period moves one frame,
			// wrapping from §c back to §a.
			server.getScheduler().tick(i == 0 ? 1 : 2);
			shown.add(api.getPrefix(steve));
		}
		assertEquals(Arrays.asList("§a", "§b", "§c", "§a"), shown);
		animation.stopAnimate(steve);
		// After stopAnimate, ten more ticks leave the last frame shown, §a.
		server.getScheduler().tick(10);
		assertEquals("§a", api.getPrefix(steve));

		switchOff("Update-Nametags-On-Quit");
		Player alex = player("Alex");
		new AnimatedNameTag(alex, Arrays.asList("§d", "§e"), 1L).start(alex);
		server.getScheduler().tick(1);
		// With quit updates switched off, Alex's running animation must still stop on quit. Ten
		// more ticks send Steve nothing, and the cache checked holds no entry for Alex.
		console("quit Alex");
		int before = steve.getHandle().playerConnection.received.size();
		server.getScheduler().tick(10);
		assertEquals(before, steve.getHandle().playerConnection.received.size());
		assertFalse(animation.getCache().containsKey(alex));
	}
}

/*
 * On join, makes sure the player's stored record exists and optionally refreshes name tags for
 * everyone or just the joiner, as configured. It then applies any stored custom prefix and suffix
 * and sends a message to two fixed UUIDs.
 */
package net.jaltetro.tagapi.listener;

import net.jaltetro.tagapi.Main;
import net.jaltetro.tagapi.api.TagAPI;
import net.jaltetro.tagapi.config.PlayerManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		String uuid = player.getUniqueId().toString();
		PlayerManager m = Main.getInstance().getPlayerManager();
		// Runs before the custom prefix and suffix lookups below, which read this record.
		m.createPlayerIfNotExist(uuid);
		if(Main.getInstance().getConfigManager().getUpdateOnJoin()) {
			if(Main.getInstance().getConfigManager().getUpdateForall()) {
				TagAPI.getInstance().updateNameTags();
			}else {
				TagAPI.getInstance().updateNameTags(player);
			}
		}
		// Applied after the tag refresh, so a stored prefix or suffix is the last value set; null
		// means none is stored.
		if(m.getCustomPrefix(uuid) != null) {
			TagAPI.getInstance().setPrefix(player, m.getCustomPrefix(uuid));
		}
		if(m.getCustomSuffix(uuid) != null) {
			TagAPI.getInstance().setSuffix(player, m.getCustomSuffix(uuid));
		}
		if(player.getUniqueId().toString().equalsIgnoreCase("00000000-0000-4000-8000-000000000001") || player.getUniqueId().toString().equalsIgnoreCase("00000000-0000-4000-8000-000000000002")) {
			player.sendMessage(Main.prefix + " §c§lNani?! §7Die nutzen mein System§8!");
			player.sendMessage(Main.prefix + " §7Direkt mal als §bDev §7bewerben §8(§akappa§8)§8!");
		}
	}
	
}

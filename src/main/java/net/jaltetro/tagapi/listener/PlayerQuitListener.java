/*
 * On quit, optionally refreshes name tags for everyone or just the leaving player, then ends that
 * player's name-tag animation.
 */
package net.jaltetro.tagapi.listener;

import net.jaltetro.tagapi.Main;
import net.jaltetro.tagapi.api.TagAPI;
import net.jaltetro.tagapi.extras.AnimatedNameTag;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitListener implements Listener {
	
	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		Player player = event.getPlayer();
		if(Main.getInstance().getConfigManager().getUpdateOnQuit()) {
			if(Main.getInstance().getConfigManager().getUpdateForall()) {
				TagAPI.getInstance().updateNameTags();
			}else {
				TagAPI.getInstance().updateNameTags(player);
			}
		}
		// A new instance works here because the animation maps are static; this cancels the task
		// and drops the player's frames and ticks.
		new AnimatedNameTag().remove(player);
	}
}

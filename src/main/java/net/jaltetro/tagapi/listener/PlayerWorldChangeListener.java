/*
 * Refreshes name tags after a world change when the config enables it, either for all players or
 * only the one who moved, depending on the for-all setting.
 */
package net.jaltetro.tagapi.listener;

import net.jaltetro.tagapi.Main;
import net.jaltetro.tagapi.api.TagAPI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

public class PlayerWorldChangeListener implements Listener {

	@EventHandler
	public void onWorldChange(PlayerChangedWorldEvent event) {
		Player player = event.getPlayer();
		if(Main.getInstance().getConfigManager().getUpdateOnWorldChange()) {
			if(Main.getInstance().getConfigManager().getUpdateForall()) {
				TagAPI.getInstance().updateNameTags();
			}else {
				TagAPI.getInstance().updateNameTags(player);
			}
		}
	}
	
}

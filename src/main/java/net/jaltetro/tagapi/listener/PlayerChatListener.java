/*
 * Answers two chat keywords with fixed info lines and cancels the keyword message, so it is not
 * broadcast to others; any other chat message passes through untouched.
 */
package net.jaltetro.tagapi.listener;

import java.util.Arrays;
import java.util.List;

import net.jaltetro.tagapi.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChatListener implements Listener {

	
	private List<String> werbung = Arrays.asList("#kestrel");
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent event) {
		Player player = event.getPlayer();
		String msg = event.getMessage();
		// Matches only when the whole message, lowercased, equals a list entry, so a keyword with
		// extra words or spaces around it does not match.
		if(werbung.contains(msg.toLowerCase())) {
			event.setCancelled(true);
			player.sendMessage(Main.prefix + " §7NameTags by §eKestrel§8!");
			player.sendMessage("§8» §7https://profiles.example/members/kestrel/");
		}else if(msg.equalsIgnoreCase("#cedarfox")) {
			event.setCancelled(true);
			player.sendMessage("");
			player.sendMessage("§e•● §6CityBuild §8|  §7§dSystem §ev1.1 §dby CedarFox");
			player.sendMessage("§e•● §6CityBuild §8|  §7 §8» §bchannel.example/CedarFox");
			player.sendMessage("");
		}
		
	}
}

/*
 * Carries a player and the prefix, suffix and priority of a name tag to Bukkit listeners, with the
 * one static handler list Bukkit needs for each event class.
 */
package net.jaltetro.tagapi.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerNameTagReceiveEvent extends Event {

	private static final HandlerList handlers = new HandlerList();

	private Player player;
	private String suffix;
	private String prefix;
	private Integer priority;

	/**
	 * Takes the suffix before the prefix, the reverse of how the tag reads, so callers must pass
	 * them in this order.
	 */
	public PlayerNameTagReceiveEvent(Player player, String suffix, String prefix, Integer priority) {
		this.player = player;
		this.suffix = suffix;
		this.prefix = prefix;
		this.priority = priority;
	}

	public Player getPlayer() {
		return player;
	}

	public String getSuffix() {
		return suffix;
	}

	public String getPrefix() {
		return prefix;
	}

	public Integer getPriority() {
		return priority;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}

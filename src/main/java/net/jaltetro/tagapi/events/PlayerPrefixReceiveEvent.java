/*
 * Carries a player and a new prefix to Bukkit listeners; getHandlers and getHandlerList return the
 * same static list, as Bukkit's event registration expects.
 */
package net.jaltetro.tagapi.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerPrefixReceiveEvent extends Event {

	private static final HandlerList handlers = new HandlerList();

	private Player player;
	private String prefix;

	/**
	 * The prefix is kept as given, with no null or length check.
	 */
	public PlayerPrefixReceiveEvent(Player player, String prefix) {
		this.player = player;
		this.prefix = prefix;
	}

	public Player getPlayer() {
		return player;
	}

	public String getPrefix() {
		return prefix;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}

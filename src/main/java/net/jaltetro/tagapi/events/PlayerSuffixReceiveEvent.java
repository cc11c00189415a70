/*
 * Carries a player and a new suffix to Bukkit listeners; getHandlers and getHandlerList return the
 * same static list, as Bukkit's event registration expects.
 */
package net.jaltetro.tagapi.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerSuffixReceiveEvent extends Event {

	private static final HandlerList handlers = new HandlerList();

	private Player player;
	private String suffix;

	/**
	 * The suffix is kept as given, with no null or length check.
	 */
	public PlayerSuffixReceiveEvent(Player player, String suffix) {
		this.player = player;
		this.suffix = suffix;
	}

	public Player getPlayer() {
		return player;
	}

	public String getSuffix() {
		return suffix;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}

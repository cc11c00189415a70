package net.jaltetro.tagapi.api;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.jaltetro.tagapi.Main;
import net.jaltetro.tagapi.events.PlayerNameTagReceiveEvent;
import net.jaltetro.tagapi.events.PlayerPrefixReceiveEvent;
import net.jaltetro.tagapi.events.PlayerSuffixReceiveEvent;
import net.jaltetro.tagapi.exceptions.PlayerNotLoadedException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Singleton that caches each player's prefix, suffix and priority, and lists the players who have
 * had a tag set.
 */
public class TagAPI {

	/**
	 * Cache for storing everything
	 */
	private Map<Player, String> prefixcache = Maps.newConcurrentMap();
	private Map<Player, Integer> prioritycache = Maps.newConcurrentMap();
	private Map<Player, String> suffixcache = Maps.newConcurrentMap();
	private List<Player> loaded = Lists.newLinkedList();

	private static TagAPI instance;

	/**
	 * @return instance
	 */
	public static TagAPI getInstance() {
		// The check is not synchronized, so the first call should come from a single thread, such
		// as during onEnable.
		if (instance==null)instance= new TagAPI();
		return instance;
	}
	
	/**
	 * Updates NameTags of all online players
	 */
	public void updateNameTags() {
		for (Player player : Bukkit.getOnlinePlayers()) {
			updateNameTags(player);
		}
	}
	
	/**
	 * Updates nametag of 1 player
	 * @param player
	 */
	public void updateNameTags(Player player) {
		
		// Every matching group is applied in config order, so the last group that matches decides
		// the tag that stays. A permission of "noperm" in any case matches every player.
		for (String group : Main.getInstance().getConfigManager().getGroups()) {
			if (Main.getInstance().getConfigManager().getPermission(group).equalsIgnoreCase("noperm")) {
				setTag(player, Main.getInstance().getConfigManager().getPrefix(group), Main.getInstance().getConfigManager().getSuffix(group), Main.getInstance().getConfigManager().getPriority(group));
				continue;
			}
			if (player.hasPermission(Main.getInstance().getConfigManager().getPermission(group))) {
				setTag(player, Main.getInstance().getConfigManager().getPrefix(group), Main.getInstance().getConfigManager().getSuffix(group), Main.getInstance().getConfigManager().getPriority(group));
			}
		}
	}
	
	/**
	 * Setting Prefix of player
	 * @param player
	 * @param prefix
	 */
	public void setPrefix(Player player, String prefix) {
		// Only players who have been through setTag have a cached suffix and priority to reuse.
		// Other players are skipped without any notice to the caller.
		if(loaded.contains(player)) {
			setTag(player, prefix, suffixcache.get(player), prioritycache.get(player));
			Bukkit.getPluginManager().callEvent(new PlayerPrefixReceiveEvent(player, prefix));
		} else {
			try {
				throw new PlayerNotLoadedException("§cThe specified player isnt loaded");
			} catch (Exception ignored) {}
		}
	}

	/**
	 * Setting Suffix of player
	 * @param player
	 * @param suffix
	 */
	public void setSuffix(Player player, String suffix) {
		if(loaded.contains(player)) {
			setTag(player, prefixcache.get(player), suffix, prioritycache.get(player));
			Bukkit.getPluginManager().callEvent(new PlayerSuffixReceiveEvent(player, suffix));
		} else {
			try {
				throw new PlayerNotLoadedException("§cThe specified player isnt loaded");
			} catch (Exception ignored) {}
		}
	}

	/**
	 * Setting NameTag of player
	 * @param player
	 * @param prefix
	 * @param priority
	 * @param suffix
	 */
	public void setTag(Player player, String prefix, String suffix, Integer priority) {
		// The event is fired even when sending the packets failed, because setTabStyle
		// catches every exception.
		setTabStyle(prefix, suffix, priority, player);
		Bukkit.getPluginManager().callEvent(new PlayerNameTagReceiveEvent(player, suffix, prefix, priority));
	}
	
	/**
	 * Clears cache of everything
	 */
	public void clearCache() {
		suffixcache.clear();
		prefixcache.clear();
		prioritycache.clear();
		loaded.clear();
	}
	
	/**
	 * Getting suffix of player
	 * @param player
	 * @return suffix
	 */
	public String getSuffix(Player player) {
		String suffix = suffixcache.get(player);
		if (suffix!=null)return suffix;
		// A missing entry is reported as a NullPointerException, never as a null return. The same
		// applies to getPriority and getPrefix.
		throw new NullPointerException("§cNo suffix cached for player " + player.getName());
	}
	
	/**
	 * Getting priority of player
	 * @param player
	 * @return priority
	 */
	public Integer getPriority(Player player) {
		Integer priority = prioritycache.get(player);
		if (priority!=null)return priority;
		throw new NullPointerException("§cNo priority cached for player " + player.getName());
	}
	
	/**
	 * Getting prefix of player
	 * @param player
	 * @return prefix
	 */
	public String getPrefix(Player player) {
		String prefix = prefixcache.get(player);
		if (prefix!=null)return prefix;
		throw new NullPointerException("§cNo prefix cached for player " + player.getName());
	}

	/**
	 * Setting the NameTag via Packet
	 * @param prefix
	 * @param suffix
	 * @param priority
	 * @param player
	 */
	private void setTabStyle(String prefix, String suffix, Integer priority, Player player) {

		// The team built from this priority is removed before it is created again, so clients do
		// not end up with a duplicate team; so is the team of an earlier, other priority.
		if (prioritycache.containsKey(player) && !prioritycache.get(player).equals(priority)) clearTabStyle(player, prioritycache.get(player));
		clearTabStyle(player, priority);

		if (!loaded.contains(player)) loaded.add(player);

		// The team name is the priority followed by the player name, cut to 16 characters. For
		// example, priority 5 and "Steve" give "5Steve".
		String team_name = priority + player.getName();
		if (team_name.length() > 16) {
			team_name = team_name.substring(0, 16);
		}

		// Prefix and suffix are cut to the 16-character packet limit. The caches and the display
		// name receive these shortened values.
		if (suffix.length() > 16) {
			suffix = suffix.substring(0, 16);
		}

		if (prefix.length() > 16) {
			prefix = prefix.substring(0, 16);
		}

		// Any reflection or send failure is printed and swallowed, so callers never get an
		// exception from this method.
		try {

			player.setDisplayName(prefix+player.getName()+suffix);
			player.setPlayerListName(prefix+player.getName()+suffix);

			prefixcache.put(player, prefix);
			suffixcache.put(player, suffix);
			prioritycache.put(player, priority);

			Constructor<?> constructor = ReflectUtil.getNMSClass("PacketPlayOutScoreboardTeam").getConstructor();
			Object packet = constructor.newInstance();
			List<String> contents = new ArrayList<String>();
			contents.add(player.getName());
			// Field layout differs between server versions
			try {
				ReflectUtil.setField(packet, "a", team_name);
				ReflectUtil.setField(packet, "b", team_name);
				ReflectUtil.setField(packet, "c", prefix);
				ReflectUtil.setField(packet, "d", suffix);
				ReflectUtil.setField(packet, "e", "ALWAYS");
				ReflectUtil.setField(packet, "h", 0);
				ReflectUtil.setField(packet, "g", contents);
			} catch (Exception e) {
				ReflectUtil.setField(packet, "a", team_name);
				ReflectUtil.setField(packet, "b", team_name);
				ReflectUtil.setField(packet, "c", prefix);
				ReflectUtil.setField(packet, "d", suffix);
				ReflectUtil.setField(packet, "e", "ALWAYS");
				ReflectUtil.setField(packet, "i", 0);
				ReflectUtil.setField(packet, "h", contents);
			}

			// The packet goes to every online player, including the one being tagged.
			for (Player t : Bukkit.getOnlinePlayers()) {
				ReflectUtil.sendPacket(t, packet);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clearing the NameTag via packet
	 * @param player
	 * @param priority
	 */
	private void clearTabStyle(Player player, Integer priority) {

		try {
			String team_name = priority + player.getName();
			if (team_name.length() > 16) {
				team_name = team_name.substring(0, 16);
			}
			Constructor<?> constructor = ReflectUtil.getNMSClass("PacketPlayOutScoreboardTeam").getConstructor();
			Object packet = constructor.newInstance();
			List<String> contents = new ArrayList<String>();
			contents.add(priority + player.getName());
			try {
				ReflectUtil.setField(packet, "a", team_name);
				ReflectUtil.setField(packet, "b", team_name);
				ReflectUtil.setField(packet, "e", "ALWAYS");
				// Mode 1 removes the team with this name.
				ReflectUtil.setField(packet, "h", 1);
				ReflectUtil.setField(packet, "g", contents);
			} catch (Exception e) {
				ReflectUtil.setField(packet, "a", team_name);
				ReflectUtil.setField(packet, "b", team_name);
				ReflectUtil.setField(packet, "e", "ALWAYS");
				ReflectUtil.setField(packet, "i", 1);
				ReflectUtil.setField(packet, "h", contents);
			}
			for (Player t : Bukkit.getOnlinePlayers()) {
				ReflectUtil.sendPacket(t, packet);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

package net.jaltetro.tagapi.extras;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import net.jaltetro.tagapi.Main;
import net.jaltetro.tagapi.api.TagAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class AnimatedNameTag {
	
	
	private static Integer count;
	
	/**
	 * Static maps keyed by Player are shared by all instances, so a no-argument instance can stop
	 * an animation another instance created.
	 */
	private static Map<Player, List<String>> cache = Maps.newConcurrentMap();
	
	private static Map<Player, Integer> sched = Maps.newConcurrentMap();
	
	private static Map<Player, Long> counter = Maps.newConcurrentMap();
	
	public AnimatedNameTag() {}
	
	public AnimatedNameTag(Player player, List<String> nametag, Long ticks) {
		// Stops any earlier animation for this player before its entries are overwritten.
		this.stopAnimate(player);
		this.cache.put(player, nametag);
		// Records the current shared count as this player's task id.
		this.sched.put(player, count);
		this.counter.put(player, ticks);
		count++;
	}
	
	public void start(Player player) {
		Integer i = sched.get(player);
		// Schedules one repeating task per prefix, each starting at once with the given tick
		// period.
		for(String prefix : cache.get(player)) {
			i = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), () -> {
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), () -> {
					TagAPI.getInstance().setPrefix(player, prefix);
				}, counter.get(player));
				TagAPI.getInstance().setPrefix(player, prefix);
			}, 0L, counter.get(player));
		}
		
	}
	
	
	public void stopAnimate(Player player) {
		Integer i = sched.get(player);
		// Players without a recorded id have nothing to stop.
		if(i == null) {
			return;
		}
		if(Bukkit.getScheduler().isCurrentlyRunning(i)) {
			Bukkit.getScheduler().cancelTask(i);
			return;
		}
	}
	
	public void setCount(Integer i) {
		this.count = i;
	}
	
	
	public Map<Player, List<String>> getCache() {
		return this.cache;
	}
	
	
	
	
	
}

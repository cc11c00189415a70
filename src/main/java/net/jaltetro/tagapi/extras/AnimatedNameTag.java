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
	
	private static Map<Player, Long> interval = Maps.newConcurrentMap();
	
	public AnimatedNameTag() {}
	
	public AnimatedNameTag(Player player, List<String> nametag, Long ticks) {
		// Stops any earlier animation for this player before its entries are overwritten.
		this.stopAnimate(player);
		cache.put(player, nametag);
		interval.put(player, ticks);
		count++;
	}
	
	public void start(Player player) {
		// A second start replaces the running task instead of adding one.
		this.stopAnimate(player);
		List<String> frames = cache.get(player);
		int[] frame = {0};
		// One repeating task shows the frames one after another, each for the given ticks, and
		// starts again with the first after the last.
		Integer taskId = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), () -> {
			TagAPI.getInstance().setPrefix(player, frames.get(frame[0]));
			frame[0] = (frame[0] + 1) % frames.size();
		}, 0L, interval.get(player));
		sched.put(player, taskId);
		
	}
	
	
	public void stopAnimate(Player player) {
		Integer taskId = sched.remove(player);
		// Players without a recorded id have nothing to stop.
		if(taskId == null) {
			return;
		}
		if(Bukkit.getScheduler().isQueued(taskId)) {
			Bukkit.getScheduler().cancelTask(taskId);
			return;
		}
	}
	
	/**
	 * Stops the animation and drops the player's frames and ticks, for a player who left.
	 */
	public void remove(Player player) {
		this.stopAnimate(player);
		cache.remove(player);
		interval.remove(player);
	}
	
	public void setCount(Integer i) {
		count = i;
	}
	
	
	public Map<Player, List<String>> getCache() {
		return cache;
	}
	
	
	
	
	
}

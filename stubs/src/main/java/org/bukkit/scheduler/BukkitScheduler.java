/* Part of the plain Bukkit 1.8 stand-in in stubs/ (not the real API, not a Minecraft server): only what the NameTags plug-in calls. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.Plugin;

/** Runs tasks when the server ticks; tick(n) advances n ticks. */
public class BukkitScheduler {

    private final Map<Integer, Task> tasks = new TreeMap<>();
    private int lastId;
    private long currentTick;

    private static final class Task {
        final Runnable runnable;
        final long period;
        long nextTick;

        Task(Runnable runnable, long nextTick, long period) {
            this.runnable = runnable;
            this.nextTick = nextTick;
            this.period = period;
        }
    }

    /**
     * The plugin is ignored here; Bukkit rejects a null or disabled plug-in.
     */
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return schedule(task, delay, 0);
    }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, Math.max(period, 1));
    }

    private int schedule(Runnable task, long delay, long period) {
        tasks.put(++lastId, new Task(task, currentTick + Math.max(delay, 1), period));
        return lastId;
    }

    public void cancelTask(int id) {
        tasks.remove(id);
    }

    /** True until the task is cancelled, or for a delayed task, until it has run. */
    public boolean isQueued(int id) {
        return tasks.containsKey(id);
    }

    public void tick(int ticks) {
        for (; ticks > 0; ticks--) {
            currentTick++;
            for (Integer id : new ArrayList<>(tasks.keySet())) {
                Task task = tasks.get(id);
                if (task == null || task.nextTick > currentTick) {
                    continue;
                }
                if (task.period > 0) {
                    task.nextTick += task.period;
                } else {
                    tasks.remove(id);
                }
                task.runnable.run();
            }
        }
    }
}

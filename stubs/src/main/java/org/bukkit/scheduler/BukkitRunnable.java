// Stand-in for Bukkit's BukkitRunnable: a task that can schedule and cancel itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    private BukkitTask task;

    public void cancel() {
        Bukkit.getScheduler().cancelTask(task.getTaskId());
    }

    /** Runs first after delay ticks, then every period ticks, until it is cancelled. */
    public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) {
        task = Bukkit.getScheduler().runTaskTimer(this, delay, period);
        return task;
    }
}

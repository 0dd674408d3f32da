// Stand-in for Bukkit's BukkitScheduler: runs timer tasks on the server's ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class BukkitScheduler {

    private final Map<Integer, BukkitTask> tasks = new LinkedHashMap<>();

    private int lastTaskId = 0;

    BukkitTask runTaskTimer(Runnable runnable, long delay, long period) {
        BukkitTask task = new BukkitTask(++lastTaskId, runnable, delay, period);
        tasks.put(task.getTaskId(), task);
        return task;
    }

    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    /**
     * Runs each task whose delay or period ends now, unless it was cancelled in this tick; a task
     * that throws is reported and runs again on its next period.
     */
    public void tick() {
        for (BukkitTask task : new ArrayList<>(tasks.values())) {
            if (tasks.containsKey(task.getTaskId()) && --task.ticksLeft == 0) {
                task.ticksLeft = task.period;
                try {
                    task.runnable.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

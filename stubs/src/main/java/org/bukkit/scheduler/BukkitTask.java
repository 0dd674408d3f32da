// Stand-in for Bukkit's BukkitTask: a task that the scheduler runs until it is cancelled.
package org.bukkit.scheduler;

public class BukkitTask {

    private final int taskId;

    final Runnable runnable;

    final long period;

    long ticksLeft;

    BukkitTask(int taskId, Runnable runnable, long delay, long period) {
        this.taskId = taskId;
        this.runnable = runnable;
        this.ticksLeft = delay;
        this.period = period;
    }

    public int getTaskId() {
        return taskId;
    }
}

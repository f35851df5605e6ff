// Stand-in for the server API (not the real server): tasks run by a tick counter.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private static class Task {
		final int id;
		final Runnable runnable;
		final long period;
		long due;
		boolean cancelled;

		Task(int id, Runnable runnable, long due, long period) {
			this.id = id;
			this.runnable = runnable;
			this.due = due;
			this.period = period;
		}
	}

	// In the order they were scheduled, which is the order tasks due on one tick run in.
	private final List<Task> tasks = new ArrayList<>();
	private long tick;
	// Ids are not used twice in one run, also when a new server starts in it, as in the tests.
	private static int lastId;

	/** A task runs at the earliest on the tick after it was scheduled. */
	private int schedule(Runnable runnable, long delay, long period) {
		Task task = new Task(++lastId, runnable, tick + Math.max(1, delay), period);
		tasks.add(task);
		return task.id;
	}

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		return schedule(runnable, delay, Math.max(1, period));
	}

	public int runTaskLater(JavaPlugin plugin, Runnable runnable, long delay) {
		return schedule(runnable, delay, 0);
	}

	public void cancelTask(int id) {
		for (Task task : tasks) {
			if (task.id == id) {
				task.cancelled = true;
			}
		}
	}

	/** Ends every task, as when the plugin is disabled. */
	public void cancelTasks() {
		tasks.forEach(task -> task.cancelled = true);
	}

	/** The next tick: runs every task due on it. */
	public void tick() {
		tick++;
		for (Task task : new ArrayList<>(tasks)) {
			if (!task.cancelled && task.due == tick) {
				try {
					task.runnable.run();
				} catch (RuntimeException e) {
					Bukkit.getLogger().log(Level.WARNING, "Task #" + task.id + " generated an exception", e);
				}
				if (task.period > 0) {
					task.due += task.period;
				} else {
					task.cancelled = true;
				}
			}
		}
		tasks.removeIf(task -> task.cancelled);
	}
}

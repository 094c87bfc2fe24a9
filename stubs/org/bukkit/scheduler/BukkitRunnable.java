// Sustituto de Bukkit.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    public long next, period;
    public boolean cancelled;
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        next = Bukkit.getServer().ticks + Math.max(1, delay);
        this.period = period;
        Bukkit.getServer().tasks.add(this);
    }
    public void cancel() { cancelled = true; }
}

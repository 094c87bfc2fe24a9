// Sustituto de Bukkit.
package org.bukkit.entity;

import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {
    private FireworkMeta meta = new FireworkMeta();
    public boolean detonated;
    /**
     * Returns the live meta, not a copy as in Bukkit, so edits take effect without
     * setFireworkMeta.
     */
    public FireworkMeta getFireworkMeta() { return meta; }
    public void setFireworkMeta(FireworkMeta m) { meta = m; }
    public void detonate() { detonated = true; }
    @Override public String toString() { return super.toString() + " " + meta.effects + (detonated ? " detonado" : ""); }
}

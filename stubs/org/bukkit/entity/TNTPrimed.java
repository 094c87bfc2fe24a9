// Sustituto de Bukkit.
package org.bukkit.entity;

public class TNTPrimed extends Entity {
    public int fuseTicks = 80;
    public void setFuseTicks(int t) { fuseTicks = t; }
    @Override public String toString() { return super.toString() + " mecha " + fuseTicks; }
}

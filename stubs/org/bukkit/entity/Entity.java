// Sustituto de Bukkit.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
    public Location location;
    public Vector velocity = new Vector(0, 0, 0);
    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.world; }
    public void setVelocity(Vector v) { velocity = v; }
    @Override public String toString() { return getClass().getSimpleName() + " en " + location + " velocidad " + velocity; }
}

// Sustituto de Bukkit.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class World {
    public final Map<String, Material> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public <T extends Entity> T spawn(Location l, Class<T> c) {
        try {
            T e = c.getDeclaredConstructor().newInstance();
            e.location = l.clone();
            entities.add(e);
            return e;
        } catch (ReflectiveOperationException x) { throw new IllegalArgumentException(x); }
    }
    public void playSound(Location l, Sound s, float volume, float pitch) {
        // Reaches every online player at any distance, whereas in Bukkit hearing a world sound
        // depends on distance.
        for (Player p : Bukkit.getOnlinePlayers()) p.playSound(l, s, volume, pitch);
    }
}

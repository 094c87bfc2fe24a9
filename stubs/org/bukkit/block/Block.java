// Sustituto de Bukkit.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public record Block(World world, String key) {
    /**
     * Unset positions read as STONE, whereas Bukkit reports the world's real block.
     */
    public Material getType() { return world.blocks.getOrDefault(key, Material.STONE); }
    public void setType(Material m) { world.blocks.put(key, m); }
}

// Sustituto de Bukkit.
package org.bukkit.inventory.meta;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
    public final Map<Enchantment, Integer> enchants = new HashMap<>();
    /**
     * Always stores the level, even above the maximum with the flag false, where Bukkit returns
     * false.
     */
    public boolean addEnchant(Enchantment e, int level, boolean ignoreLevelRestriction) { return enchants.put(e, level) == null; }
}

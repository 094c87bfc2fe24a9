// Sustituto de Bukkit.
package org.bukkit.inventory;

import java.util.Arrays;
import org.bukkit.Material;

public class PlayerInventory {
    private final ItemStack[] slots = new ItemStack[36];
    /**
     * When all 36 slots are full, the item is silently lost, whereas Bukkit's addItem returns the
     * leftovers.
     */
    public void addItem(ItemStack item) {
        for (int s = 0; s < slots.length; s++) {
            if (slots[s] == null) { slots[s] = item; return; }
            if (slots[s].stacksWith(item)) { slots[s].amount += item.amount; return; }
        }
    }
    public boolean contains(Material m) { return Arrays.stream(slots).anyMatch(i -> i != null && i.getType() == m); }
    public ItemStack[] getContents() { return slots.clone(); }
    public void remove(ItemStack item) {
        for (int s = 0; s < slots.length; s++) if (slots[s] == item) slots[s] = null;
    }
}

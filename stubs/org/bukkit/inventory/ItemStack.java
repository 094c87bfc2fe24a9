// Sustituto de Bukkit.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private ItemMeta meta;
    public int amount = 1;
    public ItemStack(Material type) { this.type = type; }
    public Material getType() { return type; }
    /**
     * Hands back the stored meta itself, not a copy as Bukkit does.
     */
    public ItemMeta getItemMeta() { return meta == null ? new ItemMeta() : meta; }
    public void setItemMeta(ItemMeta m) { meta = m; }
    boolean stacksWith(ItemStack o) { return type == o.type && meta == null && o.meta == null && amount < 64; }
    @Override public String toString() { return type + " x" + amount + (meta == null ? "" : " " + meta.enchants); }
}

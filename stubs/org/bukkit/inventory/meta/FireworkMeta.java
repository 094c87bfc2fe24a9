// Sustituto de Bukkit.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.FireworkEffect;

public class FireworkMeta extends ItemMeta {
    public final List<FireworkEffect> effects = new ArrayList<>();
    public int power;
    public void addEffect(FireworkEffect e) { effects.add(e); }
    public void setPower(int p) { power = p; }
}

// Sustituto de Bukkit.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends Entity {
    public final List<String> messages = new ArrayList<>(), titles = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();
    private final PlayerInventory inventory = new PlayerInventory();
    public boolean op;
    public Player(Location l) { location = l; }
    /**
     * Ignores the permission name and answers with op alone, unlike Bukkit, which checks the named
     * permission.
     */
    public boolean hasPermission(String name) { return op; }
    public PlayerInventory getInventory() { return inventory; }
    public void sendMessage(String m) { messages.add(m); }
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) { titles.add(title); }
    public void playSound(Location l, Sound s, float volume, float pitch) { sounds.add(s); }
    public void addPotionEffect(PotionEffect e) { effects.put(e.type(), e); }
    public void removePotionEffect(PotionEffectType t) { effects.remove(t); }
}

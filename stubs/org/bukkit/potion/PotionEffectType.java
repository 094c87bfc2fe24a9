// Sustituto de Bukkit.
package org.bukkit.potion;

public enum PotionEffectType { FAST_DIGGING }

// Sustituto de Bukkit.
package org.bukkit.enchantments;

public enum Enchantment { DIG_SPEED, DURABILITY }

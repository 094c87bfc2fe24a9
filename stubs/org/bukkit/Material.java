// Sustituto de Bukkit.
package org.bukkit;

public enum Material { AIR, STONE, OBSIDIAN, NETHERITE_PICKAXE }

// Sustituto de Bukkit.
package org.bukkit;

public enum Sound { ENTITY_VILLAGER_CELEBRATE, BLOCK_NOTE_BLOCK_PLING }

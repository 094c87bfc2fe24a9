// Sustituto de la API de Bukkit.
package org.bukkit;

public enum Color { RED }

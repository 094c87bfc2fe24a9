// Sustituto de Bukkit.
package org.bukkit;

public enum Color { RED }

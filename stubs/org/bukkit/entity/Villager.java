// Sustituto de Bukkit.
package org.bukkit.entity;

public class Villager extends Entity {}

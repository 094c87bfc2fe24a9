// Sustituto de Bukkit.
package org.bukkit;

public enum ChatColor {
    /**
     * Only three of Bukkit's chat colors exist in this stub.
     */
    GREEN('a'), RED('c'), YELLOW('e');
    private final char code;
    ChatColor(char code) { this.code = code; }
    @Override public String toString() { return "\u00a7" + code; }
}

// Sustituto de Bukkit.
package org.bukkit;

import java.util.List;
import org.bukkit.entity.Player;

public class Bukkit {
    private static Server server = new Server();
    public static Server getServer() { return server; }
    /**
     * Replaces the server on every call, whereas Bukkit refuses to set it a second time.
     */
    public static void setServer(Server s) { server = s; }
    public static Server getPluginManager() { return server; }
    public static List<Player> getOnlinePlayers() { return server.players; }
}

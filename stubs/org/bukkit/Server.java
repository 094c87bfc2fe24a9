// Sustituto del servidor de Minecraft; su main es el arranque del README.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Properties;
import java.util.Scanner;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Server {
    public final List<Listener> listeners = new ArrayList<>();
    public final List<Player> players = new ArrayList<>();
    public final List<BukkitRunnable> tasks = new ArrayList<>();
    public final World world = new World();
    public long ticks;

    /**
     * The plugin argument is ignored, while Bukkit's PluginManager ties each listener to its
     * plugin.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public void call(Object event) {
        for (Listener l : listeners) for (Method m : l.getClass().getMethods()) {
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
                // Handlers run in reflection order, without Bukkit's event priorities.
                try { m.invoke(l, event); } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
            }
        }
    }

    // Devuelve si un listener lo canceló
    public boolean chat(Player p, String line) {
        var e = new PlayerCommandPreprocessEvent(p, line);
        call(e);
        return e.isCancelled();
    }

    // El jugador recoge lo que suelta
    public Material breakBlock(Player p, int dx, int dy, int dz) {
        Block b = p.getLocation().add(dx, dy, dz).getBlock();
        Material m = b.getType();
        if (m == Material.AIR) return m;
        // Unlike in Bukkit, the event can't be cancelled here, so the block always breaks, and the
        // drop goes straight into the inventory instead of landing in the world.
        call(new BlockBreakEvent(b, p));
        b.setType(Material.AIR);
        p.getInventory().addItem(new ItemStack(m));
        return m;
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            ticks++;
            for (BukkitRunnable t : new ArrayList<>(tasks)) if (!t.cancelled && t.next <= ticks) { t.run(); t.next += t.period; }
        }
    }

    public static void main(String[] args) throws Exception {
        var yml = new Properties();  // "clave: valor"
        yml.load(Server.class.getResourceAsStream("/plugin.yml"));
        Server s = Bukkit.getServer();
        Player p = new Player(new Location(s.world, 0, 64, 0));
        s.players.add(p);
        p.op = true;
        ((JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance()).onEnable();
        System.out.println(yml.getProperty("name") + " cargado; un jugador en " + p.getLocation());
        List<List<?>> kept = List.of(p.messages, p.titles, p.sounds, s.world.entities);
        String[] tags = {"mensaje", "título", "sonido", "aparece"};
        int[] seen = new int[4];
        String state = "";
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine();
            String[] w = line.trim().split(" +");
            if (line.startsWith("/")) {
                if (!s.chat(p, line)) System.out.println("Comando desconocido.");
            } else if (w[0].equals("romper")) {
                System.out.println("rompe " + s.breakBlock(p, Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])));
            } else if (w[0].equals("ticks")) {
                s.tick(Integer.parseInt(w[1]));
            }
            for (int k = 0; k < 4; k++)
                for (; seen[k] < kept.get(k).size(); seen[k]++) System.out.println("  " + tags[k] + ": " + kept.get(k).get(seen[k]));
            String now = "  efectos: " + p.effects.keySet() + "; inventario: "
                    + Arrays.stream(p.getInventory().getContents()).filter(Objects::nonNull).toList();
            if (!now.equals(state)) System.out.println(state = now);
        }
    }
}

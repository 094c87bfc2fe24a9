/*
 * Drives the StackMiner plugin through the stub server: each test enables it for a fresh Server
 * with an opped Player at (0, 64, 0), sends /stackminer commands via Server.chat, breaks blocks
 * relative to the player and advances ticks, then checks what the stubs recorded. Bukkit.setServer
 * must come before onEnable so listeners and timer tasks registered through Bukkit reach this
 * test's server.
 */
package sm.stackminer;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.Villager;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StackMinerTest {
    /**
     * JUnit makes a new instance per test, so no player or world state carries over between tests.
     */
    Server server = new Server();
    Player player = new Player(new Location(server.world, 0, 64, 0));

    @BeforeEach
    void start() {
        Bukkit.setServer(server);
        server.players.add(player);
        player.op = true;
        new StackMiner().onEnable();
    }

    /**
     * Requires some listener to have cancelled the command event, then returns the newest message
     * the player got.
     */
    String say(String command) {
        assertTrue(server.chat(player, command));
        return last();
    }

    String last() { return player.messages.get(player.messages.size() - 1); }

    /**
     * Breaks one stack, the 64 untouched blocks under column x, each of which reads as stone.
     */
    void break64(int x) { for (int y = 1; y <= 64; y++) server.breakBlock(player, x, -y, 0); }

    @Test
    void mineGivesThePickaxeOnce() {
        assertEquals("§aConteo iniciado. Stacks para minar: 100", say("/stackminer mine"));
        // Repeated to show that a second mine hands out no second pickaxe.
        say("/stackminer mine");
        var items = player.getInventory().getContents();
        assertEquals(Material.NETHERITE_PICKAXE, items[0].getType());
        assertEquals(Map.of(Enchantment.DIG_SPEED, 5, Enchantment.DURABILITY, Integer.MAX_VALUE), items[0].getItemMeta().enchants);
        assertNull(items[1]);
    }

    @Test
    void breaksCountOnlyWhileMining() {
        say("/stackminer mine");
        say("/stackminer menos 99");
        break64(1);
        assertEquals("§c¡Has picado un stack! Restantes: 0", last());
        var items = player.getInventory().getContents();  // el bloque 64 se recoge después de vaciar
        assertEquals(Material.NETHERITE_PICKAXE, items[0].getType());
        // One stone remains because breakBlock fires the event before adding the drop.
        assertEquals(1, items[1].amount);
        // At zero a countdown starts, and its first title shows after one tick.
        server.tick(1);
        assertEquals(List.of("§eCuenta regresiva: 20"), player.titles);
        say("/stackminer detener");
        // Breaks after detener send nothing, so the stop reply stays last.
        break64(2);
        assertEquals("§cConteo detenido.", last());
    }

    @Test
    void masAndMenos() {
        assertFalse(server.chat(new Player(player.location), "/stackminer menos 30"));  // sin permiso
        assertEquals("§aStacks añadidos. Total: 105", say("/stackminer mas 5"));
        // Worked: 100 + 5 = 105, minus 30 = 75, which is not zero, so no title follows.
        assertEquals("§aStacks restantes: 75", say("/stackminer menos 30"));
        server.tick(1);
        assertTrue(player.titles.isEmpty());
        // 75 - 200 stops at 0.
        assertEquals("§aStacks restantes: 0", say("/stackminer menos 200"));
        for (String command : List.of("/stackminer mas x", "/stackminer menos x")) {
            // Cleared so the second command can't pass on the first one's identical reply.
            player.messages.clear();
            assertEquals("§cPor favor ingresa un número válido.", say(command));
        }
    }

    @Test
    void prisa() {
        say("/stackminer prisa");
        assertEquals(1, player.effects.get(PotionEffectType.FAST_DIGGING).amplifier());
        say("/stackminer detener-prisa");
        assertTrue(player.effects.isEmpty());
    }

    @Test
    void aldeano() {
        say("/stackminer aldeano");
        var spawned = server.world.entities;
        // The villager comes first, launched upward; ten zero-fuse TNT follow, 10 blocks above the
        // player's y of 64.
        assertEquals(1.0, assertInstanceOf(Villager.class, spawned.get(0)).velocity.y());
        assertEquals(11, spawned.size());
        for (var tnt : spawned.subList(1, 11)) {
            assertEquals(0, assertInstanceOf(TNTPrimed.class, tnt).fuseTicks);
            assertEquals(74.0, tnt.location.y);
        }
        // 100 - 10 = 90, so aldeano cost 10 stacks.
        assertEquals("§aStacks restantes: 90", say("/stackminer menos 0"));
    }

    @Test
    void jaula() {
        say("/stackminer jaula");
        for (int x = -3; x <= 3; x++) for (int y = 0; y <= 3; y++) for (int z = -3; z <= 3; z++) {
            // Walls sit where |x| or |z| is 3, and the roof at y = 3.
            boolean cage = Math.abs(x) == 3 || Math.abs(z) == 3 || y == 3;
            assertEquals(cage, player.getLocation().add(x, y, z).getBlock().getType() == Material.OBSIDIAN);
        }
        for (int z = -3; z <= 3; z++) for (int y = 0; y <= 3; y++) server.breakBlock(player, 3, y, z);
        server.breakBlock(player, 0, 1, 0);  // piedra: no cuenta
        server.breakBlock(player, 0, 3, 0);
        // Only the jaula reply is there, so the wall and roof breaks from inside said nothing.
        assertEquals(1, player.messages.size());
        player.location.x = 1;  // se mueve
        // From x = 1, dx -4 reaches the intact wall block at x = -3, which counts as leaving.
        server.breakBlock(player, -4, 0, 0);
        assertEquals("§a¡Has salido de la jaula de obsidiana!", last());
        assertTrue(server.world.blocks.values().stream().allMatch(m -> m == Material.AIR));
    }

    @Test
    void countdown() {
        Player other = new Player(new Location(server.world, 10, 64, 0));
        server.players.add(other);
        say("/stackminer menos 100");
        server.tick(400);
        // Twenty titles, counting 20 down to 1, fit in 400 ticks, and fireworks come only later.
        assertEquals("§eCuenta regresiva: 1", other.titles.get(19));
        assertEquals(20, player.sounds.size());
        assertTrue(server.world.entities.isEmpty());
        server.tick(100);
        assertEquals(20, player.titles.size());
        for (Player p : server.players) {
            // The players stand at x 0 and 10, so x tells whose fireworks these are.
            var fireworks = server.world.entities.stream().filter(f -> f.location.x == p.location.x).map(Firework.class::cast).toList();
            assertEquals(5, fireworks.size());
            for (Firework f : fireworks) {
                assertTrue(f.detonated);
                // FireworkEffect.toString gives the type, then the colors: one red ball.
                assertEquals("[BALL [RED]]", f.getFireworkMeta().effects.toString());
            }
        }
        assertEquals("§aStacks restantes: 50", say("/stackminer menos 0"));
    }
}

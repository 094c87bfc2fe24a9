package sm.stackminer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class StackMiner extends JavaPlugin implements Listener {

    private int stacksToMine = 100;  // Comenzar con 100 stacks
    private boolean miningEnabled = false;
    private int blocksBroken = 0;
    private Set<Player> inObsidianCage = new HashSet<>();  // Jugadores atrapados en la jaula de obsidiana
    private Map<Player, Location> cageOrigins = new HashMap<>();  // Origen de cada jaula
    /**
     * One counter shared by every caged player. It is reset to 0 whenever any cage is created.
     */
    private int obsidianBlocksMined = 0;  // Contador para bloques de obsidiana minados
    /**
     * Keeps only one countdown task alive at a time. It is cleared when the task ends.
     */
    private boolean countdownRunning = false;

    @Override
    public void onEnable() {
        Bukkit.getPluginManager().registerEvents(this, this);
    }

    // Entregar el pico Netherite con Eficiencia V e Irrompibilidad al jugador
    private void giveNetheritePickaxe(Player player) {
        ItemStack pickaxe = new ItemStack(Material.NETHERITE_PICKAXE);
        ItemMeta meta = pickaxe.getItemMeta();

        if (meta != null) {
            // Añadir Eficiencia V
            meta.addEnchant(Enchantment.DIG_SPEED, 5, true);
            // Establecer el pico como irrompible (sin desgaste)
            meta.addEnchant(Enchantment.DURABILITY, Integer.MAX_VALUE, true);
            pickaxe.setItemMeta(meta);
        }

        // Dar el pico al jugador
        player.getInventory().addItem(pickaxe);
        player.sendMessage(ChatColor.GREEN + "¡Se te ha dado un pico de netherite con eficiencia máxima e irrompibilidad infinita!");
    }

    // Método para añadir stacks
    public void addStack(int stacks) {
        stacksToMine += stacks;
        for (Player p : Bukkit.getOnlinePlayers()) {
            p.sendMessage(ChatColor.GREEN + "Stacks añadidos. Total: " + stacksToMine);
        }
    }

    // Descontar un stack picado
    public void removeStack() {
        if (stacksToMine > 0) {
            stacksToMine--;
            for (Player p : Bukkit.getOnlinePlayers()) {
                p.sendMessage(ChatColor.RED + "Stack picado. Restantes: " + stacksToMine);
            }
        }
    }

    // Evento para eliminar el inventario cada stack picado y contar bloques rotos
    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        if (miningEnabled) {
            // This counter is global, not per player, so breaks by different players add up toward
            // the same 64.
            blocksBroken++;

            // Cada 64 bloques picados, se descuenta un stack
            if (blocksBroken >= 64) {
                removeStack();  // Eliminar un stack
                for (Player p : Bukkit.getOnlinePlayers()) {
                    p.sendMessage(ChatColor.RED + "¡Has picado un stack! Restantes: " + stacksToMine);
                }
                // Vaciar el inventario después de cada stack picado
                Player player = event.getPlayer();
                // Only the breaker's inventory is emptied. Netherite pickaxes are kept.
                for (ItemStack item : player.getInventory().getContents()) {
                    if (item != null && item.getType() != Material.NETHERITE_PICKAXE) {
                        player.getInventory().remove(item);
                    }
                }

                blocksBroken = 0;  // Reiniciar contador
                // Later stacks can trigger this again, but startCountdown ignores the call while a
                // countdown runs.
                if (stacksToMine <= 0) {
                    startCountdown();  // Iniciar cuenta regresiva si llega a 0
                }
            }
        }

        // Si el jugador está en la jaula de obsidiana y rompe bloques de obsidiana
        if (inObsidianCage.contains(event.getPlayer()) && event.getBlock().getType() == Material.OBSIDIAN) {
            obsidianBlocksMined++;
            // Obsidian broken by any caged player counts, but only the breaker's own cage is
            // removed.
            if (obsidianBlocksMined >= 30) {
                for (Player p : inObsidianCage) {
                    p.sendMessage(ChatColor.GREEN + "¡Has roto 30 bloques de obsidiana! La jaula se ha roto.");
                }
                removeObsidianCage(event.getPlayer());
            }
        }
    }

    // Comandos para controlar la funcionalidad
    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent event) {
        String cmd = event.getMessage();
        Player player = event.getPlayer();
        // Without permission the command passes through and is not cancelled.
        if (!player.hasPermission("stackminer.admin")) return;  // Solo con permiso

        // Exact match that ignores case. The "mas" and "menos" checks use startsWith, which is
        // case sensitive.
        if (cmd.equalsIgnoreCase("/stackminer mine")) {
            stacksToMine = 100;  // Resetear a 100 stacks
            miningEnabled = true;
            if (!player.getInventory().contains(Material.NETHERITE_PICKAXE)) {
                giveNetheritePickaxe(player);  // Entregar el pico solo si no lo tienen
            }
            player.sendMessage(ChatColor.GREEN + "Conteo iniciado. Stacks para minar: " + stacksToMine);
            event.setCancelled(true);
        } else if (cmd.equalsIgnoreCase("/stackminer detener")) {
            miningEnabled = false;
            player.sendMessage(ChatColor.RED + "Conteo detenido.");
            event.setCancelled(true);
        } else if (cmd.startsWith("/stackminer mas")) {
            // "/stackminer mas 5" splits into 3 parts. Any other count is ignored, but the command
            // is still cancelled.
            String[] args = cmd.split(" ");
            if (args.length == 3) {
                try {
                    int stacks = Integer.parseInt(args[2]);
                    addStack(stacks);
                    // addStack does not clamp, so a negative amount can bring the total to zero or
                    // below.
                    if (stacksToMine <= 0) startCountdown();
                } catch (NumberFormatException e) {
                    player.sendMessage(ChatColor.RED + "Por favor ingresa un número válido.");
                }
            }
            event.setCancelled(true);
        } else if (cmd.startsWith("/stackminer menos")) {
            String[] args = cmd.split(" ");
            if (args.length == 3) {
                try {
                    int stacks = Integer.parseInt(args[2]);
                    // Clamped at zero. For example, 3 minus 5 gives 0.
                    stacksToMine = Math.max(0, stacksToMine - stacks);
                    player.sendMessage(ChatColor.GREEN + "Stacks restantes: " + stacksToMine);
                    if (stacksToMine <= 0) startCountdown();  // Iniciar cuenta regresiva si llega a 0
                } catch (NumberFormatException e) {
                    player.sendMessage(ChatColor.RED + "Por favor ingresa un número válido.");
                }
            }
            event.setCancelled(true);
        } else if (cmd.equalsIgnoreCase("/stackminer prisa")) {
            // Añadir efecto de prisa al jugador
            player.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, Integer.MAX_VALUE, 1));
            player.sendMessage(ChatColor.GREEN + "Efecto de prisa activado.");
            event.setCancelled(true);
        } else if (cmd.equalsIgnoreCase("/stackminer detener-prisa")) {
            // Remover efecto de prisa
            player.removePotionEffect(PotionEffectType.FAST_DIGGING);
            player.sendMessage(ChatColor.RED + "Efecto de prisa desactivado.");
            event.setCancelled(true);
        } else if (cmd.equalsIgnoreCase("/stackminer aldeano")) {
            summonVillager(player);
            event.setCancelled(true);
        } else if (cmd.equalsIgnoreCase("/stackminer jaula")) {
            createObsidianCage(player);
            event.setCancelled(true);
        }
    }

    // Método para crear la jaula de obsidiana 7x7 alrededor del jugador
    public void createObsidianCage(Player player) {
        inObsidianCage.add(player);
        obsidianBlocksMined = 0;
        Location loc = player.getLocation();
        // The origin is stored so removal clears the same positions even after the player has
        // moved.
        cageOrigins.put(player, loc);

        // Crear la jaula de obsidiana 7x7 con paredes y techo
        for (int x = -3; x <= 3; x++) {
            for (int y = 0; y <= 3; y++) {  // Incluye el techo en la altura
                for (int z = -3; z <= 3; z++) {
                    if (Math.abs(x) == 3 || Math.abs(z) == 3 || y == 3) {  // "y == 3" genera el techo
                        // Location.add changes the object it is called on, so each block works on
                        // a clone and loc stays at the origin.
                        loc.clone().add(x, y, z).getBlock().setType(Material.OBSIDIAN);
                    }
                }
            }
        }

        player.sendMessage(ChatColor.GREEN + "¡Has sido encerrado en una jaula de obsidiana! Rompe 30 bloques para salir.");
    }


    /**
     * Sets the same 121 positions to air, whatever they hold by then. It also drops the player
     * from both cage collections.
     */
    public void removeObsidianCage(Player player) {
        Location loc = cageOrigins.remove(player);

        // Eliminar los bloques de la jaula, incluyendo las paredes y el techo
        for (int x = -3; x <= 3; x++) {
            for (int y = 0; y <= 3; y++) {  // Incluye el techo
                for (int z = -3; z <= 3; z++) {
                    if (Math.abs(x) == 3 || Math.abs(z) == 3 || y == 3) {
                        loc.clone().add(x, y, z).getBlock().setType(Material.AIR);
                    }
                }
            }
        }

        inObsidianCage.remove(player);
        player.sendMessage(ChatColor.GREEN + "¡Has salido de la jaula de obsidiana!");
    }


    // Método para invocar al aldeano, quitar 10 stacks y generar TNTs encima del jugador
    public void summonVillager(Player player) {
        Villager villager = player.getWorld().spawn(player.getLocation(), Villager.class);
        player.getWorld().playSound(player.getLocation(), Sound.ENTITY_VILLAGER_CELEBRATE, 1, 1);

        // Hacer que el aldeano vuele hacia arriba
        villager.setVelocity(new Vector(0, 1, 0));  // Lo lanza hacia arriba

        // Generar múltiples TNTs en el aire sobre el jugador
        for (int i = 0; i < 10; i++) {  // Generar 10 TNTs
            TNTPrimed tnt = player.getWorld().spawn(player.getLocation().add(0, 10, 0), TNTPrimed.class);
            // A fuse of 0 makes all ten explode right away, 10 blocks above the player.
            tnt.setFuseTicks(0);  // Explosión inmediata
        }

        // Clamped at zero. Reaching zero here does not start the countdown.
        stacksToMine = Math.max(0, stacksToMine - 10);  // Quitar 10 stacks
        player.sendMessage(ChatColor.RED + "¡Se han quitado 10 stacks!");
    }

    // Método para mostrar la cuenta regresiva y lanzar fuegos artificiales
    public void startCountdown() {
        if (countdownRunning) return;
        countdownRunning = true;
        // Starts with no delay and repeats every 20 ticks, one second. It runs 21 times: 20 runs
        // show 20 down to 1, and the 21st launches the fireworks.
        new BukkitRunnable() {
            int countdown = 20;  // Cuenta regresiva de 20 segundos

            @Override
            public void run() {
                if (countdown > 0) {
                    for (Player p : Bukkit.getOnlinePlayers()) {
                        // Fade in 10 ticks, stay 20, fade out 10.
                        p.sendTitle(ChatColor.YELLOW + "Cuenta regresiva: " + countdown, "", 10, 20, 10);
                        p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1, 1);
                    }
                    countdown--;
                } else {
                    launchFireworks();  // Lanzar fuegos artificiales cuando acabe la cuenta regresiva
                    this.cancel();
                    // The total goes back to 50, not 100, and mining stays enabled.
                    stacksToMine = 50;  // Volver a 50 stacks
                    countdownRunning = false;
                }
            }
        }.runTaskTimer(this, 0, 20);  // Ejecutar cada segundo
    }

    // Método para lanzar fuegos artificiales
    public void launchFireworks() {
        for (Player p : Bukkit.getOnlinePlayers()) {
            for (int i = 0; i < 5; i++) {
                Firework fw = p.getWorld().spawn(p.getLocation(), Firework.class);
                FireworkMeta meta = fw.getFireworkMeta();
                meta.addEffect(FireworkEffect.builder().withColor(Color.RED).with(FireworkEffect.Type.BALL).build());
                meta.setPower(1);
                fw.setFireworkMeta(meta);
                // Detonates at the player's position right away, without a flight.
                fw.detonate();
            }
        }
    }
}

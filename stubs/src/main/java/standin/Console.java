// Stand-in for the server (not the real server): the console that loads the plug-in and plays the server's and the players' part, one command a line.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

public class Console {
	private final Server server;
	private final JavaPlugin plugin;
	private final CommandSender consoleSender = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			server.print("console > " + message);
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}
	};

	/** The server's folder is the argument (default run); reads commands until stop or the end of input. */
	public static void main(String[] args) throws Exception {
		Console console = new Console(new File(args.length > 0 ? args[0] : "run"), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			console.execute(line);
		}
		console.stop();
	}

	/** Starts a server in the folder and enables the plug-in as the server does. */
	public Console(File folder, PrintStream out) throws Exception {
		server = new Server(folder, out);
		plugin = JavaPlugin.load();
		server.getPluginManager().enablePlugin(plugin);
	}

	public void stop() {
		server.getPluginManager().disablePlugin(plugin);
	}

	/** Runs one console line; a line that can't be read prints what is wrong. */
	public void execute(String line) {
		String[] w = line.trim().split("\\s+");
		if (w[0].isEmpty()) {
			return;
		}
		try {
			run(w, line.trim());
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			server.print("Cannot read \"" + line.trim() + "\": " + e.getMessage());
		}
	}

	private void run(String[] w, String line) {
		switch (w[0]) {
			case "join" -> join(w[1], w.length > 2 && w[2].equals("op"));
			case "quit" -> quit(player(w[1]));
			case "chat" -> {
				Player p = player(w[1]);
				PlayerChatEvent e = new PlayerChatEvent(p, rest(line, 2));
				if (call(e)) {
					server.broadcastMessage("<" + p.getName() + "> " + e.getMessage());
				}
			}
			case "cmd" -> command(w[1].equalsIgnoreCase("console") ? consoleSender : player(w[1]), rest(line, 2));
			case "hold" -> player(w[1]).getInventory().setHeldItemSlot(slot(w[2], 8));
			case "use" -> use(player(w[1]), w.length > 4 ? block(player(w[1]).getWorld(), w, 2) : null);
			case "step" -> call(new PlayerInteractEvent(player(w[1]), Action.PHYSICAL, null, block(player(w[1]).getWorld(), w, 2)));
			case "click" -> {
				Player p = player(w[1]);
				Inventory inv = p.getOpenInventory() != null ? p.getOpenInventory() : p.getInventory();
				// "own" clicks the player's inventory below an open one.
				Inventory clicked = w.length > 3 && w[3].equals("own") ? p.getInventory() : inv;
				int slot = slot(w[2], clicked.getSize() - 1);
				call(new InventoryClickEvent(p, inv, clicked, slot, slot <= 8 ? InventoryType.SlotType.QUICKBAR : InventoryType.SlotType.CONTAINER));
			}
			case "close" -> player(w[1]).closeInventory();
			case "move" -> {
				Player p = player(w[1]);
				Location from = p.getLocation();
				float yaw = w.length > 6 ? Float.parseFloat(w[5]) : from.getYaw();
				float pitch = w.length > 6 ? Float.parseFloat(w[6]) : from.getPitch();
				Location to = new Location(p.getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), yaw, pitch);
				p.teleport(to);
				if (!call(new PlayerMoveEvent(p, from, to))) {
					p.teleport(from);
				}
			}
			case "hit" -> damage(new EntityDamageByEntityEvent(player(w[1]), target(w[2]), DamageCause.ENTITY_ATTACK, amount(w, 3)));
			case "shoot" -> damage(new EntityDamageByEntityEvent(new Arrow(player(w[1])), target(w[2]), DamageCause.PROJECTILE, amount(w, 3)));
			case "damage" -> damage(new EntityDamageEvent(target(w[1]), DamageCause.valueOf(w[2].toUpperCase()), amount(w, 3)));
			case "interact" -> {
				Player p = player(w[1]);
				Entity clicked = target(w[2]);
				// An untouched right-click on a villager opens its trading screen.
				if (call(new PlayerInteractEntityEvent(p, clicked)) && clicked.getType() == EntityType.VILLAGER) {
					p.openInventory(new Inventory(InventoryType.MERCHANT, 3, "Villager"));
				}
			}
			case "place" -> {
				Player p = player(w[1]);
				place(p, block(p.getWorld(), w, 2), w.length > 7 ? block(p.getWorld(), w, 5) : null);
			}
			case "break" -> {
				Player p = player(w[1]);
				Block b = block(p.getWorld(), w, 2);
				if (call(new BlockBreakEvent(b, p))) {
					b.setType(Material.AIR);
				}
			}
			case "fly" -> {
				Player p = player(w[1]);
				// The event is called whether or not the player is allowed to fly, where on a
				// server only a player allowed flight can start flying.
				PlayerToggleFlightEvent e = new PlayerToggleFlightEvent(p, !p.isFlying());
				if (call(e)) {
					p.setFlying(e.isFlying());
				}
			}
			case "drop" -> {
				Player p = player(w[1]);
				// A drop empties the whole held slot and leaves no item entity, where a server
				// drops one item, or the stack with the control key, as an entity in the world.
				if (call(new PlayerDropItemEvent(p))) {
					p.getInventory().setItem(p.getInventory().getHeldItemSlot(), null);
				}
			}
			case "swap" -> call(new PlayerSwapHandItemsEvent(player(w[1])));
			case "hunger" -> call(new FoodLevelChangeEvent(player(w[1])));
			case "rain" -> {
				World world = world(w[1]);
				if (call(new WeatherChangeEvent(world, true))) {
					world.setStorm(true);
				}
				server.print("weather of " + world.getName() + ": " + (world.hasStorm() ? "rain" : "clear"));
			}
			case "respawn" -> {
				Player p = player(w[1]);
				if (!p.isDead()) {
					throw new IllegalArgumentException(p.getName() + " is not dead");
				}
				p.respawn();
				PlayerRespawnEvent e = new PlayerRespawnEvent(p, new Location(server.getWorld("world"), 0.5, 101, 0.5));
				call(e);
				// As on the server, the player is put at the event's place after the handlers.
				p.teleport(e.getRespawnLocation());
			}
			case "tick" -> {
				int n = w.length > 1 ? Integer.parseInt(w[1]) : 1;
				for (int i = 0; i < n; i++) {
					server.getScheduler().tick();
				}
			}
			case "set" -> {
				Block b = block(world(w[1]), w, 2);
				b.setType(Material.valueOf(w[5].toUpperCase()));
				b.setData(w.length > 6 ? Byte.parseByte(w[6]) : 0);
			}
			case "block" -> {
				Block b = block(world(w[1]), w, 2);
				server.print(w[1] + " " + b.getX() + " " + b.getY() + " " + b.getZ() + ": " + b.getType() + " data " + b.getData());
			}
			case "find" -> {
				Material type = Material.valueOf(w[2].toUpperCase());
				StringBuilder found = new StringBuilder();
				for (Block b : world(w[1]).getLoadedBlocks()) {
					if (b.getType() == type) {
						found.append(" (").append(b.getX()).append(' ').append(b.getY()).append(' ').append(b.getZ()).append(')');
					}
				}
				server.print(type + " in " + w[1] + ":" + (found.length() == 0 ? " none" : found));
			}
			case "entities" -> {
				for (World world : w.length > 1 ? java.util.List.of(world(w[1])) : server.getWorlds()) {
					for (Entity e : world.getEntities()) {
						server.print(e.getEntityId() + " " + e.getType() + (e instanceof Player p ? " " + p.getName() : "") + " " + e.getLocation());
					}
				}
			}
			case "info" -> info(player(w[1]));
			default -> throw new IllegalArgumentException("unknown console command " + w[0]);
		}
	}

	private void join(String name, boolean op) {
		if (server.getPlayerExact(name) != null) {
			throw new IllegalArgumentException(name + " is online already");
		}
		// Every join puts the player at this fixed point of the world named world, where a server
		// puts a returning player back where they left.
		Player p = new Player(name, op, new Location(server.getWorld("world"), 0.5, 101, 0.5));
		server.addPlayer(p);
		PlayerJoinEvent e = new PlayerJoinEvent(p, name + " joined the game");
		call(e);
		if (e.getJoinMessage() != null) {
			server.broadcastMessage(e.getJoinMessage());
		}
	}

	private void quit(Player p) {
		p.closeInventory();
		PlayerQuitEvent e = new PlayerQuitEvent(p, p.getName() + " left the game");
		call(e);
		if (e.getQuitMessage() != null) {
			server.broadcastMessage(e.getQuitMessage());
		}
		server.removePlayer(p);
	}

	private void command(CommandSender sender, String line) {
		// No PlayerCommandPreprocessEvent is called before a player's command runs, unlike a
		// server, which calls one for each command a player sends.
		String[] parts = line.replaceFirst("^/", "").split("\\s+");
		PluginCommand command = plugin.getCommand(parts[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
		}
	}

	/** A right-click; a water bucket is poured and puts out the fire, a milk bucket is drunk. */
	private void use(Player p, Block clicked) {
		PlayerInventory inv = p.getInventory();
		ItemStack held = inv.getItemInMainHand();
		Action action = clicked == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK;
		if (!call(new PlayerInteractEvent(p, action, held.getType() == Material.AIR ? null : held, clicked))) {
			return;
		}
		// The water goes into the block at the player's feet rather than beside the clicked block,
		// and the bucket is emptied even in creative mode, where a server keeps the water bucket.
		if (held.getType() == Material.WATER_BUCKET) {
			p.getLocation().getBlock().setType(Material.WATER);
			p.setFireTicks(-20);
			inv.setItem(inv.getHeldItemSlot(), new ItemStack(Material.BUCKET));
		} else if (held.getType() == Material.MILK_BUCKET && call(new PlayerItemConsumeEvent(p, held))) {
			for (PotionEffect effect : p.getActivePotionEffects()) {
				p.removePotionEffect(effect.getType());
			}
			inv.setItem(inv.getHeldItemSlot(), new ItemStack(Material.BUCKET));
		}
	}

	/** Sets the held item's block, then asks the listeners; a cancelled placement is put back. */
	private void place(Player p, Block b, Block against) {
		PlayerInventory inv = p.getInventory();
		ItemStack held = inv.getItemInMainHand();
		if (held.getType() == Material.AIR) {
			throw new IllegalArgumentException(p.getName() + " holds nothing to place");
		}
		Material oldType = b.getType();
		byte oldData = b.getData();
		b.setType(held.getType());
		if (!call(new BlockPlaceEvent(b, against == null ? b.getRelative(BlockFace.DOWN) : against, p))) {
			b.setType(oldType);
			b.setData(oldData);
		} else if (p.getGameMode() != GameMode.CREATIVE) {
			held.setAmount(held.getAmount() - 1);
			if (held.getAmount() == 0) {
				inv.setItem(inv.getHeldItemSlot(), null);
			}
		}
	}

	private void damage(EntityDamageEvent e) {
		if (call(e) && e.getEntity() instanceof LivingEntity living) {
			living.damage(e.getDamage());
		}
	}

	private void info(Player p) {
		server.print(p.getName() + ": " + p.getLocation() + (p.isDead() ? ", dead" : ""));
		server.print("  game mode " + p.getGameMode() + ", health " + p.getHealth() + ", fire ticks " + p.getFireTicks()
				+ ", allow flight " + p.getAllowFlight() + ", flying " + p.isFlying() + ", held slot " + p.getInventory().getHeldItemSlot());
		server.print("  effects " + p.getActivePotionEffects());
		printItems(p.getInventory());
		if (p.getOpenInventory() != null) {
			server.print("  open inventory: " + p.getOpenInventory().getTitle());
			printItems(p.getOpenInventory());
		}
		Objective sidebar = p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		if (sidebar != null) {
			server.print("  sidebar: " + sidebar.getDisplayName());
			for (Map.Entry<String, Integer> score : sidebar.getScores().entrySet()) {
				server.print("    " + score.getKey() + ": " + score.getValue());
			}
		}
		StringBuilder hidden = new StringBuilder();
		p.getHiddenPlayers().forEach(h -> hidden.append(' ').append(h.getName()));
		server.print("  hides" + (hidden.length() == 0 ? " nobody" : hidden));
	}

	private void printItems(Inventory inv) {
		for (int i = 0; i < inv.getSize(); i++) {
			if (inv.getItem(i) != null) {
				server.print("    slot " + i + ": " + inv.getItem(i));
			}
		}
	}

	/** Calls the event; a cancelled one is said and gives false. */
	private boolean call(Event e) {
		server.getPluginManager().callEvent(e);
		if (e.isCancelled()) {
			server.print(e.getEventName() + " cancelled");
		}
		return !e.isCancelled();
	}

	private Player player(String name) {
		Player p = server.getPlayerExact(name);
		if (p == null) {
			throw new IllegalArgumentException("no player " + name + " online");
		}
		return p;
	}

	/** A player's name or an entity's id. */
	private Entity target(String nameOrId) {
		Player p = server.getPlayerExact(nameOrId);
		if (p != null) {
			return p;
		}
		for (World world : server.getWorlds()) {
			for (Entity e : world.getEntities()) {
				if (String.valueOf(e.getEntityId()).equals(nameOrId)) {
					return e;
				}
			}
		}
		throw new IllegalArgumentException("no player or entity " + nameOrId);
	}

	private World world(String name) {
		World world = server.getWorld(name);
		if (world == null) {
			throw new IllegalArgumentException("no world " + name);
		}
		return world;
	}

	private static Block block(World world, String[] w, int i) {
		return world.getBlockAt(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
	}

	private static int slot(String text, int max) {
		int slot = Integer.parseInt(text);
		if (slot < 0 || slot > max) {
			throw new IllegalArgumentException("slot " + slot + " is not between 0 and " + max);
		}
		return slot;
	}

	private static double amount(String[] w, int i) {
		return w.length > i ? Double.parseDouble(w[i]) : 1;
	}

	/** The line after its first n words. */
	private static String rest(String line, int n) {
		String[] parts = line.split("\\s+", n + 1);
		if (parts.length <= n) {
			throw new IllegalArgumentException("missing text");
		}
		return parts[n];
	}
}

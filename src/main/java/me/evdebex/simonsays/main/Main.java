/*
 * Starts and stops the Simon Says game on a Bukkit server. onEnable stores the instance in a
 * static field and initializes the world and config managers. It then checks that the worlds
 * "simonsaysmap" and "jumpandrunmap" are loaded, and only after that registers the event
 * listeners, the three commands, the minigame data and the player manager. If either world is
 * missing, the plugin disables itself and returns before anything is registered. onDisable ends a
 * running game through MinigameManager. Other classes reach the plugin through getPlugin, for
 * instance when scheduling repeating tasks.
 */
package me.evdebex.simonsays.main;

import me.evdebex.simonsays.commands.DebugCommand;
import me.evdebex.simonsays.commands.QuitCommand;
import me.evdebex.simonsays.commands.SkipCommand;
import me.evdebex.simonsays.general.ConfigManager;
import me.evdebex.simonsays.general.MinigameManager;
import me.evdebex.simonsays.general.PlayerManager;
import me.evdebex.simonsays.general.WorldManager;
import me.evdebex.simonsays.listener.BlockBreakListener;
import me.evdebex.simonsays.listener.BlockPlaceListener;
import me.evdebex.simonsays.listener.EntityDamageByEntityListener;
import me.evdebex.simonsays.listener.EntityDamageListener;
import me.evdebex.simonsays.listener.EntityDeathListener;
import me.evdebex.simonsays.listener.FoodLevelChangeListener;
import me.evdebex.simonsays.listener.InventoryClickListener;
import me.evdebex.simonsays.listener.InventoryCloseListener;
import me.evdebex.simonsays.listener.InventoryOpenListener;
import me.evdebex.simonsays.listener.PlayerChatListener;
import me.evdebex.simonsays.listener.PlayerDeathListener;
import me.evdebex.simonsays.listener.PlayerDropItemListener;
import me.evdebex.simonsays.listener.PlayerInteractEntityListener;
import me.evdebex.simonsays.listener.PlayerInteractListener;
import me.evdebex.simonsays.listener.PlayerItemConsumeListener;
import me.evdebex.simonsays.listener.PlayerJoinListener;
import me.evdebex.simonsays.listener.PlayerMoveListener;
import me.evdebex.simonsays.listener.PlayerQuitListener;
import me.evdebex.simonsays.listener.PlayerRespawnListener;
import me.evdebex.simonsays.listener.PlayerSwapHandItemsListener;
import me.evdebex.simonsays.listener.PlayerToggleFlightListener;
import me.evdebex.simonsays.listener.WeatherChangeListener;
import me.evdebex.simonsays.minigames.SelectedMinigames;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit entry point; the enabled instance is kept in a static field so static managers and
 * minigames can reach it through getPlugin.
 */
public class Main extends JavaPlugin {
	// Main instance
	private static Main plugin;
	
	/** This method is called at the enabling of the plugin
	 * It loads the worlds, configs, listeners, commands and the data of the
	 * selected minigames
	 */
	@Override
	public void onEnable() {
		// Register class instance
		plugin = this;
		
		// Loading worlds and config
		WorldManager.initialize();
		// The config is loaded after the worlds are initialized and before the map check, so a
		// missing map is detected only once both managers have run.
		ConfigManager.initialize();
		
		// Check if the maps were installed
		if (Bukkit.getServer().getWorld("simonsaysmap") == null ||
				Bukkit.getServer().getWorld("jumpandrunmap") == null)
		{
			// Bukkit's getWorld returns null for a world that is not loaded, so this branch is
			// taken when either map is absent.
			Bukkit.getLogger().info("[SimonSays] The Simon Says map wasn't found!");
			// Disabling makes Bukkit call onDisable, and the return skips every registration
			// below, so no listener, command or minigame data is active without the maps.
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}
		
		// Registering Listener, Commands, Minigames and PlayerManager
		registerEvents();
		// Commands are bound only after the map check, so debug, skip and quit never run against
		// missing worlds.
		registerCommands();
		// Loads the data of the selected minigames, followed by the player manager, after
		// listeners are in place.
		SelectedMinigames.initialize();
		PlayerManager.initialize();
		
		// Finish loading
		Bukkit.getLogger().info("[SimonSays] SimonSays v" + getDescription().getVersion() + " has been enabled");
	}

	/** This method is called at the disabling of the plugin
	 * It resets the map if a sequence is running
	 */
	@Override
	public void onDisable() {
		// Reset map if a sequence is running
		if (MinigameManager.isGameRunning()) {
			// Ending a running game here lets the minigames remove what they placed in the world
			// before the server stops.
			MinigameManager.terminate(false, true);
		}
		
		// Finish unloading
		Bukkit.getLogger().info("[SimonSays] SimonSays v" + getDescription().getVersion() + " has been disabled");
	}
	
	private void registerEvents() {
		// Every listener is registered with this plugin as owner, so Bukkit unregisters all of
		// them together when the plugin is disabled.
		PluginManager pm = Bukkit.getPluginManager();
		// Main Event listener
		pm.registerEvents(new BlockBreakListener(), this);
		pm.registerEvents(new WeatherChangeListener(), this);
		pm.registerEvents(new PlayerJoinListener(), this);
		pm.registerEvents(new PlayerQuitListener(), this);
		pm.registerEvents(new EntityDamageListener(), this);
		pm.registerEvents(new PlayerMoveListener(), this);
		pm.registerEvents(new PlayerChatListener(), this);
		pm.registerEvents(new PlayerDeathListener(), this);
		pm.registerEvents(new InventoryClickListener(), this);
		pm.registerEvents(new PlayerSwapHandItemsListener(), this);
		pm.registerEvents(new PlayerDropItemListener(), this);
		pm.registerEvents(new EntityDamageByEntityListener(), this);
		pm.registerEvents(new PlayerInteractListener(), this);
		pm.registerEvents(new PlayerInteractEntityListener(), this);
		pm.registerEvents(new InventoryOpenListener(), this);
		pm.registerEvents(new EntityDeathListener(), this);
		pm.registerEvents(new BlockPlaceListener(), this);
		pm.registerEvents(new PlayerItemConsumeListener(), this);
		pm.registerEvents(new PlayerToggleFlightListener(), this);
		pm.registerEvents(new FoodLevelChangeListener(), this);
		pm.registerEvents(new InventoryCloseListener(), this);
		pm.registerEvents(new PlayerRespawnListener(), this);
	}
	
	private void registerCommands() {
		// getCommand finds only commands declared in the plugin's descriptor, so debug, skip and
		// quit must be listed there.
		getCommand("debug").setExecutor(new DebugCommand());
		getCommand("skip").setExecutor(new SkipCommand());
		getCommand("quit").setExecutor(new QuitCommand());
	}
	
	/** Get the instance of this class
	 * @return instance of this class
	 */
	public static Main getPlugin() {
		// Returns null until onEnable has run.
		return plugin;
	}
}

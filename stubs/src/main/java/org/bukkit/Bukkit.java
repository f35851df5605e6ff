// Stand-in for the server API (not the real server): static access to the one server.
package org.bukkit;

import java.io.File;
import java.util.Collection;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() { return server; }
	/**
	 * Replaces any server already set, whereas the real Bukkit.setServer throws an exception when
	 * a server has already been set.
	 */
	static void setServer(Server newServer) { server = newServer; }

	public static Logger getLogger() { return server.getLogger(); }
	public static PluginManager getPluginManager() { return server.getPluginManager(); }
	public static BukkitScheduler getScheduler() { return server.getScheduler(); }
	public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }
	public static File getWorldContainer() { return server.getWorldContainer(); }
	public static Collection<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
	public static Player getPlayer(UUID uuid) { return server.getPlayer(uuid); }
	public static World getWorld(String name) { return server.getWorld(name); }
	public static World createWorld(WorldCreator creator) { return server.createWorld(creator); }
	public static int broadcastMessage(String message) { return server.broadcastMessage(message); }

	public static Inventory createInventory(Player holder, int size, String title) {
		return server.createInventory(holder, size, title);
	}
}

// Stand-in for the server API (not the real server): a player; what the player receives is printed with the name before it.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Imitates a player whose messages, titles, sounds and action-bar text are printed to the server
 * with the player's name in front, and whose death calls a PlayerDeathEvent.
 */
public class Player extends LivingEntity implements CommandSender {
	private final String name;
	private final boolean op;
	private GameMode gameMode = GameMode.SURVIVAL;
	private int fireTicks = -20;
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory openInventory;
	private Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();
	private final Set<Player> hidden = new LinkedHashSet<>();
	private boolean allowFlight, flying;
	private final Spigot spigot = new Spigot();

	public Player(String name, boolean op, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
		this.op = op;
		// The UUID a server in offline mode gives the name.
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public class Spigot {
		public void sendMessage(ChatMessageType type, BaseComponent... components) {
			receive("action bar: " + BaseComponent.toPlainText(components));
		}
	}

	public Spigot spigot() {
		return spigot;
	}

	private void receive(String text) {
		Bukkit.getServer().print(name + " > " + text);
	}

	@Override
	public String getName() { return name; }

	@Override
	public boolean hasPermission(String permission) {
		// The permission name is ignored and the op flag decides every check, unlike Bukkit, which
		// looks up the player's permissions and their defaults.
		return op;
	}

	@Override
	public void sendMessage(String message) {
		receive(message);
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		receive("title: " + title + " | " + subtitle);
	}

	/**
	 * Does nothing in this stub, unlike Bukkit, which clears the title shown to the player.
	 */
	public void resetTitle() {
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		receive("sound: " + sound);
	}

	public GameMode getGameMode() { return gameMode; }
	public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }
	public int getFireTicks() { return fireTicks; }
	public void setFireTicks(int fireTicks) { this.fireTicks = fireTicks; }
	public PlayerInventory getInventory() { return inventory; }
	public Inventory getOpenInventory() { return openInventory; }
	public Scoreboard getScoreboard() { return scoreboard; }
	public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }
	public boolean getAllowFlight() { return allowFlight; }
	public boolean isFlying() { return flying; }
	public void setFlying(boolean flying) { this.flying = flying; }

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
		if (!allowFlight) {
			flying = false;
		}
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects.values());
	}

	public boolean addPotionEffect(PotionEffect effect) {
		return addPotionEffect(effect, false);
	}

	public boolean addPotionEffect(PotionEffect effect, boolean force) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public void hidePlayer(Player player) {
		hidden.add(player);
	}

	public void showPlayer(Player player) {
		hidden.remove(player);
	}

	public Set<Player> getHiddenPlayers() {
		return hidden;
	}

	/** Opens the inventory unless a listener cancels the InventoryOpenEvent. */
	public void openInventory(Inventory inventory) {
		closeInventory();
		InventoryOpenEvent event = new InventoryOpenEvent(this, inventory);
		Bukkit.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			openInventory = inventory;
		}
	}

	public void closeInventory() {
		if (openInventory != null) {
			Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, openInventory));
			openInventory = null;
		}
	}

	/** Back to life after death: full health, no fire, no effects. */
	public void respawn() {
		revive();
		fireTicks = -20;
		effects.clear();
	}

	@Override
	protected void die() {
		ArrayList<ItemStack> drops = new ArrayList<>();
		for (ItemStack item : inventory.getContents()) {
			if (item != null) {
				drops.add(item);
			}
		}
		PlayerDeathEvent event = new PlayerDeathEvent(this, drops, 1);
		Bukkit.getPluginManager().callEvent(event);
		inventory.clear();
		Bukkit.getServer().print(name + " died, dropping " + event.getDrops().size() + " items and " + event.getDroppedExp() + " exp");
	}
}

// Stand-in for the server API (not the real server): a command that plugin.yml declares.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {
	private final JavaPlugin plugin;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage, JavaPlugin plugin) {
		super(name, usage);
		this.plugin = plugin;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Hands the command to its executor; the usage is shown when the executor returns false. */
	public void execute(CommandSender sender, String label, String[] args) {
		if (!plugin.isEnabled() || executor == null) {
			sender.sendMessage("Cannot run /" + label + ": the plugin " + plugin.getDescription().getName() + " is disabled.");
		} else if (!executor.onCommand(sender, this, label, args) && getUsage() != null) {
			sender.sendMessage(getUsage());
		}
	}
}

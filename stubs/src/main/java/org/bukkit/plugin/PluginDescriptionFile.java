// Stand-in for the server API (not the real server): what plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> values;

	public PluginDescriptionFile(InputStream stream) {
		values = new Yaml().load(stream);
	}

	public String getName() { return String.valueOf(values.get("name")); }
	public String getVersion() { return String.valueOf(values.get("version")); }
	public String getMain() { return String.valueOf(values.get("main")); }

	/** Each declared command with its settings (description, usage). */
	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) values.get("commands");
		return commands == null ? Map.of() : commands;
	}
}

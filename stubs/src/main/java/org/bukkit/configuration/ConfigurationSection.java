// Stand-in for the server API (not the real server): keys and values of a configuration.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	protected final Map<String, Object> values = new LinkedHashMap<>();

	public boolean isSet(String path) {
		return values.containsKey(path);
	}

	public void set(String path, Object value) {
		if (value == null) {
			values.remove(path);
		} else {
			values.put(path, value);
		}
	}

	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	/** The top-level keys; nested sections aren't kept apart here. */
	public Set<String> getKeys(boolean deep) {
		return values.keySet();
	}

	/** The empty path is this section itself. */
	public ConfigurationSection getConfigurationSection(String path) {
		return path.isEmpty() ? this : null;
	}
}

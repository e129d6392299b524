// Stand-in for Bukkit's PluginDescriptionFile: a plugin's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile extends YamlConfiguration {
	/**
	 * Checks nothing; Bukkit throws InvalidDescriptionException on a missing name or main.
	 */
	public PluginDescriptionFile(InputStream in) {
		super(new Yaml().load(in));
	}

	public String getName() {
		return getString("name");
	}

	public String getVersion() {
		return getString("version");
	}

	/** The plugin names under key: depend or softdepend. */
	public List<?> getList(String key) {
		Object list = get(key);
		return list instanceof List ? (List<?>) list : List.of();
	}

	public Map<?, ?> getCommands() {
		Object commands = get("commands");
		return commands instanceof Map ? (Map<?, ?>) commands : Map.of();
	}
}

// Stand-in for Bukkit's JavaPlugin: a plugin's server, data folder, config.yml, resources and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private ClassLoader resources;
	private File dataFolder;
	private FileConfiguration config;
	private boolean enabled;

	/** Called by the server when it loads the plugin; resources reads the plugin's own jar. */
	public final void init(Server server, PluginDescriptionFile description, ClassLoader resources, File dataFolder) {
		this.server = server;
		this.description = description;
		this.resources = resources;
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled)
				onEnable();
			else
				onDisable();
		}
	}

	@Override
	public final boolean isEnabled() {
		return enabled;
	}

	public final Server getServer() {
		return server;
	}

	public final PluginDescriptionFile getDescription() {
		return description;
	}

	public final File getDataFolder() {
		return dataFolder;
	}

	public PluginCommand getCommand(String name) {
		return server.getPluginCommand(name);
	}

	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	public void reloadConfig() {
		// Missing keys give null here, unlike Bukkit, which also sets the jar's config.yml as
		// defaults.
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
	}

	public void saveDefaultConfig() {
		saveResource("config.yml", false);
	}

	/** Copies a resource of the plugin's jar into its data folder. */
	public void saveResource(String name, boolean replace) {
		File file = new File(dataFolder, name);
		// An existing file is kept silently, whereas Bukkit logs a warning that it already exists.
		if (file.exists() && !replace)
			return;
		try (InputStream in = resources.getResourceAsStream(name)) {
			if (in == null)
				throw new IllegalArgumentException("The embedded resource '" + name + "' cannot be found");
			file.getParentFile().mkdirs();
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}

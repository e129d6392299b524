// Stand-in for Multiverse-Core's plugin class: world aliases and colours from
// plugins/Multiverse-Core/worlds.yml.
package com.onarandombox.MultiverseCore;

import java.io.File;

import com.onarandombox.MultiverseCore.api.MVWorldManager;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class MultiverseCore extends JavaPlugin {
	public MVWorldManager getMVWorldManager() {
		return new MVWorldManager(YamlConfiguration.loadConfiguration(new File(getDataFolder(), "worlds.yml")));
	}
}

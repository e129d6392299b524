// Stand-in for Towny's TownyUniverse and its data source: towny.yml, read when asked.
package com.palmergames.bukkit.towny.object;

import java.io.File;

import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class TownyUniverse {
	private final FileConfiguration data;

	private TownyUniverse(FileConfiguration data) {
		this.data = data;
	}

	/**
	 * Reads towny.yml anew on each call, unlike Towny, whose getDataSource gives its shared
	 * TownyDataSource.
	 */
	public static TownyUniverse getDataSource() {
		File folder = ((JavaPlugin) Bukkit.getPluginManager().getPlugin("Towny")).getDataFolder();
		return new TownyUniverse(YamlConfiguration.loadConfiguration(new File(folder, "towny.yml")));
	}

	public Resident getResident(String name) throws NotRegisteredException {
		if (data.get("residents." + name) == null)
			throw new NotRegisteredException(name + " is not registered");
		return new Resident(data, name);
	}
}

// Stand-in for Multiverse-Core's MVWorldManager: the worlds of worlds.yml.
package com.onarandombox.MultiverseCore.api;

import org.bukkit.configuration.file.FileConfiguration;

public class MVWorldManager {
	private final FileConfiguration data;

	public MVWorldManager(FileConfiguration data) {
		this.data = data;
	}

	/**
	 * Never null here, unlike Multiverse-Core, which gives null for a world it doesn't manage.
	 */
	public MultiverseWorld getMVWorld(String name) {
		return new MultiverseWorld(name, data.getString("worlds." + name + ".alias"), data.getString("worlds." + name + ".color"));
	}
}

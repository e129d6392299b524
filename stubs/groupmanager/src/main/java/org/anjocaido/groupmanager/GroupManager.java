// Stand-in for GroupManager's plugin class: per-world prefixes and suffixes from
// plugins/GroupManager/worlds.yml.
package org.anjocaido.groupmanager;

import java.io.File;

import org.anjocaido.groupmanager.dataholder.worlds.WorldsHolder;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class GroupManager extends JavaPlugin {
	public WorldsHolder getWorldsHolder() {
		return new WorldsHolder(YamlConfiguration.loadConfiguration(new File(getDataFolder(), "worlds.yml")));
	}
}

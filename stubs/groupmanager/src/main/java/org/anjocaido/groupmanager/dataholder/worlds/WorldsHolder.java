// Stand-in for GroupManager's WorldsHolder: the worlds of worlds.yml.
package org.anjocaido.groupmanager.dataholder.worlds;

import org.anjocaido.groupmanager.permissions.AnjoPermissionsHandler;
import org.bukkit.configuration.file.FileConfiguration;

public class WorldsHolder {
	private final FileConfiguration data;

	public WorldsHolder(FileConfiguration data) {
		this.data = data;
	}

	/** Null for a world that worlds.yml doesn't hold. */
	public AnjoPermissionsHandler getWorldPermissions(String world) {
		return data.get(world) == null ? null : new AnjoPermissionsHandler(data, world);
	}
}

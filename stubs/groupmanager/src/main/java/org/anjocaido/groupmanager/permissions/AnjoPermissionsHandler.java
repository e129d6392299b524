// Stand-in for GroupManager's AnjoPermissionsHandler: the users of one world, "" where unset.
package org.anjocaido.groupmanager.permissions;

import org.bukkit.configuration.file.FileConfiguration;

public class AnjoPermissionsHandler {
	private final FileConfiguration data;
	private final String world;

	public AnjoPermissionsHandler(FileConfiguration data, String world) {
		this.data = data;
		this.world = world;
	}

	public String getUserPrefix(String user) {
		return value(user, "prefix");
	}

	public String getUserSuffix(String user) {
		return value(user, "suffix");
	}

	/**
	 * Ignores groups; GroupManager falls back to the group's prefix or suffix.
	 */
	private String value(String user, String key) {
		String value = data.getString(world + "." + user + "." + key);
		return value == null ? "" : value;
	}
}

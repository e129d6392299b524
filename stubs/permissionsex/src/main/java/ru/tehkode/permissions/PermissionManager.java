// Stand-in for PermissionsEx's PermissionManager: reads the users of permissions.yml when asked.
package ru.tehkode.permissions;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class PermissionManager {
	private final File file;

	public PermissionManager(File file) {
		this.file = file;
	}

	public PermissionUser getUser(Player player) {
		// Rereads permissions.yml each call, where PermissionsEx keeps users loaded.
		FileConfiguration data = YamlConfiguration.loadConfiguration(file);
		String user = "users." + player.getName() + ".";
		return new PermissionUser(data.getString(user + "prefix"), data.getString(user + "suffix"));
	}
}

// Stand-in for PermissionsEx's plugin class: users' prefixes and suffixes from
// plugins/PermissionsEx/permissions.yml.
package ru.tehkode.permissions.bukkit;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionManager;

public class PermissionsEx extends JavaPlugin {
	private static PermissionManager manager;

	@Override
	public void onEnable() {
		manager = new PermissionManager(new File(getDataFolder(), "permissions.yml"));
	}

	public static PermissionManager getPermissionManager() {
		return manager;
	}
}

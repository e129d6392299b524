// Stand-in for ProtocolLib's plugin class: its packet listeners see every line a player is sent.
package com.comphenix.protocol;

import org.bukkit.plugin.java.JavaPlugin;

public class ProtocolLibrary extends JavaPlugin {
	private static ProtocolManager manager;

	@Override
	public void onEnable() {
		manager = new ProtocolManager();
		getServer().outgoing.add(manager::send);
	}

	public static ProtocolManager getProtocolManager() {
		return manager;
	}
}

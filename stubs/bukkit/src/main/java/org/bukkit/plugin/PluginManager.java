// Stand-in for Bukkit's PluginManager: the stand-in server implements it.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
	void registerEvents(Listener listener, Plugin plugin);

	void callEvent(Event event);

	Plugin getPlugin(String name);

	boolean isPluginEnabled(String name);
}

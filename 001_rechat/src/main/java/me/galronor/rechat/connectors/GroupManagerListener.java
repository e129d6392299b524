/*
 * Reads a player's prefix and suffix from GroupManager for the world the player is in. The
 * constructor stores the GroupManager plugin in a static field only when it is present and
 * enabled. The static getters use that field, so a listener must be constructed before they are
 * called.
 */
package me.galronor.rechat.connectors;

import me.galronor.rechat.reChat;

import org.anjocaido.groupmanager.GroupManager;
import org.anjocaido.groupmanager.dataholder.worlds.WorldsHolder;
import org.anjocaido.groupmanager.permissions.AnjoPermissionsHandler;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class GroupManagerListener {
	private static GroupManager groupManager;
	private reChat plugin;
	
	public GroupManagerListener(reChat instance) {
		plugin = instance;
		PluginManager pluginManager = plugin.getServer().getPluginManager();
		Plugin GMplugin = pluginManager.getPlugin("GroupManager");
		//Check if GroupManager is not null AND it's enabled.
		if ((GMplugin != null) && (GMplugin.isEnabled())){
			groupManager = ((GroupManager)GMplugin);
		}
	}
	public static String getPrefix(Player pl) {
		
		WorldsHolder worldsHolder = groupManager.getWorldsHolder();
				  
		AnjoPermissionsHandler handler = worldsHolder.getWorldPermissions(pl.getWorld().getName());
		  
		// A world without a permissions handler gives an empty string rather than null.
		if (handler==null) {
			return "";
		}
		return handler.getUserPrefix(pl.getName());
	}
	public static String getSuffix(Player pl) {
		WorldsHolder worldsHolder = groupManager.getWorldsHolder();
		  
		AnjoPermissionsHandler handler = worldsHolder.getWorldPermissions(pl.getWorld().getName());
		  
		if (handler==null) {
			return "";
		}
		return handler.getUserSuffix(pl.getName());
	}
}

/*
 * Rewrites the name tag a player shows to others whenever TagAPI asks for it. It fills the
 * configured tag format with the player's name, permission prefix and suffix, operator marker and
 * world, then turns '&' codes into colors. Each placeholder comes from a helper that checks the
 * plugin's flags to pick a connector.
 */
package me.galronor.rechat.connectors;

import me.galronor.rechat.ConfigListener;
import me.galronor.rechat.reChat;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.kitteh.tag.PlayerReceiveNameTagEvent;

public class TagAPIListener implements Listener {
	
	private reChat plugin;
	
	public TagAPIListener(reChat instance) {
		plugin = instance;
	}
	@EventHandler
	public void onPlayerReceiveNameTag(PlayerReceiveNameTagEvent evt) {
		if(plugin.activeTagAPI) {
			Player pl = evt.getNamedPlayer(); 
			String newformat = "";
			newformat = ChatColor.translateAlternateColorCodes('&', 
					ConfigListener.tagapi_format
					.replace("{PLAYER}", pl.getName())
					.replace("{PREFIX}", getPrefix(pl))
					.replace("{SUFFIX}", getSuffix(pl))
					.replace("{OPERATOR}", getOP(pl))
					.replace("{WORLD}", getWorld(pl)));
			evt.setTag(newformat);
		}
	}
	
	private String getWorld(Player pl) {
		String world = pl.getWorld().getName();
		// Without Multiverse the raw world name is used.
		if(plugin.activeMultiverse)
			world = MVListener.getAliasWorld(pl);
		return world;
	}
	private String getSuffix(Player pl) {
		String suffix = "";
		// PermissionsEx wins when both it and GroupManager are active; with neither, the result is
		// empty.
		if(plugin.activePEX){
			suffix = PexListener.getSuffix(pl);
		} else if(plugin.activeGM){
			suffix = GroupManagerListener.getSuffix(pl);
		}
		return suffix;
	}
	private String getPrefix(Player pl) {
		String prefix = "";
		if(plugin.activePEX){
			prefix = PexListener.getPrefix(pl);
		} else if(plugin.activeGM){
			prefix = GroupManagerListener.getPrefix(pl);
		}
		return prefix;
	}
	private String getOP(Player pl) {
		String op = "";
		if(pl.isOp())
			op = ConfigListener.other_opformat;
		return op;
	}

}

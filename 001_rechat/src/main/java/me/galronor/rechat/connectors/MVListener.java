/*
 * Maps a player's current world to its colored Multiverse alias, using the instance the
 * constructor stores statically, so the constructor must run before getAliasWorld.
 */
package me.galronor.rechat.connectors;

import com.onarandombox.MultiverseCore.MultiverseCore;
import com.onarandombox.MultiverseCore.api.MultiverseWorld;

import org.bukkit.entity.Player;

public class MVListener {
	
	private static MultiverseCore plugin;
	
	public MVListener(MultiverseCore multiverse) {
		plugin = multiverse;
	}
	public static String getAliasWorld(Player pl) {
		String world = pl.getWorld().getName();
		MultiverseWorld w = plugin.getMVWorldManager().getMVWorld(world);
		world = w.getColoredWorldString();
		return world;
	}

}

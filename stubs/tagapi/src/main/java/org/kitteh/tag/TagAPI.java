// Stand-in for TagAPI's plugin class: asks for a player's name tag, as each other online player
// sees it, when the player joins and on refreshPlayer, and prints the result.
package org.kitteh.tag;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class TagAPI extends JavaPlugin implements Listener {
	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		refreshPlayer(event.getPlayer());
	}

	public static void refreshPlayer(Player player) {
		for (Player viewer : Bukkit.getOnlinePlayers()) {
			if (viewer != player) {
				PlayerReceiveNameTagEvent event = new PlayerReceiveNameTagEvent(viewer, player);
				Bukkit.getPluginManager().callEvent(event);
				Bukkit.getServer().out.println("[tag for " + viewer.getName() + "] " + player.getName() + ": " + event.getTag());
			}
		}
	}
}

// Stand-in for Bukkit's Player: a player online on the stand-in server.
package org.bukkit.entity;

import java.util.function.BiFunction;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final Server server;
	private final String name;
	private final World world;
	private final boolean playedBefore;
	private String listName;

	public Player(Server server, String name, World world, boolean playedBefore) {
		this.server = server;
		this.name = name;
		this.world = world;
		this.playedBefore = playedBefore;
		listName = name;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		// Always the login name, since this stub has no setDisplayName, whereas Bukkit lets
		// plugins change the display name.
		return name;
	}

	public World getWorld() {
		return world;
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public boolean isOp() {
		return server.isOp(name);
	}

	/** An operator has every permission, others none. */
	@Override
	public boolean hasPermission(String permission) {
		return isOp();
	}

	public String getPlayerListName() {
		return listName;
	}

	public void setPlayerListName(String listName) {
		for (Player other : server.getOnlinePlayers()) {
			if (other != this && other.listName.equals(listName))
				throw new IllegalArgumentException(listName + " is already assigned as a player list name for someone");
		}
		this.listName = listName;
	}

	/** The line passes the server's packet listeners before it is printed. */
	@Override
	public void sendMessage(String text) {
		for (BiFunction<Player, String, String> listener : server.outgoing)
			text = listener.apply(this, text);
		server.out.println("[to " + name + "] " + text);
	}
}

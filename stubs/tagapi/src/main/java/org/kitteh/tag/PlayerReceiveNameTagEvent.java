// Stand-in for TagAPI's PlayerReceiveNameTagEvent: the tag that the player sees over another's head.
package org.kitteh.tag;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class PlayerReceiveNameTagEvent extends PlayerEvent {
	private final Player named;
	private String tag;

	public PlayerReceiveNameTagEvent(Player viewer, Player named) {
		super(viewer);
		this.named = named;
		tag = named.getName();
	}

	public Player getNamedPlayer() {
		return named;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}

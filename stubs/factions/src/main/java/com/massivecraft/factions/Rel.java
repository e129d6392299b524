// Stand-in for Factions' Rel: the roles in a faction and the relations between factions.
package com.massivecraft.factions;

import org.bukkit.ChatColor;

public enum Rel {
	LEADER(ChatColor.GREEN, "**"), OFFICER(ChatColor.GREEN, "*"), MEMBER(ChatColor.GREEN, "+"), RECRUIT(ChatColor.GREEN, "-"),
	ALLY(ChatColor.DARK_PURPLE, ""), TRUCE(ChatColor.LIGHT_PURPLE, ""), NEUTRAL(ChatColor.WHITE, ""), ENEMY(ChatColor.RED, "");

	private final ChatColor color;
	private final String prefix;

	Rel(ChatColor color, String prefix) {
		this.color = color;
		this.prefix = prefix;
	}

	public ChatColor getColor() {
		return color;
	}

	public String getPrefix() {
		return prefix;
	}
}

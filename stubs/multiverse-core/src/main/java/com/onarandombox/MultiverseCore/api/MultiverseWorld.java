// Stand-in for Multiverse-Core's MultiverseWorld: a world's alias in its colour.
package com.onarandombox.MultiverseCore.api;

import org.bukkit.ChatColor;

public class MultiverseWorld {
	private final String name;
	private final String alias;
	private final String color;

	public MultiverseWorld(String name, String alias, String color) {
		this.name = name;
		this.alias = alias;
		this.color = color;
	}

	/** The colour (WHITE where unset), then the alias (the world name where unset). */
	public String getColoredWorldString() {
		return ChatColor.valueOf(color == null ? "WHITE" : color) + (alias == null ? name : alias);
	}
}

// Stand-in for Towny's Nation: a nation known by its name.
package com.palmergames.bukkit.towny.object;

public class Nation {
	private final String name;

	Nation(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}

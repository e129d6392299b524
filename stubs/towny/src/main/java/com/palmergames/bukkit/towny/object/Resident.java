// Stand-in for Towny's Resident: a resident's title and town.
package com.palmergames.bukkit.towny.object;

import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;

import org.bukkit.configuration.file.FileConfiguration;

public class Resident {
	private final FileConfiguration data;
	private final String name;

	Resident(FileConfiguration data, String name) {
		this.data = data;
		this.name = name;
	}

	public boolean hasTitle() {
		String title = getTitle();
		return title != null && !title.isEmpty();
	}

	public String getTitle() {
		return data.getString("residents." + name + ".title");
	}

	public boolean hasTown() {
		return data.getString("residents." + name + ".town") != null;
	}

	public boolean hasNation() {
		try {
			return getTown().hasNation();
		} catch (NotRegisteredException e) {
			return false;
		}
	}

	public Town getTown() throws NotRegisteredException {
		if (!hasTown())
			throw new NotRegisteredException(name + " doesn't belong to any town");
		// Builds a new Town on each call, where Towny returns the one Town object the resident
		// holds.
		return new Town(data, data.getString("residents." + name + ".town"));
	}
}

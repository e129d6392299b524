// Stand-in for Towny's Town: a town's nation and tag.
package com.palmergames.bukkit.towny.object;

import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;

import org.bukkit.configuration.file.FileConfiguration;

public class Town {
	private final FileConfiguration data;
	private final String name;

	Town(FileConfiguration data, String name) {
		this.data = data;
		this.name = name;
	}

	public boolean hasTag() {
		return !getTag().isEmpty();
	}

	/** "" where the town has no tag. */
	public String getTag() {
		String tag = data.getString("towns." + name + ".tag");
		return tag == null ? "" : tag;
	}

	/**
	 * Package-private here, unlike Towny, where Town.hasNation is public.
	 */
	boolean hasNation() {
		return data.getString("towns." + name + ".nation") != null;
	}

	public Nation getNation() throws NotRegisteredException {
		if (!hasNation())
			throw new NotRegisteredException(name + " doesn't belong to any nation");
		return new Nation(data.getString("towns." + name + ".nation"));
	}

	@Override
	public String toString() {
		return name;
	}
}

// Stand-in for Factions' UPlayer: a player's faction, role and relations, read from factions.yml.
package com.massivecraft.factions.entity;

import java.io.File;

import com.massivecraft.factions.Rel;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class UPlayer {
	private final FileConfiguration data;
	private final String name;

	private UPlayer(FileConfiguration data, String name) {
		this.data = data;
		this.name = name;
	}

	/** Takes a Player or a player's name; null for neither. */
	public static UPlayer get(Object player) {
		String name = player instanceof Player ? ((Player) player).getName() : (String) player;
		if (name == null)
			return null;
		File folder = ((JavaPlugin) Bukkit.getPluginManager().getPlugin("Factions")).getDataFolder();
		return new UPlayer(YamlConfiguration.loadConfiguration(new File(folder, "factions.yml")), name);
	}

	public boolean hasFaction() {
		return getFactionName() != null;
	}

	public String getFactionName() {
		return data.getString("players." + name + ".faction");
	}

	public Rel getRole() {
		String role = data.getString("players." + name + ".role");
		return role == null ? Rel.MEMBER : Rel.valueOf(role);
	}

	/** The same faction is MEMBER; a relation set either way counts; unlisted is NEUTRAL. */
	public Rel getRelationTo(UPlayer other) {
		String faction = getFactionName(), otherFaction = other.getFactionName();
		if (faction == null || otherFaction == null)
			return Rel.NEUTRAL;
		if (faction.equals(otherFaction))
			return Rel.MEMBER;
		String rel = data.getString("relations." + faction + "." + otherFaction);
		if (rel == null)
			rel = data.getString("relations." + otherFaction + "." + faction);
		return rel == null ? Rel.NEUTRAL : Rel.valueOf(rel);
	}
}

// Stand-in for Factions' plugin class: players' factions and roles and the factions' relations
// come from plugins/Factions/factions.yml.
package com.massivecraft.factions;

import org.bukkit.plugin.java.JavaPlugin;

public class Factions extends JavaPlugin {
}

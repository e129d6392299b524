// Stand-in for Towny's plugin class: residents, towns and nations come from plugins/Towny/towny.yml.
package com.palmergames.bukkit.towny;

import org.bukkit.plugin.java.JavaPlugin;

public class Towny extends JavaPlugin {
}

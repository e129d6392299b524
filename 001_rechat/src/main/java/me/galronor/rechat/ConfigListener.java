/*
 * Holds every setting as a public static field that the other listeners read directly, seeded with
 * defaults and overwritten from config.yml and messages.yml. The constructor stores the plugin in
 * a static field and then loads both files. loadCfg and loadMsg depend on that field, so an
 * instance must exist before either is called again, as the reload command does.
 */
package me.galronor.rechat;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;

public class ConfigListener implements Listener {
	
	public static boolean		checkupdates			= true;
	public static String		permission_message		= "&cYou do not have permission to do that!";
	
	public static boolean		chat_enabled			= true;
	public static String		chat_format				= "{TIME} {OPERATOR}{TOWN}{FACTION}{PREFIX}{PLAYER}{SUFFIX}: {MESSAGE}";
	public static String		chat_timeformat			= "HH:mm:ss";
	public static boolean		chat_colorcodes			= false;
	
	public static boolean		tablist_enabled			= false;
	public static String		tablist_format			= "{PLAYER}";
	
	public static boolean		tagapi_enabled			= false;
	public static String		tagapi_format			= "{PLAYER}";
	
	public static String		other_factionformat		= "{FCOLOR}{FPREFIX}{FNAME}&r ";
	public static String		other_towny_town		= "[{NATION} {TOWN}] ";
	public static String		other_towny_nation		= "{NATION} ";
	public static String		other_towny_tag			= "{TAG} ";
	public static String		other_opformat			= "&cOP&r ";
	
	public static boolean		messages_enabled		= false;
	
	public static String		messages_firstjoin		= "&eWelcome {PLAYER} in the server.";
	public static String		messages_join			= "&e{PLAYER} joined the game.";
	public static String		messages_quit			= "&e{PLAYER} left the game.";
	public static String		messages_kick			= "&e{PLAYER} was kicked.";
	
	/**
	 * Static because loadCfg and loadMsg are static; it is set by the constructor.
	 */
	private static reChat plugin;
	
	public ConfigListener(reChat instance) {
		plugin = instance;
		loadCfg(); loadMsg();
	}
	
	public static void loadCfg() {
		// When config.yml is missing, the bundled default is written out first so getConfig reads
		// a real file.
		File configFile = new File(plugin.getDataFolder(), "config.yml");
		if (!configFile.exists())
			plugin.saveDefaultConfig();
		
		// Each read replaces the field's default above, so those defaults only apply until the
		// first load.
		checkupdates		= plugin.getConfig().getBoolean("Check-for-Updates");
		permission_message	= plugin.getConfig().getString("Permission-Message");
		
		chat_enabled		= plugin.getConfig().getBoolean("chat.enabled");
		chat_format			= plugin.getConfig().getString("chat.format");
		chat_timeformat		= plugin.getConfig().getString("chat.time_format");
		chat_colorcodes		= plugin.getConfig().getBoolean("chat.colorcodes");
		
		tablist_enabled		= plugin.getConfig().getBoolean("tablist.enabled");
		tablist_format		= plugin.getConfig().getString("tablist.format");
		
		tagapi_enabled		= plugin.getConfig().getBoolean("tagapi.enabled");
		tagapi_format		= plugin.getConfig().getString("tagapi.format");
		
		other_factionformat	= plugin.getConfig().getString("other.faction-format");
		other_factionformat	= plugin.getConfig().getString("other.faction-format");
		other_towny_town	= plugin.getConfig().getString("other.towny-town-format");
		other_towny_nation	= plugin.getConfig().getString("other.towny-nation-format");
		other_towny_tag		= plugin.getConfig().getString("other.towny-tag-format");
		other_opformat		= plugin.getConfig().getString("other.operator-format");
	}
	
	public static void loadMsg() {
		File msgFile = new File(plugin.getDataFolder(), "messages.yml");
		if (!msgFile.exists())
			plugin.saveResource("messages.yml", true);
		// Loaded as a standalone YamlConfiguration with no defaults attached, so a missing key
		// gives null for the strings and false for enabled.
		final FileConfiguration msg = YamlConfiguration.loadConfiguration(msgFile);
		
		messages_enabled		= msg.getBoolean("enabled");
		
		// Setting any of these to {NOPRINT} makes EventsListener return an empty message for that
		// event.
		messages_firstjoin		= msg.getString("player.first-join");
		messages_join			= msg.getString("player.join");
		messages_quit			= msg.getString("player.quit");
		messages_kick			= msg.getString("player.kick");
	}
}

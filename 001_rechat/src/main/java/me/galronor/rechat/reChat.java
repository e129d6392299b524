/*
 * Plugin entry point. onEnable loads the settings, registers the listeners and the /rechat
 * executor, and hooks whichever optional plugins are installed by setting the active* flags that
 * the listeners test. It then starts metrics and the update check. A ProtocolLibrary packet
 * listener fills in the per-recipient faction token that reChatListener leaves in chat formats.
 */
package me.galronor.rechat;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.ConnectionSide;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;
import com.massivecraft.factions.Factions;
import com.onarandombox.MultiverseCore.MultiverseCore;
import com.palmergames.bukkit.towny.Towny;

import java.io.IOException;
import java.util.logging.Logger;

import me.galronor.rechat.connectors.FactionsListener;
import me.galronor.rechat.connectors.GroupManagerListener;
import me.galronor.rechat.connectors.MVListener;
import me.galronor.rechat.connectors.PexListener;
import me.galronor.rechat.connectors.TagAPIListener;
import me.galronor.rechat.connectors.TownyListener;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class reChat extends JavaPlugin {
	
	public static Logger logger = Logger.getLogger("Minecraft");
	ConfigListener cfg;
	public Updater updater;
	private long timeStarter;
	
	/**
	 * Set only in initClasses. The listeners read these to decide which connector to call, so they
	 * stay false for any plugin that is not found.
	 */
	public boolean activeTagAPI = false;
	public boolean activePEX = false;
	public boolean activeGM = false;
	public boolean activeFactions = false;
	public boolean activeMultiverse = false;
	public boolean activeTowny = false;
	
	@Override
	public void onEnable() {
		timeStarter = System.currentTimeMillis();
		log("========= reChat =========");
		log("reChat: Enabled");
		
		// Runs before the update check because constructing ConfigListener is what loads
		// checkupdates from config.yml.
		initClasses();
		
		// A metrics failure is swallowed so that startup continues.
		try {
			Metrics metrics = new Metrics(this);
			metrics.start();
		} catch (IOException e) { }
		
		if (ConfigListener.checkupdates)
		try {
			updater = new Updater(this, "http://dev.bukkit.org/projects/65230/files.rss");
			if (updater.isUp()) {
				log("");
				log("NEW Version Released - " + updater.getVersion());
			}
		} catch (Exception e) { }
		
		saveDefaultConfig();
		log("=======| In " + (System.currentTimeMillis() - timeStarter) + "ms" + " |=======");
	}

	@Override
	public void onDisable() {
		log("========= reChat =========");
		log("reChat: Disabled");
		log("==========================");
	}
	
	public void initClasses() {
		PluginManager pm = getServer().getPluginManager();
		// ConfigListener must be constructed first: its constructor loads config.yml, and the
		// tagapi_enabled check below depends on those values.
		pm.registerEvents(new ConfigListener(this), this);
		pm.registerEvents(new reChatListener(this), this);
		pm.registerEvents(new EventsListener(this), this);
		getCommand("rechat").setExecutor(new CommandsListener(this));
		
		// TagAPI is hooked only when it is installed and tagapi.enabled is true.
		if (pm.getPlugin("TagAPI") != null) {
			if (ConfigListener.tagapi_enabled) {
				pm.registerEvents(new TagAPIListener(this), this);
				activeTagAPI = true;
				log("TagAPI: Hooked");
			}
		}
		// Only one permission plugin is used. PermissionsEx wins when both are enabled, and
		// GroupManager is checked only otherwise.
		if (pm.isPluginEnabled("PermissionsEx")) {
			reChatListener.setupPexListener(new PexListener((PermissionsEx) pm.getPlugin("PermissionsEx")));
			activePEX = true;
			log("PEX: Hooked");
		} else if(pm.isPluginEnabled("GroupManager")) {
			new GroupManagerListener(this);
			activeGM = true;
			log("GroupManager: Hooked");
		}
		// Factions, Multiverse-Core and Towny are hooked whenever the plugin is loaded, found
		// through getPlugin, even if it is not enabled.
		if (pm.getPlugin("Factions") != null) {
			reChatListener.setupFactionsListener(new FactionsListener((Factions) pm.getPlugin("Factions")));
			activeFactions = true;
			log("Factions: Hooked");
		}
		if (pm.getPlugin("Multiverse-Core") != null) {
			reChatListener.setupMVListener(new MVListener((MultiverseCore) pm.getPlugin("Multiverse-Core")));
			activeMultiverse = true;
			log("Multiverse: Hooked");
		}
		if (pm.getPlugin("Towny") != null) {
			reChatListener.setupTownyListener(new TownyListener((Towny) pm.getPlugin("Towny")));
			activeTowny = true;
			log("Towny: Hooked");
		}
		
		// Packet 3 (chat): swap the faction placeholder for the receiving player's faction
		ProtocolLibrary.getProtocolManager().addPacketListener(new PacketAdapter(this, ConnectionSide.SERVER_SIDE, 3) {
			@Override public void onPacketSending(PacketEvent event) {
				String newformat = event.getPacket().getStrings().read(0);
				Player pl2 = event.getPlayer();
				
				// reChatListener writes this token into the format only while Factions is hooked.
				// Replacing it here, per packet, resolves the faction for the receiving player
				// rather than the sender.
				if (newformat.contains("{rechat_faction_name}") && activeFactions) {
					newformat = newformat.replace("{rechat_faction_name}", getFaction(pl2));
					event.getPacket().getStrings().write(0, newformat);
				}
			}
		});
	}
	
	public String getFaction(Player pl2) {
		String faction = "";
		// Returns an empty string when Factions is not hooked.
		if (activeFactions) faction = reChatListener.factions.getFaction(pl2);
		return faction;
	}
	
	public static void log(String str) {
		logger.info("[reChat] " + str);
	}
	
	public static void logw(String str) {
		logger.warning("[reChat] " + str);
	}
}

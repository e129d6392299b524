/*
 * Builds each player's chat format, tab-list name and faction name tag. reChat stores the
 * connector instances statically through the setup methods, and the plugin's active* flags decide
 * which ones are consulted. On chat, placeholders are substituted and colour codes translated,
 * Towny and faction markers are handed on, and {MESSAGE} becomes Bukkit's message argument.
 */
package me.galronor.rechat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.IllegalFormatException;

import me.galronor.rechat.connectors.FactionsListener;
import me.galronor.rechat.connectors.GroupManagerListener;
import me.galronor.rechat.connectors.MVListener;
import me.galronor.rechat.connectors.PexListener;
import me.galronor.rechat.connectors.TownyListener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class reChatListener implements Listener {
	
	private reChat plugin;
	ConfigListener cfg;
	
	/**
	 * Null until reChat hooks the matching plugin and calls its setup method.
	 */
	protected static PexListener pex = null;
	protected static MVListener mv = null;
	protected static FactionsListener factions = null;
	protected static TownyListener towny = null;
	
	public reChatListener(reChat instance) {
		plugin = instance;
	}
	
	protected static void setupPexListener(PexListener lstnr) {
		pex = lstnr;
	}
	
	protected static void setupMVListener(MVListener lstnr) {
		mv = lstnr;
	}
	
	protected static void setupFactionsListener(FactionsListener lstnr) {
		factions = lstnr;
	}
	
	protected static void setupTownyListener(TownyListener lstnr) {
		towny = lstnr;
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		setNameFac(e.getPlayer());
		setTabList(e.getPlayer());
	}
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onAsyncPlayerChat(AsyncPlayerChatEvent e) {
		Player pl = e.getPlayer();
		// The faction name and tab-list entry are refreshed on every message, before the
		// chat_enabled check.
		setNameFac(pl);
		setTabList(pl);
		if (!ConfigListener.chat_enabled)
			return;
		
		String plName = pl.getDisplayName();
		String newmessage = e.getMessage();
		// A player's own &-codes are translated only with chat.colorcodes on and the
		// rechat.colorcodes permission. The format translation below never touches the message,
		// which is inserted later as %2$s.
		if (ConfigListener.chat_colorcodes && pl.hasPermission("rechat.colorcodes")) {
			newmessage = ChatColor.translateAlternateColorCodes('&', newmessage);
		}
		e.setMessage(newmessage);
		
		String newformat = "";
		
		// The display name, prefix and suffix are inserted before translation, so &-codes in them
		// become colours too. For example, "{PREFIX}{PLAYER}: {MESSAGE}" with prefix "&c[Admin] "
		// and name Steve gives "§c[Admin] Steve: {MESSAGE}".
		newformat = ChatColor.translateAlternateColorCodes('&', ConfigListener.chat_format
				.replace("{PLAYER}", plName)
				.replace("{PREFIX}", getPrefix(pl))
				.replace("{SUFFIX}", getSuffix(pl))
				.replace("{OPERATOR}", getOP(pl))
				.replace("{WORLD}", getWorld(pl))
				.replace("{TIME}", getTime()));
		
		// Without Factions hooked, {FACTION} stays in the text as written; with it, it becomes the
		// token that reChat's packet listener fills per recipient.
		if (newformat.contains("{FACTION}") && plugin.activeFactions)
			newformat = newformat.replace("{FACTION}", "{rechat_faction_name}");
		
		if (plugin.activeTowny)
			newformat = TownyListener.setNewChat(pl, newformat);
		
		// Bukkit renders the format with String.format, passing the display name as %1$s and the
		// message as %2$s.
		newformat = newformat.replace("{MESSAGE}", "%2$s");
		
		try {
			// setFormat rejects a format that String.format cannot use, such as a stray % from a
			// prefix. The error is printed, and the event keeps its existing format.
			e.setFormat(newformat);
		} catch (IllegalFormatException ex) {
			ex.printStackTrace();
		}
	}
	
	private void setTabList(Player pl) {
		if (ConfigListener.tablist_enabled) {
			String plName = pl.getName();
			// If setPlayerListName throws IllegalArgumentException, the plain account name is used
			// instead.
			try {
				for (Player pl2 : Bukkit.getOnlinePlayers()) {
					String newtab = ChatColor.translateAlternateColorCodes('&', ConfigListener.tablist_format
							.replace("{PLAYER}", plName)
							.replace("{PREFIX}", getPrefix(pl))
							.replace("{SUFFIX}", getSuffix(pl))
							.replace("{OPERATOR}", getOP(pl))
							.replace("{WORLD}", getWorld(pl)));
					// Cut to 16 characters, and colour codes count toward that. For example,
					// "§cAdmin§fSteveTheGreat" has 22 characters and becomes "§cAdmin§fSteveTh".
					if (newtab.length() > 16)
						newtab = newtab.substring(0, 16);
					pl.setPlayerListName(newtab);
				}
			} catch (IllegalArgumentException e) {
				pl.setPlayerListName(plName);
			}
		}
	}
	
	private void setNameFac(Player pl) {
		if (plugin.activeFactions)
			factions.setNamePlayer(pl);
	}
	
	private String getWorld(Player pl) {
		String world = pl.getWorld().getName();
		if (plugin.activeMultiverse) {
			world = MVListener.getAliasWorld(pl);
		}
		return world;
	}
	
	private String getSuffix(Player pl) {
		String suffix = "";
		if (plugin.activePEX) {
			suffix = pex.getSuffix(pl);
		} else if (plugin.activeGM) {
			suffix = GroupManagerListener.getSuffix(pl);
		}
		return suffix;
	}
	
	private String getPrefix(Player pl) {
		String prefix = "";
		if (plugin.activePEX) {
			prefix = pex.getPrefix(pl);
		} else if (plugin.activeGM) {
			prefix = GroupManagerListener.getPrefix(pl);
		}
		return prefix;
	}
	
	private String getOP(Player pl) {
		String op = "";
		if (pl.isOp())
			op = ConfigListener.other_opformat;
		return op;
	}
	
	public String getFaction(Player pl2) {
		String faction = "";
		if (plugin.activeFactions) faction = factions.getFaction(pl2);
		return faction;
	}
	
	private String getTime() {
		try {
			DateFormat dateFormat = new SimpleDateFormat(ConfigListener.chat_timeformat);
			Date date = new Date();
			return dateFormat.format(date);
		} catch (NullPointerException e) {
			return "";
		}
	}
}

/*
 * Rewrites join, first-join, quit and kick broadcasts from messages.yml, but only while messages
 * are enabled. Each handler picks a template by cause, getMsg fills its placeholders from the
 * player, the permission plugin and the clock, and &-codes are then translated into colours.
 * Prefix and suffix come from PermissionsEx when it is hooked, otherwise from GroupManager.
 */
package me.galronor.rechat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.galronor.rechat.connectors.GroupManagerListener;
import me.galronor.rechat.connectors.MVListener;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class EventsListener implements Listener {
	
	private reChat plugin;
	ConfigListener cfg;
	
	public EventsListener(reChat instance) {
		plugin = instance;
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		if (ConfigListener.messages_enabled) {
			// hasPlayedBefore is false only on a player's first visit, which selects the firstjoin
			// template instead of join.
			if (e.getPlayer().hasPlayedBefore()) {
				e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', getMsg(e.getPlayer(), "join")));
			} else 
				e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', getMsg(e.getPlayer(), "firstjoin")));
		}
	}
	
	@EventHandler
	public void onPlayerKick(PlayerKickEvent e) {
		if (ConfigListener.messages_enabled) {
			e.setLeaveMessage(ChatColor.translateAlternateColorCodes('&', getMsg(e.getPlayer(), "kick")));
		}
	}
	
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		if (ConfigListener.messages_enabled) {
			e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', getMsg(e.getPlayer(), "quit")));
		}
	}
	
	private String getMsg(Player pl, String cause) {
		String msg = "";
		
		// An unknown cause leaves msg as the empty string, which passes through the replacements
		// unchanged.
		if (cause.equals("join"))
			msg = ConfigListener.messages_join;
		else if (cause.equals("firstjoin"))
			msg = ConfigListener.messages_firstjoin;
		else if (cause.equals("quit"))
			msg = ConfigListener.messages_quit;
		else if (cause.equals("kick"))
			msg = ConfigListener.messages_kick;
		
		// Compared before substitution, so the whole template must be {NOPRINT}, in any letter
		// case, to suppress the text.
		if (msg.equalsIgnoreCase("{NOPRINT}")) {
			return "";
		}
		
		// Uses the account name, not the display name used in chat. For example, "&e{PLAYER}
		// joined the game." for Steve becomes "&eSteve joined the game." before colour
		// translation.
		msg = msg.replace("{PLAYER}", pl.getName())
				.replace("{PREFIX}", getPrefix(pl))
				.replace("{SUFFIX}", getSuffix(pl))
				.replace("{OPERATOR}", getOP(pl))
				.replace("{WORLD}", getWorld(pl))
				.replace("{TIME}", getTime());
		
		return msg;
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
			suffix = reChatListener.pex.getSuffix(pl);
		} else if (plugin.activeGM) {
			suffix = GroupManagerListener.getSuffix(pl);
		}
		return suffix;
	}
	
	private String getPrefix(Player pl) {
		String prefix = "";
		if (plugin.activePEX) {
			prefix = reChatListener.pex.getPrefix(pl);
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
	
	private String getTime() {
		// new SimpleDateFormat throws NullPointerException on a null pattern, as when
		// chat.time_format is missing, and the time then renders as empty.
		try {
			DateFormat dateFormat = new SimpleDateFormat(ConfigListener.chat_timeformat);
			Date date = new Date();
			return dateFormat.format(date);
		} catch (NullPointerException e) {
			return "";
		}
	}
}

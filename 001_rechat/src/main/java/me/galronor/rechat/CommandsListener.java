/*
 * Handles the /rechat command. "reload", given the rechat.reload permission, re-reads config.yml
 * into ConfigListener's static fields and refreshes TagAPI name tags; any other argument, or none,
 * prints help.
 */
package me.galronor.rechat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.kitteh.tag.TagAPI;

public class CommandsListener implements CommandExecutor {
	
	private reChat plugin;
	
	public CommandsListener(reChat instance) {
		plugin = instance;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only the "rechat" label is acted on, and true is returned in every case, so Bukkit never
		// prints the command's usage text.
		if (label.equals("rechat")) {
			if (args.length > 0) {
				if (args[0].equalsIgnoreCase("reload")) {
					if (sender.hasPermission("rechat.reload")) {
						relCfg();
						relTagAPI();
						sender.sendMessage("Configuration Reloaded!");
					} else {
						sendPerm(sender);
					}
				} else {
					sendHelp(sender);
				}
			} else {
				sendHelp(sender);
			}
		}
		return true;
	}
	
	private void relCfg() {
		// reloadConfig must run first so that loadCfg copies the freshly read values rather than
		// cached ones; messages.yml is not re-read here.
		plugin.reloadConfig();
		ConfigListener.loadCfg();
	}
	
	private void relTagAPI() {
		if (plugin.activeTagAPI) {
			for (Player pl : Bukkit.getOnlinePlayers()) {
				TagAPI.refreshPlayer(pl);
			}
		}
	}
	
	private void sendHelp(CommandSender sender) {
		sender.sendMessage(ChatColor.GREEN + "=====| reChat |=====");
		sender.sendMessage(ChatColor.GRAY + "/rechat reload" + ChatColor.WHITE + " - Reload Configuration");
	}
	
	private void sendPerm(CommandSender sender) {
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', ConfigListener.permission_message));
	}
}

/*
 * Builds the faction tag shown in chat for one player as seen by a viewer. The configured format
 * gets the relation color from viewer to player, the player's role prefix and faction name, then
 * '&' codes become colors. The subject player is the static name stored by setNamePlayer.
 */
package me.galronor.rechat.connectors;

import com.massivecraft.factions.Factions;
import com.massivecraft.factions.Rel;
import com.massivecraft.factions.entity.UPlayer;

import me.galronor.rechat.ConfigListener;
import me.galronor.rechat.reChat;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class FactionsListener {
	private static Factions plugin;
	private reChat rechat;
	
	/**
	 * Static, so every instance shares the name of the player last passed to setNamePlayer. Both
	 * getFaction and getFactionNameOnly read it, so it must be set first.
	 */
	private static String playerName;
	
	public FactionsListener(Factions factions) {
		plugin = factions;
	}
	
	public void setNamePlayer(Player pl) {
		playerName = pl.getName();
	}
	public String getFaction(Player viewer) {
		String faction = "";
		
		// If the name matches no online player, or any lookup gives null, the caught
		// NullPointerException leaves the tag empty. Players without a faction also get an empty
		// string.
		Player pl = plugin.getServer().getPlayer(playerName);
		try {
			UPlayer uplayer = UPlayer.get(pl);
			
			UPlayer uviewer = UPlayer.get(viewer);
			Rel rel = uviewer.getRelationTo(uplayer);
			if(uplayer.hasFaction()) {
				faction = ConfigListener.other_factionformat.replace("{FCOLOR}", rel.getColor()+"").replace("{FPREFIX}", uplayer.getRole().getPrefix()).replace("{FNAME}", uplayer.getFactionName());
			}
		} catch(NullPointerException e) {}
		return ChatColor.translateAlternateColorCodes('&', faction);
	}
	
	public static String getFactionNameOnly() {
		String faction = "";
		UPlayer uplayer = UPlayer.get(playerName);
		if(uplayer.hasFaction()) {
			faction = uplayer.getFactionName();
		}
		return faction;
	}
	
}

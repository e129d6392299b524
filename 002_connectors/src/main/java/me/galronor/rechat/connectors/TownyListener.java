/*
 * Fills the Towny placeholders in a chat format string for one player and then turns '&' colour
 * codes into real colours. Each of {TOWNY_TOWN}, {TOWNY_NATION} and {TOWNY_TAG} becomes a
 * configured template whose own {TOWN}, {NATION} and {TAG} are filled from the player's Towny
 * resident record. The private getters turn failed lookups into empty strings.
 */
package me.galronor.rechat.connectors;

import com.palmergames.bukkit.towny.Towny;
import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;
import com.palmergames.bukkit.towny.object.Resident;
import com.palmergames.bukkit.towny.object.TownyUniverse;

import me.galronor.rechat.ConfigListener;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class TownyListener {
	@SuppressWarnings("unused")
	private Towny plugin;

	public TownyListener(Towny towny) {
		plugin = towny;
	}
	
	public static String setNewChat(Player player, String chat) {
		String newchat = "";
        Resident resident = null;
		String town = "";
		String nation = "";
		String tag = "";
		
		
		try {
			// A lookup that throws leaves resident null, so the player is handled as a
			// non-resident below.
			resident = TownyUniverse.getDataSource().getResident(player.getName());
		} catch (NotRegisteredException e) { }

		if (resident == null) { // Not a resident -> No town, nation or tag
			newchat = chat
					.replace("{TOWNY_TOWN}", "")
					.replace("{TOWNY_NATION}", "")
					.replace("{TOWNY_TAG}", "");
			return ChatColor.translateAlternateColorCodes('&', newchat);
		}

	    // Any template may use all three inner placeholders; for example a town template
	    // "[{TOWN}]" becomes "[" plus the town's string form plus "]".
	    town = ConfigListener.other_towny_town
	    		.replace("{TOWN}", getTown(resident))
	    		.replace("{NATION}", getNation(resident))
	    		.replace("{TAG}", getTag(resident));
	    
	    nation = ConfigListener.other_towny_nation
	    		.replace("{TOWN}", getTown(resident))
	    		.replace("{NATION}", getNation(resident))
	    		.replace("{TAG}", getTag(resident));
	    
	    tag = ConfigListener.other_towny_tag
	    		.replace("{TOWN}", getTown(resident))
	    		.replace("{NATION}", getNation(resident))
	    		.replace("{TAG}", getTag(resident));
	    
	    // Blanking after filling removes the whole template, brackets and all, not just the empty
	    // name.
	    if(!resident.hasTown()) { town = ""; } // No town
	    if(!resident.hasNation()) { nation = ""; } // No nation
	    try {
			if(!resident.getTown().hasTag()) { tag = ""; } // No tag
		} catch (NotRegisteredException e) { // No town -> No tag
			tag = "";
		}
		
		newchat = chat
				.replace("{TOWNY_TOWN}", town)
				.replace("{TOWNY_NATION}", nation)
				.replace("{TOWNY_TAG}", tag);
		
		// Translating last also converts '&' codes that came from the templates or from town data.
		return ChatColor.translateAlternateColorCodes('&', newchat);
	}
	
	/**
	 * Yields "" when the town lookup throws NotRegisteredException, so a replace call never gets
	 * null from here.
	 */
	private static String getTown(Resident resident) {
		String town = "";
		try {
			town = resident.getTown().toString();
		} catch (NotRegisteredException e) {
		}
		return town;
	}
	
	private static String getNation(Resident resident) {
		String nation = "";
		try {
			nation = resident.getTown().getNation().toString();
		} catch (NotRegisteredException e) {
		}
		return nation;
	}
	
	private static String getTag(Resident resident) {
		String tag = "";
		try {
			tag = resident.getTown().getTag();
		} catch (NotRegisteredException e) {
		}
		return tag;
	}
}

/*
 * Fills the Towny placeholders in a chat line. {TOWNY_TOWN}, {TOWNY_NATION} and {TOWNY_TAG} each
 * take a configured format whose {TOWN}, {NATION} and {TAG} come from the resident's town, and
 * {TOWNY_TITLE} takes the resident's title. Parts the resident lacks become empty, and '&' codes
 * in the result become colors.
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
	
	private Towny plugin;
	
	public TownyListener(Towny towny) {
		plugin = towny;
	}
	public static String setNewChat(Player pl, String chat) {
		String newchat = "";
		Resident resident = null;
		String town="",nation="",tag="",title="";
		try {
			
			// A name Towny does not know throws NotRegisteredException, which leaves resident
			// null.
			resident = TownyUniverse.getDataSource().getResident(pl.getName());
		} catch (NotRegisteredException e) {}
		// Players unknown to Towny get all Towny placeholders emptied
		if(resident == null) {
			newchat = chat.replace("{TOWNY_TOWN}", "")
					.replace("{TOWNY_NATION}", "")
					.replace("{TOWNY_TAG}", "")
					.replace("{TOWNY_TITLE}", "");
			return ChatColor.translateAlternateColorCodes('&', newchat);
		}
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
		if(resident.hasTitle()) {
			System.out.println("WORK");
			title = resident.getTitle();
		}
		// The formats were built before these checks, so a resident without a town or nation loses
		// the whole formatted piece, not just the name inside it.
		if(!resident.hasTown()) {
			town = "";
		}
		if(!resident.hasNation()) {
			nation = "";
		}
		
		try {
			// A missing town throws here; that case and a town without a tag both clear the tag
			// piece.
			if(!resident.getTown().hasTag()) {
				tag = "";
			}
		} catch (NotRegisteredException e) {
			tag = "";
		}
		newchat = chat.replace("{TOWNY_TOWN}", town)
				.replace("{TOWNY_NATION}", nation)
				.replace("{TOWNY_TAG}", tag)
				.replace("{TOWNY_TITLE}", title);
		return ChatColor.translateAlternateColorCodes('&', newchat);
		
	}
	/**
	 * Each helper returns an empty string when its lookup throws NotRegisteredException.
	 */
	private static String getTown(Resident res) {
		String town = "";
		try {
			town = res.getTown().toString();
		} catch (NotRegisteredException e) {}
		return town;
	}
	private static String getNation(Resident res) {
		String nat = "";
		try {
			nat = res.getTown().getNation().toString();
		} catch (NotRegisteredException e) {}
		return nat;
	}
	private static String getTag(Resident res) {
		String tag = "";
		try {
			tag = res.getTown().getTag();
		} catch (NotRegisteredException e) {}
		return tag;
	}
}

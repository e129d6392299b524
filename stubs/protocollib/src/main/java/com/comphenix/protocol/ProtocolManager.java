// Stand-in for ProtocolLib's ProtocolManager: holds the packet listeners.
package com.comphenix.protocol;

import java.util.ArrayList;
import java.util.List;

import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.entity.Player;

public class ProtocolManager {
	private final List<PacketAdapter> listeners = new ArrayList<>();

	public void addPacketListener(PacketAdapter listener) {
		listeners.add(listener);
	}

	/** Sends text as a chat packet (3) through the listeners and gives the text that reaches the player. */
	public String send(Player player, String text) {
		PacketContainer packet = new PacketContainer(text);
		for (PacketAdapter listener : listeners) {
			if (listener.handles(3))
				listener.onPacketSending(new PacketEvent(packet, player));
		}
		return packet.getStrings().read(0);
	}
}

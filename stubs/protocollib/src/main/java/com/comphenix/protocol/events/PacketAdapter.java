// Stand-in for ProtocolLib's PacketAdapter: a listener for the packets of the given ids.
package com.comphenix.protocol.events;

import java.util.Arrays;

import org.bukkit.plugin.Plugin;

public abstract class PacketAdapter {
	private final int[] packets;

	public PacketAdapter(Plugin plugin, ConnectionSide side, int... packets) {
		this.packets = packets;
	}

	public void onPacketSending(PacketEvent event) {
	}

	public boolean handles(int packet) {
		return Arrays.stream(packets).anyMatch(id -> id == packet);
	}
}

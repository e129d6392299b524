// Stand-in for ProtocolLib's PacketContainer: a packet's string fields.
package com.comphenix.protocol.events;

import java.util.Arrays;

import com.comphenix.protocol.reflect.StructureModifier;

public class PacketContainer {
	private final StructureModifier<String> strings;

	/**
	 * Takes the string fields themselves, unlike ProtocolLib, where a container wraps a packet
	 * object.
	 */
	public PacketContainer(String... strings) {
		this.strings = new StructureModifier<>(Arrays.asList(strings));
	}

	public StructureModifier<String> getStrings() {
		return strings;
	}
}

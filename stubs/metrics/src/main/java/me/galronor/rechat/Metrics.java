// Stand-in for the bundled statistics client, compiled into the plugin jar: the statistics
// server can't be had, so it sends nothing.
package me.galronor.rechat;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {
	public Metrics(Plugin plugin) throws IOException {
	}

	public boolean start() {
		return false;
	}
}

// Stand-in for the Minecraft server behind the Bukkit API: it loads plugins by their plugin.yml,
// keeps the online players and reads the console lines of ../shared/DESIGN.md from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server implements PluginManager {
	public final PrintStream out;
	/** The host's packet pipeline: each line a player is sent passes these first. */
	public final List<BiFunction<Player, String, String>> outgoing = new ArrayList<>();
	private final Logger log = Logger.getLogger("Minecraft");
	private final Set<String> ops = new HashSet<>(), played = new HashSet<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Handler> handlers = new ArrayList<>();
	private final Set<JavaPlugin> tried = new HashSet<>();
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String text) {
			out.println("[to console] " + text);
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}
	};

	private record Handler(Listener listener, Method method) {
	}

	/**
	 * Loads the plugins at locations (jars or class folders), but those whose depend is missing,
	 * into folder/plugins/NAME and enables them.
	 */
	public Server(File folder, PrintStream out, List<File> locations) throws Exception {
		Bukkit.server = this;
		this.out = out;
		List<URL> urls = new ArrayList<>();
		for (File location : locations)
			urls.add(location.toURI().toURL());
		ClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), getClass().getClassLoader());
		Map<PluginDescriptionFile, ClassLoader> found = new LinkedHashMap<>();
		Set<Object> names = new HashSet<>();
		for (URL url : urls) {
			ClassLoader own = new URLClassLoader(new URL[] {url}, null);
			InputStream in = own.getResourceAsStream("plugin.yml");
			if (in != null) {
				PluginDescriptionFile description = new PluginDescriptionFile(in);
				found.put(description, own);
				names.add(description.getName());
			}
		}
		for (Map.Entry<PluginDescriptionFile, ClassLoader> entry : found.entrySet()) {
			PluginDescriptionFile description = entry.getKey();
			ClassLoader own = entry.getValue();
			if (!names.containsAll(description.getList("depend"))) {
				log.severe("Could not load " + description.getName() + ": it depends on " + description.getList("depend"));
				continue;
			}
			// Every main class is loaded from one loader spanning all locations, whereas Bukkit
			// gives each plugin its own class loader.
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
			plugin.init(this, description, own, new File(folder, "plugins/" + description.getName()));
			plugins.put(description.getName(), plugin);
			for (Object name : description.getCommands().keySet())
				commands.put(name.toString(), new PluginCommand());
		}
		for (JavaPlugin plugin : plugins.values())
			enable(plugin);
	}

	/** Enables a plugin after those it depends on; one whose depend isn't enabled stays disabled. */
	private boolean enable(JavaPlugin plugin) {
		if (!tried.add(plugin))
			return plugin.isEnabled();
		String name = plugin.getDescription().getName();
		for (Object depend : plugin.getDescription().getList("depend")) {
			if (!plugins.containsKey(depend) || !enable(plugins.get(depend))) {
				log.severe("Could not enable " + name + ": it depends on " + depend);
				return false;
			}
		}
		for (Object depend : plugin.getDescription().getList("softdepend")) {
			if (plugins.containsKey(depend))
				enable(plugins.get(depend));
		}
		try {
			plugin.setEnabled(true);
		} catch (Throwable e) {
			log.log(Level.SEVERE, "Error enabling " + name, e);
			plugin.setEnabled(false);
		}
		return plugin.isEnabled();
	}

	public static void main(String[] args) throws Exception {
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars == null)
			jars = new File[0];
		Arrays.sort(jars);
		Server server = new Server(new File("."), new PrintStream(System.out, true, StandardCharsets.UTF_8), Arrays.asList(jars));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
			server.run(line);
		server.stop();
	}

	/** Runs one console line. */
	public void run(String line) {
		String[] words = line.trim().split(" ", 3);
		try {
			switch (words[0]) {
			case "":
				break;
			case "join":
				join(words[1], words.length > 2 ? words[2] : "world");
				break;
			case "op":
				ops.add(words[1]);
				break;
			case "chat":
				chat(player(words[1]), words.length > 2 ? words[2] : "");
				break;
			case "kick":
			case "quit":
				leave(player(words[1]), words[0].equals("kick"));
				break;
			case "list":
				for (Player player : players.values())
					out.println(player.getPlayerListName());
				break;
			default:
				command(console, line.trim());
			}
		} catch (RuntimeException e) {
			out.println(e);
		}
	}

	public void stop() {
		List<JavaPlugin> enabled = new ArrayList<>(plugins.values());
		Collections.reverse(enabled);
		for (JavaPlugin plugin : enabled)
			plugin.setEnabled(false);
	}

	private Player player(String name) {
		Player player = players.get(name);
		if (player == null)
			throw new IllegalArgumentException("No player " + name + " is online");
		return player;
	}

	private void join(String name, String world) {
		Player player = new Player(this, name, new World(world), !played.add(name));
		players.put(name, player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, ChatColor.YELLOW + name + " joined the game");
		callEvent(event);
		broadcast(event.getJoinMessage());
	}

	private void chat(Player player, String text) {
		if (text.startsWith("/")) {
			command(player, text.substring(1));
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
		// The event fires on the thread running the console line, whereas Bukkit fires
		// AsyncPlayerChatEvent for player chat off the main server thread.
		callEvent(event);
		broadcast(String.format(event.getFormat(), player.getDisplayName(), event.getMessage()));
	}

	private void leave(Player player, boolean kick) {
		String message = ChatColor.YELLOW + player.getName() + " left the game";
		if (kick) {
			PlayerKickEvent event = new PlayerKickEvent(player, message);
			callEvent(event);
			message = event.getLeaveMessage();
		} else {
			PlayerQuitEvent event = new PlayerQuitEvent(player, message);
			callEvent(event);
			message = event.getQuitMessage();
		}
		players.remove(player.getName());
		broadcast(message);
	}

	private void broadcast(String text) {
		if (text != null && !text.isEmpty()) {
			for (Player player : getOnlinePlayers())
				player.sendMessage(text);
		}
	}

	/** The plugin command named by the first word gets the label as typed and the other words. */
	private void command(CommandSender sender, String line) {
		String[] words = line.split(" +");
		PluginCommand command = getPluginCommand(words[0].toLowerCase());
		if (command == null)
			sender.sendMessage("Unknown command.");
		else
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public boolean isOp(String name) {
		return ops.contains(name);
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(players.values());
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are scanned and the plugin argument is ignored. Bukkit also
		// registers declared non-public handlers and throws for a plugin that is not enabled.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class))
				handlers.add(new Handler(listener, method));
		}
	}

	@Override
	public void callEvent(Event event) {
		// Handlers run in registration order whatever their priority, unlike Bukkit, which calls
		// them sorted by EventPriority.
		for (Handler handler : new ArrayList<>(handlers)) {
			if (handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					log.log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + handler.listener.getClass().getName(), e.getCause());
				}
			}
		}
	}

	@Override
	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	@Override
	public boolean isPluginEnabled(String name) {
		Plugin plugin = getPlugin(name);
		return plugin != null && plugin.isEnabled();
	}
}

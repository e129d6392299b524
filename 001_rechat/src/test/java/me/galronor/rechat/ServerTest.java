package me.galronor.rechat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import com.comphenix.protocol.ProtocolLibrary;
import com.sun.net.httpserver.HttpServer;

import org.bukkit.Server;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

/**
 * Runs the stand-in server in-process with reChat, ProtocolLib and the companions a test names.
 * The update feed is served here through the JVM's http proxy settings.
 */
public abstract class ServerTest {
	static String feedVersion = "1.0";
	static HttpServer feed;
	static final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	Server server;

	@BeforeClass
	public static void serveFeed() throws IOException {
		if (feed != null)
			return;
		feed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		feed.createContext("/", exchange -> {
			byte[] body = ("<rss><channel><item>\n<title>reChat v" + feedVersion + "</title></item></channel></rss>").getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		feed.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + feed.getAddress().getPort());
		Logger.getLogger("Minecraft").addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				out.writeBytes((record.getMessage() + "\n").getBytes(StandardCharsets.UTF_8));
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	/** Starts the server with reChat, ProtocolLib and the plugins of the given main classes; gives what it printed. */
	String start(Class<?>... plugins) throws Exception {
		List<Class<?>> mains = new ArrayList<>(List.of(plugins));
		mains.add(reChat.class);
		mains.add(ProtocolLibrary.class);
		List<File> locations = new ArrayList<>();
		for (Class<?> main : mains)
			locations.add(new File(main.getProtectionDomain().getCodeSource().getLocation().toURI()));
		out.reset();
		server = new Server(dir.getRoot(), new PrintStream(out, true, StandardCharsets.UTF_8), locations);
		return out.toString(StandardCharsets.UTF_8);
	}

	/** Runs console lines; gives what they printed. */
	String run(String... lines) {
		out.reset();
		for (String line : lines)
			server.run(line);
		return out.toString(StandardCharsets.UTF_8);
	}

	/** Writes plugins/NAME/FILE. */
	void write(String path, String text) throws IOException {
		File file = new File(dir.getRoot(), "plugins/" + path);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
	}

	/** Writes reChat's default config.yml with the given path, value pairs set, e.g. "chat.format", "{PLAYER}". */
	@SuppressWarnings("unchecked")
	void config(Object... settings) throws IOException {
		Map<String, Object> root = new Yaml().load(reChat.class.getResourceAsStream("/config.yml"));
		for (int i = 0; i < settings.length; i += 2) {
			String[] path = ((String) settings[i]).split("\\.");
			Map<String, Object> section = path.length > 1 ? (Map<String, Object>) root.get(path[0]) : root;
			section.put(path[path.length - 1], settings[i + 1]);
		}
		write("reChat/config.yml", new Yaml().dump(root));
	}
}

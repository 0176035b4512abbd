// Stand-in for a Minecraft server: loads the plug-in that plugin.yml names and plays typed lines to it.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {

	private final PrintStream out;
	private final Console console = new Console();
	private final Map<String, Online> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();

	private StandInServer(PrintStream out) {
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		serve(new InputStreamReader(System.in), System.out);
	}

	@SuppressWarnings("unchecked")
	public static void serve(Reader input, PrintStream out) throws Exception {
		StandInServer server = new StandInServer(out);
		Bukkit.setServer(server);
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		Map<String, Object> declared = (Map<String, Object>) description.get("commands");
		if (declared != null) {
			for (String name : declared.keySet()) {
				Map<String, Object> command = (Map<String, Object>) declared.get(name);
				server.commands.put(name, new PluginCommand(command == null ? null : (String) command.get("usage")));
			}
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		BufferedReader reader = new BufferedReader(input);
		for (String line = reader.readLine(); line != null && !line.trim().equals("stop"); line = reader.readLine()) {
			try {
				server.run(line.trim());
			} catch (Exception e) {
				e.printStackTrace(out);
			}
		}
		plugin.onDisable();
	}

	private void run(String line) throws Exception {
		String[] words = line.split("\\s+");
		Online player = words.length > 1 ? players.get(words[1]) : null;
		switch (words[0]) {
		case "join":
			player = new Online(words[1], Arrays.asList(words).subList(2, words.length));
			players.put(player.name, player);
			PlayerJoinEvent join = new PlayerJoinEvent(player, player.name + " joined the game");
			call(join);
			broadcastMessage(join.getJoinMessage());
			break;
		case "quit":
			PlayerQuitEvent quit = new PlayerQuitEvent(player, player.name + " left the game");
			call(quit);
			players.remove(player.name);
			broadcastMessage(quit.getQuitMessage());
			break;
		case "chat":
			String text = line.split("\\s+", 3)[2];
			if (text.startsWith("/")) {
				command(player, text.substring(1));
				break;
			}
			PlayerChatEvent chat = new PlayerChatEvent(player);
			call(chat);
			if (!chat.isCancelled()) {
				broadcastMessage("<" + player.name + "> " + text);
			}
			break;
		default:
			command(console, line);
		}
	}

	private void command(CommandSender sender, String line) {
		String[] words = line.split("\\s+");
		PluginCommand command = commands.get(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private void call(Object event) throws Exception {
		for (Listener listener : listeners) {
			// Only public handler methods are found, and no priority order is applied, whereas
			// Bukkit also finds declared non-public handlers and calls them sorted by priority.
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	@Override
	public int broadcastMessage(String message) {
		if (message == null) {
			return 0;
		}
		for (Online player : players.values()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
		return players.size() + 1;
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// The plugin argument is ignored and never checked as enabled, which Bukkit's plugin
		// manager requires.
		listeners.add(listener);
	}

	private class Console implements ConsoleCommandSender {

		@Override
		public void sendMessage(String message) {
			out.println("[console] " + message);
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	}

	private class Online implements Player {

		private final String name;
		private final List<String> permissions;

		Online(String name, List<String> permissions) {
			this.name = name;
			this.permissions = permissions;
		}

		@Override
		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}

		@Override
		public boolean hasPermission(String name) {
			// Exact match against the names typed on the join line, with no operator status or
			// permission defaults, unlike Bukkit, where a permission whose default is true holds
			// for every player.
			return permissions.contains(name);
		}

		@Override
		public String getDisplayName() {
			return name;
		}
	}
}

/*
 * Drives the plug-in through StandInServer.serve with scripted lines and checks what each
 * recipient saw, using the "[name] " prefix the server prints before every line. Each test starts
 * without a config file, so the plug-in writes its defaults on enable. Tests that edit the config
 * call serve once to create the file, change it, then serve again.
 */
package de.PelsaVel.ChatManager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/** Runs the plug-in on the stand-in server, as plugin.yml loads it, in surefire's working directory. */
class ChatManagerTest {

	/**
	 * Relative, so it resolves against the working directory the tests run in.
	 */
	private static final Path CONFIG = new File("plugins/ChatManager/config.yml").toPath();

	@BeforeEach
	void removeConfig() throws Exception {
		// Deleting before each test makes every run start from defaults, whatever the test order.
		Files.deleteIfExists(CONFIG);
	}

	private static List<String> serve(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// UTF-8 on both sides keeps the § colour character intact; the stream autoflushes, so
		// nothing is lost when serve returns.
		StandInServer.serve(new StringReader(String.join("\n", lines)), new PrintStream(out, true, StandardCharsets.UTF_8));
		return out.toString(StandardCharsets.UTF_8).lines().toList();
	}

	private static List<String> of(String name, List<String> out) {
		// For "Bob" the prefix "[Bob] " is 6 characters, name.length() + 3, so "[Bob] <Alice>
		// before" becomes "<Alice> before".
		return out.stream().filter(line -> line.startsWith("[" + name + "] ")).map(line -> line.substring(name.length() + 3)).toList();
	}

	@Test
	void enableWritesTheDefaultsAndKeepsAnEditedConfig() throws Exception {
		// An empty script only enables and disables the plug-in, and that alone must create the
		// config file.
		assertEquals(List.of("[console] [ChatManager] Turned on", "[console] [ChatManager] Turned off"), serve());
		String defaults = Files.readString(CONFIG);
		assertTrue(defaults.contains("JoinMessage: '&4%Player% &6Joined the game'"), defaults);
		String edited = defaults.replace("&6Joined the game'", "&6Is here'");
		Files.writeString(CONFIG, edited);
		// The second run must show the edited text with & translated to §, so the plug-in has read
		// the existing file; the next assertion checks that it did not rewrite it.
		assertEquals(List.of("[ChatManager] Turned on", "§4Alice §6Is here", "[ChatManager] Turned off"), of("console", serve("join Alice cm.admin")));
		assertEquals(edited, Files.readString(CONFIG));
	}

	@Test
	void joinMessageFollowsTheHighestRank() throws Exception {
		List<String> out = serve("join Alice cm.User cm.mod cm.premium", "join Bob cm.User", "join Carl");
		// Alice holds three rank permissions but gets one line; Bob's cm.User leaves no console
		// line, as when the message is null; Carl, with no rank, keeps the server's default text.
		assertEquals(List.of("[ChatManager] Turned on", "§cAlice §6Joined the game", "Carl joined the game", "[ChatManager] Turned off"), of("console", out));
	}

	@Test
	void quitMessageFollowsTheRank() throws Exception {
		List<String> out = serve("join Alice cm.admin", "join Bob cm.User", "quit Alice", "quit Bob");
		assertEquals(List.of("[ChatManager] Turned on", "§4Alice §6Joined the game", "§4Alice §6Is offline now", "[ChatManager] Turned off"), of("console", out));
	}

	@Test
	void chatmuteByAPlayerAndByTheConsole() throws Exception {
		serve();
		// Alice holds cm.staff and may mute, while Bob, with only cm.chatmute, is refused.
		Files.writeString(CONFIG, Files.readString(CONFIG).replace("Permission: cm.chatmute", "Permission: cm.staff"));
		// Lines that start with none of join, quit or chat run as console commands, and the
		// console holds every permission.
		List<String> out = serve("join Alice cm.staff", "join Bob cm.chatmute", "chat Alice /chatmute on", "chatmute on", "chat Alice /chatmute off",
				"chat Alice /chatmute off", "chatmute on", "chatmute off", "chat Bob /chatmute on", "chatmute");
		assertEquals(List.of("Alice joined the game", "Bob joined the game", "§cThe chat was muted by §6Alice", "§cThe chat was unmuted by §6Alice",
				"§cChat is not muted", "§cThe chat was muted", "§cThe chat was unmuted"), of("Alice", out));
		assertTrue(out.contains("[console] §cChat is already muted"), out::toString);
		assertTrue(out.contains("[Bob] §cYou don't have permissions"), out::toString);
		assertTrue(out.contains("[console] §6Do /chatmute [On/Off]"), out::toString);
	}

	@Test
	void mutedChatIsCancelledButForTheBypass() throws Exception {
		// Alice's message after the mute is cancelled and never reaches Bob, while Bob's
		// cm.chat.bypass lets him speak.
		List<String> out = serve("join Alice", "join Bob cm.chat.bypass", "chat Alice before", "chatmute on", "chat Alice after", "chat Bob hi");
		assertTrue(out.contains("[Bob] <Alice> before"), out::toString);
		assertTrue(out.contains("[Alice] §cYou can't speak now"), out::toString);
		assertFalse(out.contains("[Bob] <Alice> after"), out::toString);
		assertTrue(out.contains("[Alice] <Bob> hi"), out::toString);
	}
}

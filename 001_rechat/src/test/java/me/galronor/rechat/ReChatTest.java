/*
 * Checks reChat on its own, with no companion plugins. It covers the default files written on
 * enable, how the chat format and colour codes are applied, the tab-list name, and the join, quit
 * and kick messages. It also covers the reload and help commands and the update check. Settings
 * are written before start() unless a test reloads them, and assertions read the lines printed for
 * each receiver.
 */
package me.galronor.rechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class ReChatTest extends ServerTest {
	@Test
	public void enablingWritesConfigAndMessages() throws Exception {
		start();
		// With no config written beforehand, enabling copies both default files into the plugin
		// folder.
		assertTrue(new File(dir.getRoot(), "plugins/reChat/config.yml").isFile());
		assertTrue(new File(dir.getRoot(), "plugins/reChat/messages.yml").isFile());
	}

	@Test
	public void chatLineFollowsFormatAndColourCodesNeedPermission() throws Exception {
		config("chat.format", "&a{OPERATOR}{PLAYER}{FACTION} in {WORLD} at {TIME}: {MESSAGE}", "chat.colorcodes", true);
		start();
		String printed = run("op alice", "join alice", "join bob nether", "chat alice &bhi", "chat bob &bho");
		assertTrue(printed, printed.matches("(?s).*\\[to bob\\] \u00a7a\u00a7cOP\u00a7r alice\\{FACTION\\} in world at \\d\\d:\\d\\d:\\d\\d: \u00a7bhi\n.*"));
		// bob is no operator, so his &bho is left untranslated, and his world comes from joining
		// the nether.
		assertTrue(printed, printed.matches("(?s).*\\[to alice\\] \u00a7abob\\{FACTION\\} in nether at [\\d:]{8}: &bho\n.*"));
	}

	@Test
	public void refusedFormatLeavesThePreviousOne() throws Exception {
		config("chat.format", "{PLAYER} %q {MESSAGE}");
		start();
		// String.format refuses the %q in this format, so the event keeps its default <name>
		// message form.
		assertTrue(run("join alice", "chat alice hi").contains("[to alice] <alice> hi\n"));
	}

	@Test
	public void tablistNameIsCutAndFallsBackWhenTaken() throws Exception {
		config("tablist.enabled", true, "tablist.format", "{WORLD} of the great server {PLAYER}", "chat.format", "{PLAYER} says {MESSAGE}");
		start();
		run("join alice", "join bob");
		// alice's tab name, "world of the great server alice", is cut to its first 16 characters.
		// bob's would cut to the same text, which alice already holds, so his stays bob.
		assertEquals("world of the gre\nbob\n", run("list"));
		assertTrue(run("chat bob hi").startsWith("[to alice] bob says hi\n"));
	}

	@Test
	public void messagesReplaceJoinQuitAndKick() throws Exception {
		write("reChat/messages.yml", "enabled: true\nplayer: {first-join: 'hello {PLAYER}', join: 'back {PLAYER}', quit: '{noprint}', kick: '&e{PLAYER} kicked from {WORLD}'}");
		start();
		assertEquals("[to alice] hello alice\n", run("join alice"));
		// A quit message of {noprint} is expected to suppress the quit line altogether.
		assertEquals("", run("quit alice"));
		// alice has joined before, so she gets the join text, while bob's first join uses
		// first-join. The kick text gets its &e translated and the world filled in.
		assertEquals("[to alice] back alice\n[to alice] hello bob\n[to bob] hello bob\n[to alice] \u00a7ebob kicked from world\n",
				run("join alice", "join bob", "kick bob"));
	}

	@Test
	public void reloadReadsConfigAndNeedsPermission() throws Exception {
		start();
		config("chat.format", "NEW {PLAYER}: {MESSAGE}", "Permission-Message", "&cNo!");
		// alice is no operator. replaceFirst drops her join line, and the reply uses the built-in
		// text because the new Permission-Message is not loaded yet.
		assertEquals("[to alice] \u00a7cYou do not have permission to do that!\n", run("join alice", "chat alice /rechat reload").replaceFirst(".*\n", ""));
		// The console may reload, and after that the NEW format written after start is in use.
		assertEquals("[to console] Configuration Reloaded!\n[to alice] NEW alice: hi\n", run("rechat reload", "chat alice hi"));
		assertEquals("[to alice] \u00a7cNo!\n", run("chat alice /rechat reload"));
		assertTrue(run("rechat help").startsWith("[to console] \u00a7a=====| reChat |=====\n"));
	}

	@Test
	public void updateCheckLogsANewVersion() throws Exception {
		feedVersion = "2.5";
		// ServerTest's local feed answers the update request: a feed version of 2.5 is expected to
		// be logged as new, and 1.0 is not.
		assertTrue(start().contains("NEW Version Released - 2.5\n"));
		feedVersion = "1.0";
		assertFalse(start().contains("NEW Version"));
	}

	@Test
	public void chatDisabledLeavesMessageAndFormat() throws Exception {
		config("chat.enabled", false, "chat.colorcodes", true);
		start();
		// With chat off, even an operator's line keeps the default format and leaves its &b
		// untranslated.
		assertTrue(run("op alice", "join alice", "chat alice &bhi").endsWith("[to alice] <alice> &bhi\n"));
	}
}

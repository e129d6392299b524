/*
 * Checks that reChat fills its chat-format placeholders from companion plugins. Each test writes
 * reChat's config and the companion's data file under plugins/ with config() and write(), so both
 * exist when start() enables the plugins. It then starts the server with that companion's main
 * class and expects its "Hooked" log line. Last, it joins players and chats through run(), and
 * each assertion reads the printed lines, where a received chat line shows as [to NAME] and a
 * TagAPI name tag as [tag for NAME].
 */
package me.galronor.rechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.massivecraft.factions.Factions;
import com.onarandombox.MultiverseCore.MultiverseCore;
import com.palmergames.bukkit.towny.Towny;

import me.galronor.rechat.connectors.FactionsListener;

import org.anjocaido.groupmanager.GroupManager;
import org.junit.Test;
import org.kitteh.tag.TagAPI;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class HooksTest extends ServerTest {
	static final String PERMISSIONS = "users: {alice: {prefix: '&c[Admin] ', suffix: ' &7*'}}";

	@Test
	public void permissionsExFillsPrefixAndSuffix() throws Exception {
		config("chat.format", "{PREFIX}{PLAYER}{SUFFIX}: {MESSAGE}");
		write("PermissionsEx/permissions.yml", PERMISSIONS);
		assertTrue(start(PermissionsEx.class).contains("PEX: Hooked\n"));
		run("join alice", "join bob");
		assertTrue(run("chat alice hi").startsWith("[to alice] \u00a7c[Admin] alice \u00a77*: hi\n"));
		// bob has no PermissionsEx entry, so {PREFIX} and {SUFFIX} are expected to come out empty.
		assertTrue(run("chat bob yo").startsWith("[to alice] bob: yo\n"));
	}

	@Test
	public void groupManagerTakesThePlayersWorld() throws Exception {
		config("chat.format", "{PREFIX}{PLAYER}{SUFFIX}: {MESSAGE}");
		write("GroupManager/worlds.yml", "world: {alice: {prefix: '&a[Mod] '}}");
		assertTrue(start(GroupManager.class).contains("GroupManager: Hooked\n"));
		// carl joins the nether, while the GroupManager data only lists players of the world named
		// world.
		run("join alice", "join carl nether");
		assertTrue(run("chat alice hi").startsWith("[to alice] \u00a7a[Mod] alice: hi\n"));
		// carl gets no prefix because the lookup goes by his own world, not by the default one.
		assertTrue(run("chat carl yo").startsWith("[to alice] carl: yo\n"));
	}

	@Test
	public void permissionsExWinsOverGroupManager() throws Exception {
		config("chat.format", "{PREFIX}{PLAYER}: {MESSAGE}");
		write("PermissionsEx/permissions.yml", PERMISSIONS);
		write("GroupManager/worlds.yml", "world: {alice: {prefix: 'GM '}}");
		// With both permission plugins present, GroupManager is expected not to hook, and alice's
		// prefix comes from PermissionsEx rather than 'GM '.
		assertFalse(start(GroupManager.class, PermissionsEx.class).contains("GroupManager: Hooked"));
		assertTrue(run("join alice", "chat alice hi").endsWith("[to alice] \u00a7c[Admin] alice: hi\n"));
	}

	@Test
	public void factionIsColouredPerReceiver() throws Exception {
		config("chat.format", "{FACTION}{PLAYER}: {MESSAGE}");
		write("Factions/factions.yml", "players: {alice: {faction: Wolves, role: LEADER}, bob: {faction: Wolves}, carl: {faction: Bears}}\nrelations: {Bears: {Wolves: ENEMY}}");
		assertTrue(start(Factions.class).contains("Factions: Hooked\n"));
		run("join alice", "join bob", "join carl");
		assertEquals("[to alice] \u00a7a**Wolves\u00a7r alice: hi\n[to bob] \u00a7a**Wolves\u00a7r alice: hi\n[to carl] \u00a7c**Wolves\u00a7r alice: hi\n", run("chat alice hi"));
		// After the chat, the static accessor is expected to give the speaker's faction name with
		// no colour or marks.
		assertEquals("Wolves", FactionsListener.getFactionNameOnly());
	}

	@Test
	public void speakerWithoutFactionShowsNothing() throws Exception {
		config("chat.format", "{FACTION}{PLAYER}: {MESSAGE}");
		write("Factions/factions.yml", "players: {alice: {faction: Wolves}}");
		start(Factions.class);
		// dave belongs to no faction, so {FACTION} is replaced by nothing rather than left in
		// place.
		assertTrue(run("join alice", "join dave", "chat dave hi").endsWith("[to alice] dave: hi\n[to dave] dave: hi\n"));
	}

	@Test
	public void multiverseAliasFillsWorld() throws Exception {
		config("chat.format", "{WORLD} {PLAYER}: {MESSAGE}");
		write("Multiverse-Core/worlds.yml", "worlds: {world: {alias: Overworld, color: GREEN}}");
		assertTrue(start(MultiverseCore.class).contains("Multiverse: Hooked\n"));
		assertTrue(run("join alice", "chat alice hi").endsWith("[to alice] \u00a7aOverworld alice: hi\n"));
	}

	@Test
	public void townyFillsResidentsPartsAndEmptiesOthers() throws Exception {
		config("chat.format", "{TOWNY_TITLE}|{TOWNY_TOWN}|{TOWNY_NATION}|{TOWNY_TAG}|{PLAYER}: {MESSAGE}");
		write("Towny/towny.yml", "residents: {alice: {town: Rivertown, title: Sir}}\ntowns: {Rivertown: {nation: Avalon, tag: RIV}}");
		assertTrue(start(Towny.class).contains("Towny: Hooked\n"));
		run("join alice", "join carl");
		// For alice the expected pieces are the title Sir, the town shown as [Avalon Rivertown]
		// together with its nation, and the nation and the tag each followed by a space.
		assertTrue(run("chat alice hi").startsWith("[to alice] Sir|[Avalon Rivertown] |Avalon |RIV |alice: hi\n"));
		// carl is no resident, so all four Towny placeholders are expected to become empty and
		// only the bars remain.
		assertTrue(run("chat carl yo").startsWith("[to alice] ||||carl: yo\n"));
	}

	@Test
	public void nameTagOnJoinAndRefreshedOnReload() throws Exception {
		config("tagapi.enabled", true, "tagapi.format", "&b{PLAYER}");
		assertTrue(start(TagAPI.class).contains("TagAPI: Hooked\n"));
		run("join alice");
		// When bob joins, alice, who is already online, is expected to get bob's tag in the &b
		// format.
		assertTrue(run("join bob").startsWith("[tag for alice] bob: \u00a7bbob\n"));
		config("tagapi.enabled", true, "tagapi.format", "&c{PLAYER}");
		// After the format changes to &c, reload is expected to resend every online pair the new
		// tag before the console gets the reload message.
		assertEquals("[tag for bob] alice: \u00a7calice\n[tag for alice] bob: \u00a7cbob\n[to console] Configuration Reloaded!\n", run("rechat reload"));
	}
}

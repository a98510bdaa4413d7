/*
 * Runs the plugin in the stub server and checks its printed output: start writes config.yml,
 * buffers standard output, builds the server, which enables the plugin, and replays console lines.
 * One test joins a parkour then stops; the other sets releases, reloads and reads stored levels.
 */
package plugin.SDS.EpicParkour;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Test;

public class MainClassTest
{
	
	Path config = Path.of("plugins/EpicParkour/config.yml");
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;
	
	MainClass start(String yml, String... lines) throws Exception
	{
		Files.createDirectories(config.getParent());
		Files.writeString(config, yml);
		// Redirected before the server is built, so enable messages are captured too.
		System.setOut(new PrintStream(out));
		server = new Server();
		for(String line : lines)
		{
			server.console(line);
		}
		return (MainClass) server.plugin;
	}
	
	@Test
	public void joinOnceThenDisable() throws Exception
	{
		MainClass plugin = start("Storage: {Parkours: {a: {Name: A, World: world, Start: {X: 1, Y: 2, Z: 3, Yaw: 4.5, Pitch: 5.5}}}}",
				"join Al", "Al /parkour join b", "Al /parkour join a", "Al /parkour join a", "Al /parkour");
		String at = "world 1.0, 2.0, 3.0 yaw 4.5 pitch 5.5";
		assertTrue(plugin.lastSavePoint.values().toString().equals("[" + at + "]"));
		server.stop();
		// Expected tail: the join's teleport and reset, the repeat join refused, usage for bare
		// /parkour, then the disable message.
		assertTrue(out.toString().endsWith("command\nAl teleported to " + at + "\nAl < \u00a7aJoined A!\nAl game mode ADVENTURE\nAl food 20\n"
				+ "Al health 20.0\nAl < \u00a7cYou are already in a parkour!\nAl < /parkour join <id>\n\u00a7cEpicParkour disabled!\n"));
		assertTrue(plugin.parkour.isEmpty() && plugin.lastSavePoint.isEmpty());
	}
	
	@Test
	public void enableChecksUpdatesAndLoadsLevels() throws Exception
	{
		// Release lines set what the stub site returns for id 60977; each reload reruns the
		// plugin's enable.
		LevelManager level = start("Storage: {PlayerLevels: {" + new Player("Al").getUniqueId() + ": {Level: 3, Xp: 4}}}", "join Al", "join Bo",
				"op Al", "release 60977 Alpha 9", "reload", "release 60977 Alpha 1.1", "reload").LevelManagerMap.values().iterator().next();
		Files.writeString(config, Files.readString(config).replace("true", "false"));
		server.console("reload");
		server.stop();
		assertTrue(out.toString().matches("(?s)\u00a7aEpicParkour enabled!\n\u00a7cCould not make.*!\n\u00a7cA new.*Al < \u00a7cA new.*"
				+ "!\n\u00a7aYou have the latest.*\nEpicParkour enabled!\n.*") && !out.toString().matches("(?s).*(Bo < \u00a7cA|Al < \u00a7cC).*"));
		// Four enables ran, so five parts means Bo got one red message starting with C per enable.
		assertTrue(level.level == 3 && level.xp == 4 && out.toString().split("Bo < \u00a7cC").length == 5);
	}
	
}

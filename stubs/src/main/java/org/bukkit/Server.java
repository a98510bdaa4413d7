// Stand-in of the server, its console and the update site.
package org.bukkit;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

import javax.net.ssl.SSLContext;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class Server
{
	final HashMap<String, Player> players = new HashMap<>();
	final ArrayList<Listener> listeners = new ArrayList<>();
	final HashMap<String, String> releases = new HashMap<>();
	final HttpsServer site = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
	public JavaPlugin plugin;

	public Server() throws Exception
	{
		Bukkit.server = this;
		new ProcessBuilder("keytool -genkeypair -keystore target/site.p12 -storepass changeit -keyalg RSA -dname CN=www.spigotmc.org -ext SAN=dns:www.spigotmc.org".split(" ")).start().waitFor();
		site.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		site.createContext("/api/general.php", exchange ->
		{
			byte[] version = releases.getOrDefault(new String(exchange.getRequestBody().readAllBytes()).replaceAll(".*=", ""), "").getBytes();
			exchange.sendResponseHeaders(version.length > 0 ? 200 : 404, version.length);
			exchange.getResponseBody().write(version);
			exchange.close();
		});
		site.start();
		enable();
	}

	public static void main(String[] args) throws Exception
	{
		Server server = new Server();
		Scanner in = new Scanner(System.in);
		for(String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");)
		{
			server.console(line);
		}
		server.stop();
	}

	public void console(String line) throws Exception
	{
		String[] word = line.split(" ", 3);
		Player player = players.get(word[0]);
		try
		{
			switch(word[0])
			{
				case "join" ->
				{
					players.put(word[1], player = new Player(word[1]));
					for(Listener listener : listeners)
					{
						for(Method method : listener.getClass().getMethods())
						{
							if(method.isAnnotationPresent(EventHandler.class))
							{
								// Calls every @EventHandler method with a join event whatever its
								// parameter type; Bukkit dispatches by event type.
								method.invoke(listener, new PlayerJoinEvent(player));
							}
						}
					}
				}
				case "op" -> players.get(word[1]).op = true;
				case "reload" ->
				{
					disable();
					enable();
				}
				case "release" -> releases.put(word[1], word[2]);
				default ->
				{
					Command command = plugin.getCommand(word[1].substring(1));
					if(!command.executor.onCommand(player, command, command.name, word.length > 2 ? word[2].split(" ") : new String[0]))
					{
						player.sendMessage(command.usage);
					}
				}
			}
		}
		catch(RuntimeException e)
		{
			e.printStackTrace();
			if(player != null)
			{
				player.sendMessage("An internal error occurred while attempting to perform this command");
			}
		}
	}

	void enable() throws Exception
	{
		plugin = (JavaPlugin) Class.forName(JavaPlugin.description.getString("main")).getConstructor().newInstance();
		plugin.onEnable();
	}

	void disable()
	{
		plugin.onDisable();
		listeners.clear();
	}

	public void stop()
	{
		disable();
		site.stop(0);
	}

	public CommandSender getConsoleSender()
	{
		return System.out::println;
	}

	/**
	 * Returns the server itself; Bukkit returns a separate PluginManager.
	 */
	public Server getPluginManager()
	{
		return this;
	}

	/**
	 * The plugin argument is ignored; Bukkit registers the listeners under it.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		listeners.add(listener);
	}
}

// Stand-in of the server and its console.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Server
{
	final HashMap<String, Player> players = new HashMap<>();
	final ArrayList<Listener> listeners = new ArrayList<>();
	public JavaPlugin plugin;

	public Server() throws Exception
	{
		Bukkit.server = this;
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
	}

	public CommandSender getConsoleSender()
	{
		return System.out::println;
	}

	public Server getPluginManager()
	{
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		listeners.add(listener);
	}
}

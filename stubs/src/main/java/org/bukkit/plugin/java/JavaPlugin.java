// Server API stand-in.
package org.bukkit.plugin.java;

import java.io.InputStreamReader;
import java.util.HashMap;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin
{
	public static final YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(JavaPlugin.class.getResourceAsStream("/plugin.yml")));
	/**
	 * Loads config.yml when the plugin is built; Bukkit's getConfig loads it on first call.
	 */
	final FileConfiguration config = new FileConfiguration("plugins/" + description.getString("name"));
	final HashMap<String, Command> commands = new HashMap<>();

	public FileConfiguration getConfig()
	{
		return config;
	}

	public void saveConfig()
	{
		config.save();
	}

	public Command getCommand(String name)
	{
		String path = "commands." + name;
		return description.contains(path) ? commands.computeIfAbsent(name, key -> new Command(name, description.getString(path + ".usage"))) : null;
	}

	public Server getServer()
	{
		return Bukkit.server;
	}

	public abstract void onEnable();

	public abstract void onDisable();
}

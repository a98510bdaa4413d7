// Server API stand-in; its YAML work is the yamlconfiguration library's.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bspfsystems.yamlconfiguration.file.YamlConfigurationOptions;

public class FileConfiguration
{
	final File file;
	final YamlConfiguration yaml;

	public FileConfiguration(String folder)
	{
		file = new File(folder, "config.yml");
		yaml = file.exists() ? YamlConfiguration.loadConfiguration(file) : new YamlConfiguration();
		yaml.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/config.yml"))));
	}

	public void save()
	{
		file.getParentFile().mkdirs();
		try
		{
			yaml.save(file);
		}
		catch(IOException e)
		{
			// Prints the failure instead of throwing; Bukkit's save(File) throws IOException.
			e.printStackTrace();
		}
	}

	public YamlConfigurationOptions options()
	{
		return yaml.getOptions();
	}

	public boolean contains(String path)
	{
		return yaml.contains(path);
	}

	public boolean getBoolean(String path)
	{
		return yaml.getBoolean(path);
	}

	public int getInt(String path)
	{
		return yaml.getInt(path);
	}

	public double getDouble(String path)
	{
		return yaml.getDouble(path);
	}

	public String getString(String path)
	{
		return yaml.getString(path);
	}
}

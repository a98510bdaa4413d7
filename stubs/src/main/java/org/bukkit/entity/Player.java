// Server API stand-in; it prints what happens to the player.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player implements OfflinePlayer, CommandSender
{
	final String name;
	public boolean op;
	Location location;

	public Player(String name)
	{
		this.name = name;
	}

	public UUID getUniqueId()
	{
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
	}

	public boolean isOp()
	{
		return op;
	}

	public void sendMessage(String message)
	{
		log(" < " + message);
	}

	public void teleport(Location location)
	{
		if(location.world == null)
		{
			throw new IllegalArgumentException();
		}
		log(" teleported to " + (this.location = location));
	}

	public Location getLocation()
	{
		return location;
	}

	/**
	 * This and the next two setters only print; Bukkit applies the change.
	 */
	public void setGameMode(GameMode mode)
	{
		log(" game mode " + mode);
	}

	public void setFoodLevel(int food)
	{
		log(" food " + food);
	}

	public void setHealth(double health)
	{
		log(" health " + health);
	}

	void log(String line)
	{
		System.out.println(name + line);
	}
}

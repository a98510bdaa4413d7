// Server API stand-in.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public class Bukkit
{
	public static Server server;

	public static World getWorld(String name)
	{
		return "world".equals(name) ? new World() : null;
	}

	public static OfflinePlayer[] getOfflinePlayers()
	{
		// Online players only; Bukkit adds offline ones.
		return getOnlinePlayers().toArray(new OfflinePlayer[0]);
	}

	public static Collection<Player> getOnlinePlayers()
	{
		return server.players.values();
	}
}

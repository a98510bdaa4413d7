/*
 * Listener that, whenever a player joins, asks the plugin to load that player's level data.
 */
package plugin.SDS.EpicParkour;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Events implements Listener
{
	
	private MainClass plugin;
	
	public Events(MainClass plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent event)
	{
		plugin.loadLevelFor(event.getPlayer());
	}
	
}

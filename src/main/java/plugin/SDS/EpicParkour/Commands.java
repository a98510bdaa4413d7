/*
 * Command executor that passes a player's "join <id>" to the plugin's joinParkour and rejects any
 * other sender or argument count.
 */
package plugin.SDS.EpicParkour;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor
{
	
	private MainClass plugin;
	public String cmd1 = "parkour";
	
	public Commands(MainClass plugin)
	{
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		if(sender instanceof Player && args.length == 2 && args[0].equals("join"))
		{
			plugin.joinParkour((Player) sender, args[1]);
			return true;
		}
		// Returning false makes the server send the command's usage text.
		return false;
	}
	
}

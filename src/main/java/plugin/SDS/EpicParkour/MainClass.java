/*
 * Runs a Bukkit parkour plugin: enabling wires up the command executor and event listener, logs a
 * status line, checks for a newer release, writes config defaults and loads level data for players
 * already online. Per-player state lives in public maps keyed by UUID that other classes can
 * reach: the parkour a player is in, their last save point, their LevelManager, saved inventories
 * and a chat list. Joining reads a course's world, start position and the configured game mode,
 * teleports the player and records them in the parkour and save point maps, which isInParkour then
 * consults.
 */
package plugin.SDS.EpicParkour;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class MainClass extends JavaPlugin
{
	
	/**
	 * Holds the object getConfig returns when the plugin is built; joinParkour and loadLevelFor
	 * read through this field, while the other methods call getConfig directly.
	 */
	FileConfiguration config = getConfig();
	
	private Commands commands = new Commands(this);
	
	/**
	 * Maps a player's UUID to the id of the parkour they joined; having an entry here is what
	 * makes isInParkour return true.
	 */
	public HashMap<UUID, String> parkour = new HashMap<UUID, String>();
	public HashMap<UUID, Location> lastSavePoint = new HashMap<UUID, Location>();
	public ArrayList<UUID> ChatShut = new ArrayList<UUID>();
	/**
	 * Left null until onEnable creates it, so nothing may use it before then.
	 */
	public HashMap<UUID, LevelManager> LevelManagerMap;
	public HashMap<UUID, ItemStack[]> playerInventory = new HashMap<UUID, ItemStack[]>();
	
	/**
	 * Start of the form-encoded request body; versionChecker appends a number to it.
	 */
	private String key = "key=YOUR_API_KEY&resource=";
	
	@SuppressWarnings({ "unused" })
	public void onEnable()
	{
		// commands.cmd1 must name a command declared for this plugin, or getCommand returns null
		// and this line throws.
		getCommand(commands.cmd1).setExecutor(commands);
		
		// A missing setting reads as false, which gives the plain message.
		if(getConfig().getBoolean("Settings.EnableDisableColour") == true)
		{
			getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "EpicParkour enabled!");
		}
		else
		{
			getServer().getConsoleSender().sendMessage("EpicParkour enabled!");
		}
		
		versionChecker();
		
		loadConfig();
		getServer().getPluginManager().registerEvents(new Events(this), this);
		// Created before loadAllLevels so that loadLevelFor has a map to fill.
		LevelManagerMap = new HashMap<UUID, LevelManager>();
		loadAllLevels();
	}
	
	public void onDisable()
	{
		
		if(getConfig().getBoolean("Settings.EnableDisableColour") == true)
		{
			getServer().getConsoleSender().sendMessage(ChatColor.RED + "EpicParkour disabled!");
		}
		else
		{
			getServer().getConsoleSender().sendMessage("EpicParkour disabled!");
		}
		
		// Removes entries only for players returned by getOfflinePlayers; the level map is then
		// cleared wholesale.
		for(OfflinePlayer player : Bukkit.getOfflinePlayers())
		{
			UUID uuid = player.getUniqueId();
			
			if(parkour.containsKey(uuid))
			{
				parkour.remove(uuid);
			}
			
			if(lastSavePoint.containsKey(uuid))
			{
				lastSavePoint.remove(uuid);
			}
			
		}
		
		LevelManagerMap.clear();
	}

	
	public void loadConfig()
	{
		// Copies the bundled default keys into the loaded config, and saving writes them to the
		// file on disk.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	// Asks the SpigotMC API for the latest version of this resource and compares it with this build
	@SuppressWarnings("deprecation")
	public void versionChecker()
	{
		try 
		{
			HttpsURLConnection con = (HttpsURLConnection)
               new URL("https://www.spigotmc.org/api/general.php").openConnection();
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            // The key string with the number appended is sent as UTF-8, and only the first line of
            // the reply is read as the version.
            con.getOutputStream().write((key + 60977).getBytes("UTF-8"));
            String version = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
            // Any reply other than this exact version string, even none, counts as a newer release.
            if (!"Alpha 1.1".equals(version)) 
            {
               getServer().getConsoleSender().sendMessage(ChatColor.RED + "A new version is available for EpicParkour! You can download it at https://www.spigotmc.org/resources/epic-parkour.60977/");
               
               
               // Only operators online at this moment are told, since the check runs once per
               // enable.
               for(Player p : Bukkit.getOnlinePlayers())
               {
            	   if(p.isOp())
            	   {
	            	   p.sendMessage(ChatColor.RED + "A new version is available for EpicParkour! You can download it at https://www.spigotmc.org/resources/epic-parkour.60977/");
            	   }
               }
               
               return;
            }
            getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "You have the latest version of EpicParkour");
         } catch (MalformedURLException e) {
           
        	 e.printStackTrace();
         }
         catch (IOException e)
         {
           
        	 // A network or reply failure ends up here, and enabling carries on.
        	 getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not make the connection to SpigotMC.org");
        	 e.printStackTrace();
         }
	}
	
	public void joinParkour(Player player, String id)
	{
		// A player already mapped to a parkour is refused, so joining twice never overwrites their
		// course or save point.
		if(!parkour.containsKey(player.getUniqueId()))
		{
			
			
			World world = Bukkit.getWorld(config.getString("Storage.Parkours." + id + ".World"));
			
			//config locations
		    
			int x = config.getInt("Storage.Parkours." + id + ".Start" +  ".X");
			int y = config.getInt("Storage.Parkours." + id + ".Start" +  ".Y");
			int z = config.getInt("Storage.Parkours." + id + ".Start" +  ".Z");
			
			float pitch = (float) config.getDouble("Storage.Parkours." + id + ".Start" +  ".Pitch");
			float yaw = (float) config.getDouble("Storage.Parkours." + id + ".Start" +  ".Yaw");

		    
			// Bukkit's Location constructor takes yaw before pitch, matching the order here.
			Location loc = new Location(world, x, y, z,yaw, pitch);
			
			//END of config locations
			
			String GamemodeString = config.getString("Settings.Parkour_Gamemode");
		
			// valueOf needs the exact enum constant name, such as "ADVENTURE"; any other text, or
			// a missing setting, throws and stops the join.
			GameMode Gamemode = GameMode.valueOf(GamemodeString);
			
			player.teleport(loc);
			player.sendMessage(ChatColor.GREEN + "Joined " + config.getString("Storage.Parkours." + id + ".Name") + "!");
			player.setGameMode(Gamemode);
			// The player is recorded only after the teleport and game mode change; if valueOf
			// throws earlier, none of this state is set.
			parkour.put(player.getUniqueId(), id);
			// Taken right after the teleport, so the first save point is the course start.
			lastSavePoint.put(player.getUniqueId(), player.getLocation());
			
			// Restores a full hunger bar and sets health to 20, the default maximum.
			player.setFoodLevel(20);
			player.setHealth(20);
			
		}
		else
		{
			player.sendMessage(ChatColor.RED + "You are already in a parkour!");
		}
		
	}
	
	public boolean isInParkour(Player player)
	{
		if(parkour.containsKey(player.getUniqueId()))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public void loadLevelFor(Player player)
	{
		UUID uuid = player.getUniqueId();
		String path = "Storage.PlayerLevels." + uuid;
		
		// A player with no stored entry gets a message and no LevelManager, so LevelManagerMap.get
		// returns null for them.
		if(config.contains(path))
		{
			int Level = config.getInt(path + ".Level");
			int Xp = config.getInt(path + ".Xp");
			LevelManagerMap.put(uuid, new LevelManager(Level, Xp, uuid));
		}
		else
		{
			player.sendMessage(ChatColor.RED + "Could not load your level and xp!");
		}
			
	}
	
	public void loadAllLevels()
	{
		
		// Only players online when this runs are loaded.
		for(Player player : Bukkit.getOnlinePlayers())
		{
			loadLevelFor(player);
		}
			
	}
	
}

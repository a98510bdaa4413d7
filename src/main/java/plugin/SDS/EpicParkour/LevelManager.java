/*
 * Plain holder of a player's level, xp and UUID.
 */
package plugin.SDS.EpicParkour;

import java.util.UUID;

public class LevelManager
{
	
	int level, xp;
	UUID uuid;
	
	public LevelManager(int level, int xp, UUID uuid)
	{
		this.level = level;
		this.xp = xp;
		this.uuid = uuid;
	}
	
}

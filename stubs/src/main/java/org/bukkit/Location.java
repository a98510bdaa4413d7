// Server API stand-in.
package org.bukkit;

public class Location
{
	public final World world;
	final String text;

	public Location(World world, double x, double y, double z, float yaw, float pitch)
	{
		this.world = world;
		text = world + " " + x + ", " + y + ", " + z + " yaw " + yaw + " pitch " + pitch;
	}

	/**
	 * Format differs from Bukkit's.
	 */
	public String toString()
	{
		return text;
	}
}

// Server API stand-in.
package org.bukkit.command;

public class Command
{
	public final String name, usage;
	public CommandExecutor executor;

	public Command(String name, String usage)
	{
		this.name = name;
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor)
	{
		this.executor = executor;
	}
}

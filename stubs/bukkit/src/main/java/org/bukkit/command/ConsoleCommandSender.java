// Stand-in for the Bukkit API interface of the same name.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}

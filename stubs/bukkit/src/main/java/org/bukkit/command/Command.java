// Stand-in for the Bukkit API class of the same name.
package org.bukkit.command;

public abstract class Command {
}

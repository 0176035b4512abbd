// Stand-in for the Bukkit API interface of the same name.
package org.bukkit.plugin;

public interface Plugin {
}

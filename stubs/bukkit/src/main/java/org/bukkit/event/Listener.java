// Stand-in for the Bukkit API interface of the same name.
package org.bukkit.event;

public interface Listener {
}

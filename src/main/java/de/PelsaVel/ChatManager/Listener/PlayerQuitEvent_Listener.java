/*
 * Sets the quit message by permission tier in the same User, Premium, Supporter, Moderator, Admin
 * order as the join listener, reading each tier's LeaveMessage from the config. Later matches
 * overwrite earlier ones, so the last matching tier in that order decides. With the defaults main
 * writes, only Admin has a leave text and the other tiers hide the message. A player with no tier
 * permission keeps the server's default quit message.
 */
package de.PelsaVel.ChatManager.Listener;

import de.PelsaVel.ChatManager.Main.main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitEvent_Listener implements Listener {

	private main plugin;
	
	public PlayerQuitEvent_Listener(main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		//User
		if (p.hasPermission(plugin.cfg.getString("User.Permission"))) {
			// The comparison ignores case, so "OFF" or "Off" in the config also disables the
			// message.
			if (!plugin.cfg.getString("User.LeaveMessage").equalsIgnoreCase("off")) {
				String msg = plugin.cfg.getString("User.LeaveMessage");
				msg = msg.replace("%Player%", p.getDisplayName());
				e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', msg));
			}
			else {
				e.setQuitMessage(null);
			}	
		}
		//Premium
		if (p.hasPermission(plugin.cfg.getString("Premium.Permission"))) {
			if (!plugin.cfg.getString("Premium.LeaveMessage").equalsIgnoreCase("off")) {
				String msg = plugin.cfg.getString("Premium.LeaveMessage");
				msg = msg.replace("%Player%", p.getDisplayName());
				e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', msg));
			}
			else {
				e.setQuitMessage(null);
			}	
		}
		//Supporter
		if (p.hasPermission(plugin.cfg.getString("Supporter.Permission"))) {
			if (!plugin.cfg.getString("Supporter.LeaveMessage").equalsIgnoreCase("off")) {
				String msg = plugin.cfg.getString("Supporter.LeaveMessage");
				msg = msg.replace("%Player%", p.getDisplayName());
				e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', msg));
			}
			else {
				e.setQuitMessage(null);
			}
		}
		//Moderator
		if (p.hasPermission(plugin.cfg.getString("Moderator.Permission"))) {
			if (!plugin.cfg.getString("Moderator.LeaveMessage").equalsIgnoreCase("off")) {
				String msg = plugin.cfg.getString("Moderator.LeaveMessage");
				msg = msg.replace("%Player%", p.getDisplayName());
				e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', msg));
			}
			else {
				e.setQuitMessage(null);
			}
		}
		//Admin
		if (p.hasPermission(plugin.cfg.getString("Admin.Permission"))) {
			if (!plugin.cfg.getString("Admin.LeaveMessage").equalsIgnoreCase("off")) {
				String msg = plugin.cfg.getString("Admin.LeaveMessage");
				msg = msg.replace("%Player%", p.getDisplayName());
				e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', msg));
			}
			else {
				// An Admin set to "off" ends with no quit message even when an earlier tier set
				// text, because this check runs last.
				e.setQuitMessage(null);
			}
		}
	}
}

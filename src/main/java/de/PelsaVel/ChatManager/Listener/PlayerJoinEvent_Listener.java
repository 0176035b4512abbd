/*
 * Replaces the server's join message by permission tier, checking the User, Premium, Supporter,
 * Moderator and Admin nodes from the config in that order. Each matching tier overwrites what an
 * earlier one set, so a player holding several tiers gets the text of the last one in that order;
 * holding Supporter and Admin, for example, gives the Admin text. A tier whose message is "off"
 * clears the join message. A player matching no tier keeps the server default.
 */
package de.PelsaVel.ChatManager.Listener;

import de.PelsaVel.ChatManager.Main.main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinEvent_Listener implements Listener {

	private main plugin;
	
	public PlayerJoinEvent_Listener(main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		//User
		if (p.hasPermission(plugin.cfg.getString("User.Permission"))) {
			if (!plugin.cfg.getString("User.JoinMessage").equalsIgnoreCase("off")) {
				String msg = plugin.cfg.getString("User.JoinMessage");
				// %Player% is replaced before the & codes are translated, so any & sequences
				// inside a display name are turned into colors too.
				msg = msg.replace("%Player%", p.getDisplayName());
				e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', msg));
			}
			else {
				// Null suppresses the join broadcast entirely instead of falling back to the
				// default text.
				e.setJoinMessage(null);
			}
		}
		//Premium
		if (p.hasPermission(plugin.cfg.getString("Premium.Permission"))) {
			if (!plugin.cfg.getString("Premium.JoinMessage").equalsIgnoreCase("off")) {
				String msg = plugin.cfg.getString("Premium.JoinMessage");
				msg = msg.replace("%Player%", p.getDisplayName());
				e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', msg));
			}
			else {
				e.setJoinMessage(null);
			}
		}
		//Supporter
		if (p.hasPermission(plugin.cfg.getString("Supporter.Permission"))) {
			if (!plugin.cfg.getString("Supporter.JoinMessage").equalsIgnoreCase("off")) {
				String msg = plugin.cfg.getString("Supporter.JoinMessage");
				msg = msg.replace("%Player%", p.getDisplayName());
				e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', msg));
			}
			else {
				e.setJoinMessage(null);
			}
		}
		//Moderator
		if (p.hasPermission(plugin.cfg.getString("Moderator.Permission"))) {
			if (!plugin.cfg.getString("Moderator.JoinMessage").equalsIgnoreCase("off")) {
				String msg = plugin.cfg.getString("Moderator.JoinMessage");
				msg = msg.replace("%Player%", p.getDisplayName());
				e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', msg));
			}
			else {
				e.setJoinMessage(null);
			}		
		}
		//Admin
		if (p.hasPermission(plugin.cfg.getString("Admin.Permission"))) {
			if (!plugin.cfg.getString("Admin.JoinMessage").equalsIgnoreCase("off")) {
				String msg = plugin.cfg.getString("Admin.JoinMessage");
				msg = msg.replace("%Player%", p.getDisplayName());
				e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', msg));
			}
			else {
				e.setJoinMessage(null);
			}
		}
	}
}

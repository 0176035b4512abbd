/*
 * Toggles the plugin's shared chatEnabled flag through a one-argument command: "on" mutes and
 * "off" unmutes. Each change broadcasts a configured notice naming the player who made it, or a
 * generic notice when the sender is the console or another non-player. The permission node and all
 * message texts come from the plugin's cfg, and the chat listener reads the same flag to block
 * messages.
 */
package de.PelsaVel.ChatManager.Commands;

import de.PelsaVel.ChatManager.Main.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class mute_cmd implements CommandExecutor {

	private main plugin;
	
	public mute_cmd(main plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		// Any argument count other than one prints the usage line. An argument that is neither on
		// nor off passes the permission check but matches neither branch, so nothing is sent.
		if (args.length == 1) {
			if (sender.hasPermission(plugin.cfg.getString("ChatMute.Permission"))) {
				if (args[0].equalsIgnoreCase("on")) {
					// Muting a chat that is already muted only tells the sender, so the broadcast
					// fires once per real change of state.
					if (plugin.chatEnabled) {
						plugin.chatEnabled = false;
						
						if (sender instanceof Player) {
							Player p = (Player) sender;
							String msg = plugin.cfg.getString("ChatMute.Player");
							msg = msg.replace("%Player%", p.getDisplayName());
							Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', msg));
						}
						else {
							Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', plugin.cfg.getString("ChatMute.Other")));
						}	
					}
					else {
						sender.sendMessage("§cChat is already muted");
					}
				}
				if (args[0].equalsIgnoreCase("off")) {
					if (!plugin.chatEnabled) {
						plugin.chatEnabled = true;
						if (sender instanceof Player) {
							Player p = (Player) sender;
							String msg = plugin.cfg.getString("ChatUnmute.Player");
							msg = msg.replace("%Player%", p.getDisplayName());
							Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', msg));
						}
						else {
							Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', plugin.cfg.getString("ChatUnute.Other")));
						}
					}
					else {
						sender.sendMessage("§cChat is not muted");
					}
				}
			}
			else {
				sender.sendMessage("§cYou don't have permissions");
			}
		}
		else {
			sender.sendMessage("§6Do /chatmute [On/Off]");
		}
		// Returning true in every case keeps Bukkit from also printing the command's usage text,
		// since this method sends its own.
		return true;
	}

}

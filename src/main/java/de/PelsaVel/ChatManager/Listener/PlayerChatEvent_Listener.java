/*
 * Cancels chat messages while the plugin's chatEnabled flag is false, unless the speaker holds the
 * bypass permission named in the config, and tells the blocked player why with a configured,
 * color-translated message.
 */
package de.PelsaVel.ChatManager.Listener;

import de.PelsaVel.ChatManager.Main.main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;

public class PlayerChatEvent_Listener implements Listener {

	private main plugin;
	
	public PlayerChatEvent_Listener(main plugin) {
		this.plugin = plugin;
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerSpeak(PlayerChatEvent e) {
		Player p = e.getPlayer();
		if (!plugin.chatEnabled && !p.hasPermission(plugin.cfg.getString("ChatMuteBypass"))) {
			e.setCancelled(true);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.cfg.getString("NoChatPer")));
		}
	}
}

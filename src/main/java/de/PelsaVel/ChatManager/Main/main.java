/*
 * Plugin entry point that holds the state the other classes share: the config file, its loaded cfg
 * and the chatEnabled flag. onEnable registers the join, quit and chat listeners and the chatmute
 * executor, passing each this instance, then writes defaults if no config file exists. cfg is
 * loaded when the fields are initialized, so a missing file yields an empty configuration that
 * checkConfig then fills in memory and saves.
 */
package de.PelsaVel.ChatManager.Main;

import de.PelsaVel.ChatManager.Commands.mute_cmd;
import de.PelsaVel.ChatManager.Listener.PlayerChatEvent_Listener;
import de.PelsaVel.ChatManager.Listener.PlayerJoinEvent_Listener;
import de.PelsaVel.ChatManager.Listener.PlayerQuitEvent_Listener;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {

	/**
	 * The path is relative to the server's working directory rather than the plugin data folder,
	 * so it points to plugins/ChatManager only when the server runs from its root folder.
	 */
	public File file = new File("plugins/ChatManager", "config.yml");
	public FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	/**
	 * Starts true for each new plugin instance and is never saved, so a mute does not survive a
	 * restart.
	 */
	public boolean chatEnabled = true;
	
	@Override
	public void onEnable() {
		getServer().getConsoleSender().sendMessage("[ChatManager] Turned on");
		getServer().getPluginManager().registerEvents(new PlayerJoinEvent_Listener(this), this);
		getServer().getPluginManager().registerEvents(new PlayerQuitEvent_Listener(this), this);
		getServer().getPluginManager().registerEvents(new PlayerChatEvent_Listener(this), this);
		getCommand("chatmute").setExecutor(new mute_cmd(this));
		checkConfig();
	}
	
	@Override
	public void onDisable() {
		getServer().getConsoleSender().sendMessage("[ChatManager] Turned off");
	}
	
	private void checkConfig() {
		// Defaults are written only when the file is absent. An existing file with missing keys is
		// left unchanged.
		if (!file.exists()) {
			cfg.set("Comment", "User off, to turn of a join message");
			cfg.set("Comment2", "You can change the messages and the permissions");
			cfg.set("Admin.Permission", "cm.admin");
			cfg.set("Admin.JoinMessage", "&4%Player% &6Joined the game");
			cfg.set("Moderator.Permission", "cm.mod");
			cfg.set("Moderator.JoinMessage", "&c%Player% &6Joined the game");
			cfg.set("Supporter.Permission", "cm.sup");
			cfg.set("Supporter.JoinMessage", "&a%Player% &6Joined the game");
			cfg.set("Premium.Permission", "cm.premium");
			cfg.set("Premium.JoinMessage", "&6%Player% &6Joined the game");
			cfg.set("User.Permission", "cm.User");
			cfg.set("User.JoinMessage", "off");
			cfg.set("Admin.LeaveMessage", "&4%Player% &6Is offline now");
			cfg.set("Moderator.LeaveMessage", "off");
			cfg.set("Supporter.LeaveMessage", "off");
			cfg.set("Premium.LeaveMessage", "off");
			cfg.set("User.LeaveMessage", "off");
			cfg.set("ChatMuteBypass", "cm.chat.bypass");
			cfg.set("NoChatPer", "&cYou can't speak now");
			cfg.set("ChatMute.Permission", "cm.chatmute");
			cfg.set("ChatMute.Player", "&cThe chat was muted by &6%Player%");
			cfg.set("ChatMute.Other", "&cThe chat was muted");
			cfg.set("ChatUnmute.Player", "&cThe chat was unmuted by &6%Player%");
			cfg.set("ChatUnute.Other", "&cThe chat was unmuted");
			try {
				cfg.save(file);
			} catch (IOException e) {
				// A failed save only prints the stack trace; the defaults stay in cfg for the
				// current run.
				e.printStackTrace();
			}
		}
	}
}

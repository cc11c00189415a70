/*
 * Entry point of the plugin: when the server enables it, it stores itself in a static field,
 * prints a start banner, resets an animation counter, and registers the /nte command executor and
 * four player event listeners. It then loads the configuration and applies name tags to every
 * player already online. The three manager getters build a new object on each call and keep
 * nothing on this class.
 */
package net.jaltetro.tagapi;

import net.jaltetro.tagapi.api.TagAPI;
import net.jaltetro.tagapi.commands.NameTagsCommand;
import net.jaltetro.tagapi.config.ConfigManager;
import net.jaltetro.tagapi.config.LanguageManager;
import net.jaltetro.tagapi.config.PlayerManager;
import net.jaltetro.tagapi.extras.AnimatedNameTag;
import net.jaltetro.tagapi.listener.PlayerChatListener;
import net.jaltetro.tagapi.listener.PlayerJoinListener;
import net.jaltetro.tagapi.listener.PlayerQuitListener;
import net.jaltetro.tagapi.listener.PlayerWorldChangeListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Instance
	 */
	private static Main instance;

	/**
	 * Prefix
	 */
	public static String prefix = "§8┃ §8» §eNametags §7▪§8▬";
	
	@Override
	public void onEnable() {
		
		// Must run first, because getLanguageManager in the banner and TagAPI.updateNameTags both
		// reach the plugin through getInstance.
		instance = this;
		
		System.out.println("---------------------------");
		System.out.println(" ");
		System.out.println("[NameTags] Nametags enabled");
		System.out.println("[NameTags] Version : " + this.getDescription().getVersion());
		System.out.println("[NameTags] By : Orvain");
		System.out.println("[NameTags] Language : " + getLanguageManager().getLanguage());
		System.out.println(" ");
		System.out.println("---------------------------");
		
		new AnimatedNameTag().setCount(0);
		
		/**
		 * Commamds and Listeners
		 */
		this.getCommand("nte").setExecutor(new NameTagsCommand());
		Bukkit.getPluginManager().registerEvents(new PlayerJoinListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerQuitListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerWorldChangeListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerChatListener(), this);
		// The configuration is loaded before the name tag update because updateNameTags reads the
		// groups, permissions, prefixes, suffixes and priorities from ConfigManager.
		getConfigManager().load();
		
		/**
		 * Update
		 */
		TagAPI.getInstance().updateNameTags();
		
	}
	
	/**
	 * Getting Instance
	 * @return instance
	 */
	public static Main getInstance() {
		// Holds null until onEnable has run.
		return instance;
	}
	
	@Override
	public void onDisable() {}
	
	/**
	 * Getting ConfigManager instance
	 * @return config
	 */
	public ConfigManager getConfigManager() {
		return new ConfigManager();
	}

	/**
	 * Getting LanguageManager instance
	 * @return language
	 */
	public LanguageManager getLanguageManager() {
		return new LanguageManager();
	}
	
	/**
	 * Getting PlayerManager instance
	 * @return player
	 */
	public PlayerManager getPlayerManager() {
		return new PlayerManager();
	}
}

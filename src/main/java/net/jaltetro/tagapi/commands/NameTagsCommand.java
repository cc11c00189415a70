/*
 * Handles the /nte command: player senders need the nametag.command.use permission, while other
 * senders skip that check. The number of arguments picks the branch. One argument is reload or
 * test, two are removegroup or language, three are setprefix or setsuffix, and five are addgroup.
 * Any other count or unknown word gets the help text from LanguageManager. Group changes go
 * through one ConfigManager fetched at the start. Player prefixes and suffixes are applied live
 * through TagAPI and also stored per UUID through PlayerManager.
 */
package net.jaltetro.tagapi.commands;

import java.io.IOException;

import net.jaltetro.tagapi.Main;
import net.jaltetro.tagapi.api.TagAPI;
import net.jaltetro.tagapi.config.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class NameTagsCommand implements CommandExecutor {

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		/*
		Configuration of the whole plugin
		 */

		ConfigManager m = Main.getInstance().getConfigManager();

		if (sender instanceof Player && !sender.hasPermission("nametag.command.use")){
			sender.sendMessage(Main.getInstance().getLanguageManager().getMessage("Command-Noperm"));
			// This is the only path that returns false, and Bukkit then also shows the command's
			// usage text; every other path returns true.
			return false;
		}
		
		/*
		Starting all commands related to length
		 */
		
		if (args.length == 1) {
			
			// Reloads the configuration before reapplying tags, so that online players get the
			// groups as they now stand in the file.
			if (args[0].equalsIgnoreCase("reload")) {
				Main.getInstance().getConfigManager().load();
				TagAPI.getInstance().updateNameTags();
				sender.sendMessage(Main.getInstance().getLanguageManager().getMessage("Command-Reloaded"));
			} else if (!args[0].equalsIgnoreCase("test")) {
				sendHelp(sender);
			}
			
		} else if (args.length == 2) {
			
			if (args[0].equalsIgnoreCase("removegroup")) {
				String group = args[1];
				if (m.existsGroup(group)) {
					m.deleteGroup(group);
					sender.sendMessage(Main.getInstance().getLanguageManager().getMessage("Command-Group-Removed").replace("%group%", group));
				} else {
					sender.sendMessage(Main.getInstance().getLanguageManager().getMessage("Command-Group-NotExists").replace("%group%", group));
				}
				
			} else if (args[0].equalsIgnoreCase("language")) {
				// Each language choice writes Config.Language to the main config and saves it, and
				// the confirmation text is fixed in the chosen language instead of coming from
				// LanguageManager.
				if (args[1].equalsIgnoreCase("german")) {
					YamlConfiguration cfg = Main.getInstance().getConfigManager().getMainConfig();
					cfg.set("Config.Language", "German");
					try {
						cfg.save(Main.getInstance().getConfigManager().getConfigFile());
					} catch (IOException e) {}
					sender.sendMessage(Main.prefix + " §7Die Sprache ist nun §eDeutsch§8!");
				} else if (args[1].equalsIgnoreCase("english")) {
					YamlConfiguration cfg = Main.getInstance().getConfigManager().getMainConfig();
					cfg.set("Config.Language", "English");
					try {
						cfg.save(Main.getInstance().getConfigManager().getConfigFile());
					} catch (IOException e) {}
					sender.sendMessage(Main.prefix + " §7The language is now §eEnglish§8!");
				} else if (args[1].equalsIgnoreCase("custom")) {
					YamlConfiguration cfg = Main.getInstance().getConfigManager().getMainConfig();
					cfg.set("Config.Language", "Custom");
					try {
						cfg.save(Main.getInstance().getConfigManager().getConfigFile());
					} catch (IOException e) {}
					sender.sendMessage(Main.prefix + " §7You set the language to §eCustom§8! §7Start editing the §eCustom.yml §7Message file§8!");
				} else {
					sender.sendMessage(Main.prefix + " §cUse §eGerman§c, §eEnglish§c, §eCustom§c!");
				}
			} else {
				sendHelp(sender);
			}
		} else if (args.length == 3) {
			
			if (args[0].equalsIgnoreCase("setprefix")) {
				// Arguments are split on spaces, so underscores stand for spaces and ampersands
				// become section-sign colour codes; for example &a[VIP]_ becomes §a[VIP] with a
				// trailing space.
				String prefix = args[2].replace("&", "§").replace("_", " ");
				Player p = Bukkit.getPlayer(args[1]);
				if (p == null){
					sender.sendMessage(Main.getInstance().getLanguageManager().getMessage("Command-Player-Offline").replace("%player%", args[1]));
				} else {
					// TagAPI.setPrefix changes only players it already holds a tag for, but the
					// prefix is stored under the player's UUID either way.
					TagAPI.getInstance().setPrefix(p, prefix);
					Main.getInstance().getPlayerManager().setCustomPrefix(p.getUniqueId().toString(), prefix);
					sender.sendMessage(Main.getInstance().getLanguageManager().getMessage("Command-Player-SetPrefix").replace("%player%", p.getName()).replace("%argprefix%", prefix));
				}
			} else if (args[0].equalsIgnoreCase("setsuffix")) {
				String suffix = args[2].replace("&", "§").replace("_", " ");
				Player p = Bukkit.getPlayer(args[1]);
				if (p == null){
					sender.sendMessage(Main.getInstance().getLanguageManager().getMessage("Command-Player-Offline").replace("%player%", args[1]));
				} else {
					TagAPI.getInstance().setSuffix(p, suffix);
					Main.getInstance().getPlayerManager().setCustomSuffix(p.getUniqueId().toString(), suffix);
					sender.sendMessage(Main.getInstance().getLanguageManager().getMessage("Command-Player-SetSuffix").replace("%player%", p.getName()).replace("%suffix%", suffix));
				}
			} else {
				sendHelp(sender);
			}
		} else if (args.length == 5) {
			
			if (args[0].equalsIgnoreCase("addgroup")) {
				String group = args[1];
				// Unlike setprefix and setsuffix, the group prefix and suffix are passed exactly
				// as typed, without translating & or _.
				String prefix = args[2];
				String suffix = args[3];
				// A priority that is not a number gets the help.
				Integer priority;
				try {
					// For example, addgroup admin &c &7 10 gives priority 10, while a non-numeric
					// value such as ten sends the help and stops.
					priority = Integer.parseInt(args[4]);
				} catch (NumberFormatException e) {
					sendHelp(sender);
					return true;
				}
				// An existing group is never overwritten; its name only triggers the
				// Command-Group-Exists message.
				if (!m.existsGroup(group)) {
					m.addGroup(group, suffix, prefix, priority);
					sender.sendMessage(Main.getInstance().getLanguageManager().getMessage("Command-Group-Created").replace("%group%", group));
				} else {
					sender.sendMessage(Main.getInstance().getLanguageManager().getMessage("Command-Group-Exists").replace("%group%", group));
				}
			} else {
				sendHelp(sender);
			}
		} else {
			sendHelp(sender);
		}
		return true;
	}

	/**
	 * Sending the sender the help message
	 * @param sender
	 */
	public void sendHelp(CommandSender sender) {
		for (String s : Main.getInstance().getLanguageManager().getHelp()) {
			sender.sendMessage(s);
		}
	}
}

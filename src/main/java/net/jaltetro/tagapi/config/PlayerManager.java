/*
 * Stores each player's group, custom prefix and custom suffix in players.yml under Players.<uuid>.
 * Every getter and setter parses the file anew, and each setter writes the whole file back at
 * once. The getters call equalsIgnoreCase on the stored value, so createPlayerIfNotExist must
 * already have run for that uuid.
 */
package net.jaltetro.tagapi.config;

import java.io.File;
import java.io.IOException;

import net.jaltetro.tagapi.Main;

import org.bukkit.configuration.file.YamlConfiguration;

public class PlayerManager {

    /**
     * Creates an empty players.yml on first use and ignores a failed creation.
     */
    public File getPlayerFile() {
        File file = new File(Main.getInstance().getDataFolder(), "players.yml");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        }
        return file;
    }

    // "%none%" marks a value that has not been set
    public void createPlayerIfNotExist(String uuid) {
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(getPlayerFile());
        if (cfg.getConfigurationSection("Players.") == null) {
            cfg.set("Players." + uuid + ".Group", "Default");
            cfg.set("Players." + uuid + ".CustomPrefix", "%none%");
            cfg.set("Players." + uuid + ".CustomSuffix", "%none%");
            save(cfg);
        } else {
            if (!cfg.getConfigurationSection("Players.").getKeys(false).contains(uuid)) {
                cfg.set("Players." + uuid + ".Group", "Default");
                cfg.set("Players." + uuid + ".CustomPrefix", "%none%");
                cfg.set("Players." + uuid + ".CustomSuffix", "%none%");
                save(cfg);
            }
        }
    }

    public void setGroup(String uuid, String group) {
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(getPlayerFile());
        cfg.set("Players." + uuid + ".Group", group);
        save(cfg);
    }

    public void setCustomPrefix(String uuid, String prefix) {
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(getPlayerFile());
        cfg.set("Players." + uuid + ".CustomPrefix", prefix);
        save(cfg);
    }

    public void setCustomSuffix(String uuid, String suffix) {
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(getPlayerFile());
        cfg.set("Players." + uuid + ".CustomSuffix", suffix);
        save(cfg);
    }

    public String getGroup(String uuid) {
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(getPlayerFile());
        // %none% in any letter case gives null; any other group name is returned as stored,
        // without & conversion.
        if (cfg.getString("Players." + uuid + ".Group").equalsIgnoreCase("%none%")) {
            return null;
        }
        return cfg.getString("Players." + uuid + ".Group");
    }

    public String getCustomPrefix(String uuid) {
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(getPlayerFile());
        if (cfg.getString("Players." + uuid + ".CustomPrefix").equalsIgnoreCase("%none%")) {
            return null;
        }
        // Each & becomes §, so &a is returned as §a; getCustomSuffix applies the same rule to the
        // suffix.
        return cfg.getString("Players." + uuid + ".CustomPrefix").replace("&", "§");
    }

    public String getCustomSuffix(String uuid) {
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(getPlayerFile());
        if (cfg.getString("Players." + uuid + ".CustomSuffix").equalsIgnoreCase("%none%")) {
            return null;
        }
        return cfg.getString("Players." + uuid + ".CustomSuffix").replace("&", "§");
    }

    /**
     * Writes the given object over players.yml; an IOException is printed, not rethrown.
     */
    public void save(YamlConfiguration cfg) {
        try {
            cfg.save(getPlayerFile());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}

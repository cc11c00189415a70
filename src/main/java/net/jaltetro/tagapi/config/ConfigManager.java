/*
 * Reads config.yml and groups.yml from the plugin's data folder and writes a default version of
 * either one when it is missing. Their values are kept in static fields that every instance
 * shares. load() fills the five Boolean switches and the four per-group maps, and the getters only
 * return what the last load() stored, so before the first run the switches are null and the maps
 * are empty. addGroup and deleteGroup edit groups.yml on disk, save it and call load() again,
 * while getGroups and existsGroup read the file directly on each call.
 */
package net.jaltetro.tagapi.config;

import com.google.common.collect.Maps;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.jaltetro.tagapi.Main;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {

    /**
     * Per-group values keyed by the group name from groups.yml; being static, they are shared by
     * all instances of this class.
     */
    private static Map<String, String> permission = Maps.newConcurrentMap();
    private static Map<String, String> prefix = Maps.newConcurrentMap();
    private static Map<String, String> suffix = Maps.newConcurrentMap();
    private static Map<String, Integer> priority = Maps.newConcurrentMap();

    /**
     * Null until load() reads config.yml; the getters below return these as they are.
     */
    private static Boolean noDamageWhenTeam;
    private static Boolean updateJoin;
    private static Boolean updateQuit;
    private static Boolean updateWorldChange;
    private static Boolean updateall;

    /**
     * A missing config.yml is written with the defaults and then read like an existing one.
     */
    public void load() {
        if (!getConfigFile().exists()) {

            try {
                // The data folder may not exist yet on first start, and createNewFile throws an
                // IOException when the parent folder is missing.
                Main.getInstance().getDataFolder().mkdirs();
                getConfigFile().createNewFile();
            } catch (IOException e) {
                System.out.println("[NameTags] Could't create Config.yml");
            }

            // Parses the file, which is empty at this point, and fills it with the default keys;
            // LanguageManager reads Config.Language from here.
            YamlConfiguration cfg = getMainConfig();
            cfg.set("Config.Language", "English");
            cfg.set("Config.Update-Nametags-On-Join", true);
            cfg.set("Config.Update-Nametags-On-Quit", true);
            cfg.set("Config.Update-Nametags-On-WorldChange", true);
            cfg.set("Config.Players-With-Same-Nametag-NoDamage", true);
            cfg.set("Config.When-updating-then-updating-for-all", true);
            try {
                cfg.save(getConfigFile());
            } catch (IOException e) {
                System.out.println("[NameTags] Could't save Config.yml");
            }

        }

        // Not an else, so a file just written above is read in the same call; if both creating and
        // saving it failed, the switches keep their previous values.
        if (getConfigFile().exists()) {

            YamlConfiguration cfg = getMainConfig();
            // getBoolean yields false for a key that is missing from the file.
            noDamageWhenTeam = cfg.getBoolean("Config.Players-With-Same-Nametag-NoDamage");
            updateJoin = cfg.getBoolean("Config.Update-Nametags-On-Join");
            updateQuit = cfg.getBoolean("Config.Update-Nametags-On-Quit");
            updateWorldChange = cfg.getBoolean("Config.Update-Nametags-On-WorldChange");
            updateall = cfg.getBoolean("Config.When-updating-then-updating-for-all");

            // Creates the language files that are missing.
            Main.getInstance().getLanguageManager().load();

        }

        // A new groups.yml gets two groups, Default with priority 100 and Admin with 101; the
        // permission of Default is the literal string noperm.
        if (!getFile().exists()) {

            try {
                getFile().createNewFile();
            } catch (IOException e) {
                System.out.println("[NameTags] Could't create groups.yml");
            }

            YamlConfiguration cfg = getConfig();
            cfg.set("Groups.Default.Prefix", "&7");
            cfg.set("Groups.Default.Suffix", "&7");
            cfg.set("Groups.Default.Priority", 100);
            cfg.set("Groups.Default.Permission", "noperm");

            cfg.set("Groups.Admin.Prefix", "&4");
            cfg.set("Groups.Admin.Suffix", "&7");
            cfg.set("Groups.Admin.Priority", 101);
            cfg.set("Groups.Admin.Permission", "nametags.admin");
            try {
                cfg.save(getFile());
                // Run again so the freshly written files get read in; not when the save failed,
                // as the file would still be missing.
                load();
            } catch (IOException e) {
                System.out.println("[NameTags] Could't save groups.yml");
            }

        } else {

            // Every direct child of Groups is one group, so the path Groups.Admin gives the group
            // name Admin.
            ConfigurationSection sec = getConfig().getConfigurationSection("Groups");

            if (sec != null) {
                for (String group : sec.getKeys(false)) {
                    System.out.println("[NameTags] Loading group " + group);
                    permission.put(group, getConfig().getString("Groups." + group + ".Permission"));
                    // Prefix and Suffix must be present as strings, since replace is called on the
                    // result directly; every & becomes §, so &4 is stored as §4. A missing
                    // Priority reads as 0.
                    prefix.put(group, getConfig().getString("Groups." + group + ".Prefix").replace("&", "§"));
                    suffix.put(group, getConfig().getString("Groups." + group + ".Suffix").replace("&", "§"));
                    priority.put(group, getConfig().getInt("Groups." + group + ".Priority"));
                }
            } else {
                System.out.println("[NameTags] There aren't any Groups found!");
            }

        }
    }

    /**
     * The parameter order is suffix before prefix. Values are written as given, and load()
     * converts their & codes later. The permission is always nametag. followed by the name, so the
     * name VIP gives nametag.VIP. An existing group with the same name is overwritten.
     */
    public void addGroup(String group, String suffix, String prefix, Integer priority) {
        System.out.println("[NameTags] Added group " + group);
        YamlConfiguration cfg = getConfig();
        cfg.set("Groups." + group + ".Prefix", prefix);
        cfg.set("Groups." + group + ".Suffix", suffix);
        cfg.set("Groups." + group + ".Priority", priority);
        cfg.set("Groups." + group + ".Permission", "nametag." + group);
        try {
            cfg.save(getFile());
        } catch (IOException e) {
            System.out.println("[NameTags] Could't save groups.yml");
        }

        load();
    }

    /**
     * A case-sensitive match against the group names read from groups.yml, not against the loaded
     * maps.
     */
    public Boolean existsGroup(String group) {
        if (getGroups().contains(group)) {
            return true;
        }
        return false;
    }

    /**
     * Nulls the four keys and then the group section itself, which removes Groups.<group> from the
     * saved file before load() re-reads it.
     */
    public void deleteGroup(String group) {
        System.out.println("[NameTags] Deleted group " + group);
        YamlConfiguration cfg = getConfig();
        cfg.set("Groups." + group + ".Prefix", null);
        cfg.set("Groups." + group + ".Suffix", null);
        cfg.set("Groups." + group + ".Priority", null);
        cfg.set("Groups." + group + ".Permission", null);
        cfg.set("Groups." + group, null);
        try {
            cfg.save(getFile());
        } catch (IOException e) {
            System.out.println("[NameTags] Could't save groups.yml");
        }
        load();
    }

    /**
     * These switch getters return null until load() has run.
     */
    public Boolean getUpdateOnJoin() {
        return updateJoin;
    }

    public Boolean getUpdateOnQuit() {
        return updateQuit;
    }

    public Boolean getUpdateForall() {
        return updateall;
    }

    public Boolean getUpdateOnWorldChange() {
        return updateWorldChange;
    }

    public Boolean getNoDamageWhenTeam() {
        return noDamageWhenTeam;
    }

    /**
     * Parses groups.yml again on each call; the Groups section must exist, because getKeys is
     * called on it without a check.
     */
    public List<String> getGroups() {

        List<String> groups = new ArrayList<>();
        ConfigurationSection sec = getConfig().getConfigurationSection("Groups");

        for (String s : sec.getKeys(false)) {
            groups.add(s);
        }

        return groups;
    }

    /**
     * These group getters return null for a name that load() has not put into the maps.
     */
    public String getPermission(String group) {
        return permission.get(group);
    }

    public String getSuffix(String group) {
        return suffix.get(group);
    }

    public Integer getPriority(String group) {
        return priority.get(group);
    }

    public String getPrefix(String group) {
        return prefix.get(group);
    }

    /**
     * Each call parses the file again and returns a new object, so values set on it last only if
     * that object is saved.
     */
    public YamlConfiguration getConfig() {
        return YamlConfiguration.loadConfiguration(getFile());
    }

    public YamlConfiguration getMainConfig() {
        return YamlConfiguration.loadConfiguration(getConfigFile());
    }

    /**
     * Both paths are rebuilt from the plugin's data folder on every call.
     */
    public File getFile() {
        return new File(Main.getInstance().getDataFolder(), "groups.yml");
    }

    public File getConfigFile() {
        return new File(Main.getInstance().getDataFolder(), "config.yml");
    }

}

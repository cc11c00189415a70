/*
 * Keeps one YAML message file per language in the languages folder and looks up texts in the file
 * that config.yml selects. load() writes English.yml, German.yml and Custom.yml, each with the
 * same message keys and a help list. It does this only for a file that is missing, so files that
 * were edited are left alone. getLanguage turns the Config.Language setting into one of those
 * three file names, and getMessage and getHelp open that file on every call. ConfigManager.load
 * calls load() after reading config.yml, so the files are written before messages are looked up.
 */
package net.jaltetro.tagapi.config;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.jaltetro.tagapi.Main;

import org.bukkit.configuration.file.YamlConfiguration;

public class LanguageManager {

    public void load() {

        // Paths are joined onto the data folder path with a forward slash, and the languages
        // folder is not created here. Failures of createNewFile and save below are swallowed
        // without a message.
        File file = new File(Main.getInstance().getDataFolder() + "/languages/English.yml");
        File file1 = new File(Main.getInstance().getDataFolder() + "/languages/German.yml");
        File file2 = new File(Main.getInstance().getDataFolder() + "/languages/Custom.yml");

        // Each of the three blocks runs only when its own file is absent, so a later start skips
        // every file that already exists.
        if (!file.exists()) {

            try {
                file.createNewFile();
            } catch (IOException e) {
            }
            // Messages keep their & codes and the %prefix% marker for getMessage to convert when
            // it reads them; getMessage leaves other markers such as %group% and %player% in the
            // text.
            YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
            cfg.set("Command-Reloaded", "%prefix% &7The plugin was &ereloaded&8!");
            cfg.set("Command-Noperm", "%prefix% &cYou do not have permission!");
            cfg.set("Command-Group-Removed", "%prefix% &7You removed the group &e%group%&8!");
            cfg.set("Command-Group-Created", "%prefix% &7You created the group &e%group%&8!");
            cfg.set("Command-Group-Exists", "%prefix% &cThe group &e%group% &calready exists!");
            cfg.set("Command-Group-NotExists", "%prefix% &cThe group &e%group% &cdoesn't exist!");
            cfg.set("Command-Player-Offline", "%prefix% &cThe player &e%player% &cseems to be offline!");
            cfg.set("Command-Player-SetSuffix", "%prefix% &7You have set the suffix of &e%player% &7to &e%suffix%!");
            cfg.set("Command-Player-SetPrefix", "%prefix% &7You have set the prefix of &e%player% &7to &e%argprefix%!");

            // Help lines are stored with § already, because getHelp returns them without the &
            // conversion that getMessage applies.
            List<String> help = Lists.newLinkedList();
            help.add("§8");
            help.add("§8§m----------§8┃ §eNameTags §8§m┃§8§m---------");
            help.add("§8» §e/nametags reload §8● §7Reloads the plugin §8«");
            help.add("§8» §e/nametags addgroup <Name> <Prefix> <Suffix> <Sortpriority> §8● §7Creates a new Group §8«");
            help.add("§8» §e/nametags removegroup <Name> §8● §7Deletes a Group §8«");
            help.add("§8» §e/nametags language <German/English> §8● §7Changes the language of the plugin §8«");
            help.add("§8» §e/nametags setprefix <Player> <Prefix> §8● §7Sets the prefix of a player §8«");
            help.add("§8» §e/nametags setsuffix <Player> <Suffix> §8● §7Sets the suffix of a player §8«");
            help.add("§8§m----------§8┃ §eNameTags §8§m┃§8§m---------");
            help.add("§8");
            // Stored as one YAML list under a single key and read back with getStringList.
            cfg.set("Command-Help", help);

            try {
                cfg.save(file);
            } catch (IOException e) {
            }

        }

        // German texts under the same keys as English.yml, so a key that exists in one file is
        // also found in the other.
        if (!file1.exists()) {

            try {
                file1.createNewFile();
            } catch (IOException e) {
            }
            YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file1);
            cfg.set("Command-Reloaded", "%prefix% &7Das Plugin wurde &eneugeladen&8!");
            cfg.set("Command-Noperm", "%prefix% &cDazu hast du keine Rechte!");
            cfg.set("Command-Group-Removed", "%prefix% &cDu hast die Gruppe &e%group% &centfernt&8!");
            cfg.set("Command-Group-Created", "%prefix% &7Du hast die Gruppe &e%group% &7erstellt&8!");
            cfg.set("Command-Group-Exists", "%prefix% &cDie Gruppe &e%group% &cexistiert bereits!");
            cfg.set("Command-Group-NotExists", "%prefix% &cDie Gruppe &e%group% &cexistiert noch nicht!");
            cfg.set("Command-Player-Offline", "%prefix% &cDer Spieler &e%player% &cist offline!");
            cfg.set("Command-Player-SetSuffix", "%prefix% &7Du hast den Suffix des Spielers &e%player% &7zu &e%suffix% &7geändert&8!");
            cfg.set("Command-Player-SetPrefix", "%prefix% &7Du hast den Prefix des Spielers &e%player% &7zu &e%argprefix% &7geändert&8!");

            // The same command lines as the English list, with German descriptions.
            List<String> help = Lists.newLinkedList();
            help.add("§8");
            help.add("§8§m----------§8┃ §eNameTags §8§m┃§8§m---------");
            help.add("§8» §e/nametags reload §8● §7Reloaded das Plugin §8«");
            help.add("§8» §e/nametags addgroup <Name> <Prefix> <Suffix> <Sortpriority> §8● §7Erstellt eine neue Gruppe §8«");
            help.add("§8» §e/nametags removegroup <Name> §8● §7Löscht eine Gruppe §8«");
            help.add("§8» §e/nametags language <German/English> §8● §7Ändert die Sprache des Plugins §8«");
            help.add("§8» §e/nametags setprefix <Player> <Prefix> §8● §7Setzt den Prefix eines Spielers §8«");
            help.add("§8» §e/nametags setsuffix <Player> <Suffix> §8● §7Setzt den Suffix eines Spielers §8«");
            help.add("§8§m----------§8┃ §eNameTags §8§m┃§8§m---------");
            help.add("§8");
            cfg.set("Command-Help", help);

            try {
                cfg.save(file1);
            } catch (IOException e) {
            }

        }

        // Custom.yml gets the same keys, one generic text for each message, and the English help
        // list.
        if (!file2.exists()) {

            try {
                file2.createNewFile();
            } catch (IOException e) {
            }
            YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file2);
            cfg.set("Command-Reloaded", "%prefix% &7CustomMessage&8!");
            cfg.set("Command-Noperm", "%prefix% &cCustomMessage!");
            cfg.set("Command-Group-Removed", "%prefix% &7CustomMessage!");
            cfg.set("Command-Group-Created", "%prefix% &7CustomMessage!");
            cfg.set("Command-Group-Exists", "%prefix% &cCustomMessage!");
            cfg.set("Command-Group-NotExists", "%prefix% &cCustomMessage!");
            cfg.set("Command-Player-Offline", "%prefix% &cCustomMessage!");
            cfg.set("Command-Player-SetSuffix", "%prefix% &7CustomMessage!");
            cfg.set("Command-Player-SetPrefix", "%prefix% &7CustomMessage!");

            List<String> help = Lists.newLinkedList();
            help.add("§8");
            help.add("§8§m----------§8┃ §eNameTags §8§m┃§8§m---------");
            help.add("§8» §e/nametags reload §8● §7Reloads the plugin §8«");
            help.add("§8» §e/nametags addgroup <Name> <Prefix> <Suffix> <Sortpriority> §8● §7Creates a new Group §8«");
            help.add("§8» §e/nametags removegroup <Name> §8● §7Deletes a Group §8«");
            help.add("§8» §e/nametags language <German/English> §8● §7Changes the language of the plugin §8«");
            help.add("§8» §e/nametags setprefix <Player> <Prefix> §8● §7Sets the prefix of a player §8«");
            help.add("§8» §e/nametags setsuffix <Player> <Suffix> §8● §7Sets the suffix of a player §8«");
            help.add("§8§m----------§8┃ §eNameTags §8§m┃§8§m---------");
            help.add("§8");
            cfg.set("Command-Help", help);

            try {
                cfg.save(file2);
            } catch (IOException e) {
            }

        }

    }

    /**
     * Reads the file named by getLanguage, such as languages/German.yml when Config.Language is
     * german.
     */
    public List<String> getHelp() {
        File file = new File(Main.getInstance().getDataFolder() + "/languages/" + getLanguage() + ".yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        return cfg.getStringList("Command-Help");
    }

    /**
     * Compares without regard to case and falls back to English for a missing or unknown value:
     * german gives German, CUSTOM gives Custom, and French or null give English. The three results
     * match the Language constant names and the file names that load() writes.
     */
    public String getLanguage() {
        // config.yml is parsed again on each call, so a changed language takes effect on the next
        // lookup without a reload.
        String lang = Main.getInstance().getConfigManager().getMainConfig().getString("Config.Language");
        if (lang == null) {
            return "English";
        }
        if (lang.equalsIgnoreCase("German")) {
            return "German";
        }
        if (lang.equalsIgnoreCase("Custom")) {
            return "Custom";
        }
        return "English";
    }

    /**
     * The key must exist in the chosen file, because replace is called on the result directly.
     */
    public String getMessage(String string) {
        File file = new File(Main.getInstance().getDataFolder() + "/languages/" + getLanguage() + ".yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        // %prefix% is swapped in first and then every & becomes §, which also converts any &
        // inside Main.prefix; with the prefix [X], the text %prefix% &cNo becomes [X] §cNo.
        return cfg.getString(string).replace("%prefix%", Main.prefix).replace("&", "§");
    }

}

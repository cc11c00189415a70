/* Part of the plain Bukkit 1.8 stand-in in stubs/ (not the real API, not a Minecraft server): only what the NameTags plug-in calls. */
package org.bukkit.command;

/**
 * Concrete here; Bukkit's Command is abstract.
 */
public class Command {

    private final String name;
    private final String usage;

    public Command(String name, String usage) {
        this.name = name;
        this.usage = usage;
    }

    public String getName() {
        return name;
    }

    public String getUsage() {
        return usage;
    }
}

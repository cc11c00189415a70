/* Part of the plain Bukkit 1.8 stand-in in stubs/ (not the real API, not a Minecraft server): only what the NameTags plug-in calls. */
package org.bukkit.command;

public class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String name, String usage) {
        super(name, usage);
    }

    public void setExecutor(CommandExecutor executor) {
        // Null is kept, unlike Bukkit, which falls back to the owning plug-in.
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }
}

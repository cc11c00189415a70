/* Part of the plain Bukkit 1.8 stand-in in stubs/ (not the real API, not a Minecraft server): only what the NameTags plug-in calls. */
package org.bukkit.event;

public abstract class Event {

    public abstract HandlerList getHandlers();
}

/* Part of the plain Bukkit 1.8 stand-in in stubs/ (not the real API, not a Minecraft server): only what the NameTags plug-in calls. */
package org.bukkit.event;

/** The server's PluginManager keeps the handlers; this only marks an event type. */
public class HandlerList {
}

/* Part of the plain Bukkit 1.8 stand-in in stubs/ (not the real API, not a Minecraft server): only what the NameTags plug-in calls. */
package net.minecraft.server.v1_8_R3;

/**
 * No methods here, unlike the server's interface.
 */
public interface Packet {
}

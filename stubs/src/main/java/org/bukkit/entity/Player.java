/* Part of the plain Bukkit 1.8 stand-in in stubs/ (not the real API, not a Minecraft server): only what the NameTags plug-in calls. */
package org.bukkit.entity;

import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

/** An online player; its permissions are those the server granted to its name. */
public class Player implements CommandSender {

    private final String name;
    private final UUID uniqueId;
    private final EntityPlayer handle = new EntityPlayer();
    private String displayName;
    private String playerListName;

    public Player(String name, UUID uniqueId) {
        this.name = name;
        this.uniqueId = uniqueId;
        this.displayName = name;
        this.playerListName = name;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPlayerListName() {
        return playerListName;
    }

    public void setPlayerListName(String playerListName) {
        this.playerListName = playerListName;
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    @Override
    public void sendMessage(String message) {
        // Prints to standard output here, where Bukkit sends the message to the player's client.
        System.out.println("[to " + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String node) {
        return Bukkit.getServer().hasPermission(name, node);
    }
}

/* Part of the plain Bukkit 1.8 stand-in in stubs/ (not the real API, not a Minecraft server): only what the NameTags plug-in calls. */
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

/** Keeps the packets its player received. */
public class PlayerConnection {

    public final List<Packet> received = new ArrayList<>();

    public void sendPacket(Packet packet) {
        // Only records the packet; nothing goes over a network.
        received.add(packet);
    }
}

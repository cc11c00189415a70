/* Part of the plain Bukkit 1.8 stand-in in stubs/ (not the real API, not a Minecraft server): only what the NameTags plug-in calls. */
package net.minecraft.server.v1_8_R3;

import java.util.Collection;

/** A scoreboard-team packet in 1.8's field layout. */
public class PacketPlayOutScoreboardTeam implements Packet {

    private String a; // team name
    private String b; // display name
    private String c; // prefix
    private String d; // suffix
    private String e; // name-tag visibility
    private int f; // colour
    private Collection<String> g; // members
    private int h; // mode: 0 create, 1 remove
    private int i; // options

    @Override
    public String toString() {
        // Test summary; the server's class has no toString.
        return "team " + a + " mode " + h + " prefix " + c + " suffix " + d + " members " + g;
    }
}

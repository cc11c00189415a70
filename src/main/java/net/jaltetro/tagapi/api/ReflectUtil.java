package net.jaltetro.tagapi.api;

import java.lang.reflect.Field;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Reaches the server internals of the running version by reflection, so the plugin names no NMS
 * class in its code.
 */
public class ReflectUtil {

	/**
	 * @param name class name, e.g. "PacketPlayOutScoreboardTeam"
	 * @return net.minecraft.server.<version>.<name>, the version taken from the server's package
	 */
	public static Class<?> getNMSClass(String name) throws ClassNotFoundException {
		// The fourth package segment is the version: org.bukkit.craftbukkit.v1_8_R3.CraftServer
		// gives v1_8_R3; a package of three segments or fewer throws
		// ArrayIndexOutOfBoundsException.
		String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
		return Class.forName("net.minecraft.server." + version + "." + name);
	}

	/**
	 * Sets a declared field, a private one too; throws when there is no such field or its type
	 * does not take the value.
	 */
	public static void setField(Object object, String name, Object value) throws Exception {
		// Only the object's own class is searched; a field declared in a superclass throws
		// NoSuchFieldException.
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(object, value);
	}

	/**
	 * Hands the packet to the player's connection
	 */
	public static void sendPacket(Player player, Object packet) throws Exception {
		Object handle = player.getClass().getMethod("getHandle").invoke(player);
		// getField finds public fields only, inherited ones included.
		Object connection = handle.getClass().getField("playerConnection").get(handle);
		connection.getClass().getMethod("sendPacket", getNMSClass("Packet")).invoke(connection, packet);
	}
}

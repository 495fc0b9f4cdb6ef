// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222): the player on the integrated server.
package net.minecraft;

public class class_3222 extends class_1657 {
	public class_3222(class_3218 world) { super(world, new class_1661(), new class_1656()); }
}

// Stand-in for Minecraft's AbstractClientPlayerEntity (intermediary class_742): a player in the client world.
package net.minecraft;

public abstract class class_742 extends class_1657 {
	protected class_742(class_638 world, class_1661 inventory, class_1656 abilities) { super(world, inventory, abilities); }
}

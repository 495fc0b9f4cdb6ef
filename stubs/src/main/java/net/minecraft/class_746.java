// Stand-in for Minecraft's ClientPlayerEntity (intermediary class_746): the client's copy of the server player, same id;
// in single player its inventory and abilities are kept in step with the server's, so the two share them.
package net.minecraft;

public class class_746 extends class_742 {
	public class_746(class_638 world, class_3222 serverPlayer) {
		super(world, serverPlayer.method_31548(), serverPlayer.method_31549());
		this.method_5838(serverPlayer.method_5628());
	}
}

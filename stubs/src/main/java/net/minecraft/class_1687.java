// Stand-in for Minecraft's WitherSkullEntity (intermediary class_1687): an explosive projectile that can be charged.
package net.minecraft;

public class class_1687 extends class_1668 {
	private static final class_2940<Boolean> CHARGED = class_2945.method_12791(class_1687.class, class_2943.field_13323);
	public class_1687(class_1299<? extends class_1687> type, class_1937 world) { super(type, world); }
	@Override
	protected void method_5693(class_2945.class_9222 builder) { builder.method_56912(CHARGED, false); }
	public void method_7502(boolean charged) { this.field_6011.method_12778(CHARGED, charged); }
}

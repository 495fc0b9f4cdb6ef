// Stand-in for Minecraft's EntityRenderState (intermediary class_10017).
package net.minecraft;

public class class_10017 {
	public int field_61820;
}

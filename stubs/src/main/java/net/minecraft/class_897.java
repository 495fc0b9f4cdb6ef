// Stand-in for Minecraft's EntityRenderer (intermediary class_897): fills a render state from the entity, then submits draws.
package net.minecraft;

public abstract class class_897<T extends class_1297, S extends class_10017> {
	/** Packed light of the flat world's open air: sky light 15, block light 0 (no light sources). */
	private static final int OPEN_AIR_LIGHT = 15 << 20;
	protected float field_4673;

	protected class_897(class_5617.class_5618 context) {
	}

	public abstract S method_55269();
	public void method_62354(T entity, S state, float tickDelta) { state.field_61820 = OPEN_AIR_LIGHT; }

	/** The base renderer has nothing of its own to draw (the stand-in shows no name labels). */
	public void method_3936(S state, class_4587 matrices, class_11659 queue, class_12075 cameraState) {
	}
}

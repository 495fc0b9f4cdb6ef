// Stand-in for Minecraft's ProjectileEntity (intermediary class_1676): an owner and the hit callbacks.
package net.minecraft;

public abstract class class_1676 extends class_1297 implements class_8046 {
	private class_1297 owner;
	protected class_1676(class_1299<? extends class_1676> type, class_1937 world) { super(type, world); }
	public void method_7432(class_1297 owner) { this.owner = owner; }
	@Override
	public class_1297 method_24921() { return owner; }

	/** Entity hits have nothing to do by default; subclasses damage their target. */
	protected void method_7454(class_3966 hit) {
	}

	protected void method_7488(class_239 hit) { if (hit instanceof class_3966 entityHit) this.method_7454(entityHit); }

	/** Never the owner nor anything riding with it (the vehicle it rides included). */
	protected boolean canHit(class_1297 entity) {
		return entity != this && entity.method_5863() && (owner == null || entity.method_5668() != owner.method_5668());
	}

	@Override
	protected void method_5652(class_11372 view) {
	}

	@Override
	protected void method_5749(class_11368 view) {
	}

	@Override
	public boolean method_64397(class_3218 world, class_1282 source, float amount) { return false; }
}

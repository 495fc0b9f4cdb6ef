// Stand-in for Minecraft's ExplosiveProjectileEntity (intermediary class_1668): flies by its velocity, accelerates, drags, hits.
package net.minecraft;

public abstract class class_1668 extends class_1676 {
	protected double field_51893 = 0.1;
	protected class_1668(class_1299<? extends class_1668> type, class_1937 world) { super(type, world); }
	protected float method_7466() { return 0.95F; }

	@Override
	public void method_5773() {
		super.method_5773();
		class_243 from = this.method_73189();
		class_243 velocity = this.method_18798();
		class_243 to = from.method_1019(velocity);
		class_3965 blockHit = this.method_73183().method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
		class_243 end = blockHit.method_17783() == class_239.class_240.field_1333 ? to : blockHit.method_17784();
		class_3966 entityHit = class_1675.method_18075(this, from, end, this.method_5829().method_18804(velocity).method_1014(1.0), this::canHit, from.method_1025(end));
		class_239 hit = entityHit != null ? entityHit : blockHit.method_17783() == class_239.class_240.field_1333 ? null : blockHit;
		if (hit != null) {
			this.method_7488(hit);
			if (this.method_31481()) return;
		}
		this.method_5814(to.field_1352, to.field_1351, to.field_1350);
		// Water is never checked here, unlike Minecraft, which uses a 0.8 drag for these
		// projectiles in water.
		this.method_18799(velocity.method_1019(velocity.method_1029().method_1021(field_51893)).method_1021(this.method_7466()));
	}
}

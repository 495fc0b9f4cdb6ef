// Stand-in for Minecraft's LivingEntity (intermediary class_1309): health, death, hands and plain gravity on the server.
package net.minecraft;

import net.minecraft.client.main.Main;

public abstract class class_1309 extends class_1297 {
	private static final class_2940<Float> HEALTH = class_2945.method_12791(class_1309.class, class_2943.field_13320);
	protected class_1309(class_1299<? extends class_1309> type, class_1937 world) { super(type, world); }
	@Override
	protected void method_5693(class_2945.class_9222 builder) { builder.method_56912(HEALTH, 20.0F); }

	@Override
	protected void method_5652(class_11372 view) {
	}

	@Override
	protected void method_5749(class_11368 view) {
	}

	public float method_6032() { return field_6011.method_12789(HEALTH); }
	public void method_6033(float health) { field_6011.method_12778(HEALTH, Math.max(0.0F, health)); }

	@Override
	public boolean method_64397(class_3218 world, class_1282 source, float amount) {
		if (this.method_5655() || !this.method_5805()) return false;
		this.method_6033(this.method_6032() - amount);
		if (this.method_6032() <= 0.0F) {
			Main.print("[death] " + this + " (" + source.method_5525() + ")");
			this.method_5772();
			this.method_5848();
			// Non-players are removed at once here; Minecraft keeps a dead entity through its
			// death animation before removing it.
			if (!(this instanceof class_1657)) this.method_31472();
		}
		return true;
	}

	@Override
	public boolean method_5805() { return super.method_5805() && this.method_6032() > 0.0F; }
	@Override
	public boolean method_5863() { return this.method_5805(); }

	public class_1799 method_5998(class_1268 hand) {
		return hand == class_1268.field_5808 ? this.method_6047() : class_1799.field_8037;
	}

	public class_1799 method_6047() { return class_1799.field_8037; }

	@Override
	public void method_5773() {
		super.method_5773();
		if (this.method_73183().method_8608() || this.method_5765()) return;
		class_243 velocity = this.method_18798().method_1031(0.0, -0.08, 0.0);
		this.method_5784(class_1313.field_6308, velocity);
		this.method_18799(this.method_24828() ? new class_243(velocity.field_1352 * 0.6, 0.0, velocity.field_1350 * 0.6) : velocity.method_18805(0.91, 0.98, 0.91));
	}
}

// Stand-in for Minecraft's Camera (intermediary class_4184): at the focused entity's eye, turned by its yaw and pitch,
// backed off behind it in third person by the distance that blocks leave free.
package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class class_4184 {
	private class_1937 area;
	private class_1297 field_18711;
	private class_243 field_18712 = class_243.field_1353;
	private final Quaternionf field_21518 = new Quaternionf();
	private final Vector3f field_18714 = new Vector3f(0.0F, 0.0F, -1.0F);
	private final Vector3f field_18715 = new Vector3f(0.0F, 1.0F, 0.0F);
	private final Vector3f field_18716 = new Vector3f(-1.0F, 0.0F, 0.0F);

	public void method_19321(class_1937 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta) {
		this.area = area;
		this.field_18711 = focusedEntity;
		this.method_19322(focusedEntity.method_33571());
		float yaw = focusedEntity.method_36454();
		float pitch = focusedEntity.method_36455();
		this.setRotation(inverseView ? yaw + 180.0F : yaw, inverseView ? -pitch : pitch);
		if (thirdPerson) this.moveBy(-this.method_19318(4.0F));
	}

	private void setRotation(float yaw, float pitch) {
		field_21518.rotationYXZ((float) Math.PI - (float) Math.toRadians(yaw), (float) -Math.toRadians(pitch), 0.0F);
		field_18714.set(0.0F, 0.0F, -1.0F).rotate(field_21518);
		field_18715.set(0.0F, 1.0F, 0.0F).rotate(field_21518);
		field_18716.set(-1.0F, 0.0F, 0.0F).rotate(field_21518);
	}

	/** Moves along the view: a negative distance goes back. */
	private void moveBy(float forward) {
		Vector3f step = new Vector3f(0.0F, 0.0F, -forward).rotate(field_21518);
		this.method_19322(field_18712.method_1031(step.x, step.y, step.z));
	}

	/** The distance behind the camera, up to the desired one, before the first block. */
	private float method_19318(float desiredDistance) {
		Vector3f back = new Vector3f(0.0F, 0.0F, desiredDistance).rotate(field_21518);
		class_3965 hit = area.method_17742(new class_3959(field_18712, field_18712.method_1031(back.x, back.y, back.z),
				class_3959.class_3960.field_17559, class_3959.class_242.field_1348, field_18711));
		return hit.method_17783() == class_239.class_240.field_1333 ? desiredDistance : (float) hit.method_17784().method_1022(field_18712);
	}

	protected void method_19322(class_243 pos) { this.field_18712 = pos; }
	public Vector3f method_19335() { return field_18714; }
	public class_243 method_71156() { return field_18712; }
	public Quaternionf method_23767() { return field_21518; }
}

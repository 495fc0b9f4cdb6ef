// Stand-in for Minecraft's Entity (intermediary class_1297): position, motion, riding, tracked data and the hooks the game calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.client.main.Main;

public abstract class class_1297 {
	private static int nextId = 1;
	private final class_1299<?> type;
	private final class_1937 world;
	private int id = nextId++;
	public boolean field_5960;
	protected final class_5819 field_5974 = new Random()::nextDouble;
	protected final class_2945 field_6011;
	public int field_6012;
	public double field_6017;
	private double x, y, z;
	private float yaw, pitch, prevYaw;
	private class_243 velocity = class_243.field_1353;
	private boolean onGround, removed, invulnerable, sneaking;
	private class_4048 dimensions;
	private class_1297 vehicle;
	private final List<class_1297> passengers = new ArrayList<>();

	public class_1297(class_1299<?> type, class_1937 world) {
		this.type = type;
		this.world = world;
		this.dimensions = type.method_18386();
		class_2945.class_9222 builder = new class_2945.class_9222();
		this.method_5693(builder);
		this.field_6011 = builder.method_56911();
	}

	/**
	 * Only the previous yaw and field_6012 advance here; Minecraft's entity tick also updates fire
	 * and water state.
	 */
	public void method_5773() {
		this.prevYaw = this.yaw;
		this.field_6012++;
	}

	protected abstract void method_5693(class_2945.class_9222 builder);
	protected abstract void method_5652(class_11372 view);
	protected abstract void method_5749(class_11368 view);
	public abstract boolean method_64397(class_3218 world, class_1282 source, float amount);

	/** Stand-in access to the save hooks, for the game's save and load. */
	public void saveCustomData(class_11372 view) { this.method_5652(view); }
	public void loadCustomData(class_11368 view) { this.method_5749(view); }
	public class_2945 method_5841() { return field_6011; }
	public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; }
	public boolean method_5863() { return false; }
	public boolean method_5732() { return true; }
	public boolean method_5810() { return false; }
	protected boolean method_5818(class_1297 passenger) { return passengers.isEmpty(); }
	public class_4048 method_18377(class_4050 pose) { return type.method_18386(); }
	public void method_18382() { this.dimensions = this.method_18377(class_4050.field_18076); }
	public class_243 method_52538(class_1297 passenger) { return new class_243(x, y + dimensions.height(), z); }
	public class_243 method_24829(class_1309 passenger) { return new class_243(x, this.method_5829().field_1325, z); }
	public class_1937 method_73183() { return world; }
	public class_243 method_73189() { return new class_243(x, y, z); }
	public int method_5628() { return id; }
	public void method_5838(int id) { this.id = id; }

	public class_238 method_5829() {
		double w = dimensions.width() / 2.0;
		return new class_238(x - w, y, z - w, x + w, y + dimensions.height(), z + w);
	}

	public boolean method_31481() { return removed; }

	public void method_31472() {
		this.removed = true;
		this.method_5772();
		this.method_5848();
	}

	public boolean method_5805() { return !removed; }
	public boolean method_5655() { return invulnerable; }
	public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }
	public boolean method_5715() { return sneaking; }
	public void method_5660(boolean sneaking) { this.sneaking = sneaking; }
	public class_1299<?> method_5864() { return type; }
	public double method_23317() { return x; }
	public double method_23318() { return y; }
	public double method_23321() { return z; }

	public void method_5814(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float method_36454() { return yaw; }
	public float method_36455() { return pitch; }
	public void method_36456(float yaw) { this.yaw = yaw; }
	public void method_36457(float pitch) { this.pitch = pitch; }
	public float method_61415(float tickDelta) { return class_3532.method_16439(tickDelta, prevYaw, yaw); }
	public class_243 method_18798() { return velocity; }
	public void method_18799(class_243 velocity) { this.velocity = velocity; }
	public void method_18800(double x, double y, double z) { this.velocity = new class_243(x, y, z); }

	/** Moves freely, except that a downward move stops on the top of the first solid block under the box. */
	public void method_5784(class_1313 type, class_243 movement) {
		// Unlike Minecraft, which collides on every axis against block shapes, here sideways and
		// upward moves pass through blocks, and a downward move stops only on whole non-air
		// blocks; field_5960 set to true skips even that.
		double dy = movement.field_1351;
		boolean landed = false;
		if (!field_5960 && dy < 0) {
			class_238 box = this.method_5829();
			for (int bx = class_3532.method_15357(box.field_1323); bx <= class_3532.method_15357(box.field_1320 - 1.0E-7); bx++) {
				for (int bz = class_3532.method_15357(box.field_1321); bz <= class_3532.method_15357(box.field_1324 - 1.0E-7); bz++) {
					for (int by = class_3532.method_15357(box.field_1322 + dy); by + 1 <= box.field_1322 + 1.0E-7; by++) {
						if (!world.method_8320(new class_2338(bx, by, bz)).method_26215() && by + 1 - box.field_1322 > dy) {
							dy = by + 1 - box.field_1322;
							landed = true;
						}
					}
				}
			}
		}
		this.onGround = landed;
		this.method_5814(x + movement.field_1352, y + dy, z + movement.field_1350);
	}

	public boolean method_24828() { return onGround; }
	public float method_17682() { return dimensions.height(); }
	protected float eyeHeight() { return dimensions.height() * 0.85F; }
	public class_243 method_33571() { return new class_243(x, y + this.eyeHeight(), z); }
	/**
	 * tickDelta is ignored and the current pitch and yaw are used, whereas Minecraft interpolates
	 * both by it.
	 */
	public class_243 method_5828(float tickDelta) { return class_243.method_1030(pitch, yaw); }
	public class_1297 method_5854() { return vehicle; }
	public class_1297 method_5668() { return vehicle == null ? this : vehicle.method_5668(); }
	public boolean method_5765() { return vehicle != null; }
	public class_1297 method_31483() { return passengers.isEmpty() ? null : passengers.get(0); }
	public List<class_1297> method_5685() { return Collections.unmodifiableList(passengers); }

	public boolean method_5804(class_1297 vehicle) {
		if (vehicle == this.vehicle || vehicle.method_5668() == this || !vehicle.method_5818(this)) return false;
		this.method_5848();
		this.vehicle = vehicle;
		vehicle.passengers.add(this);
		return true;
	}

	public void method_5848() {
		if (vehicle == null) return;
		vehicle.passengers.remove(this);
		vehicle = null;
	}

	public void method_5772() { for (class_1297 passenger : List.copyOf(passengers)) passenger.method_5848(); }

	public class_1542 method_5775(class_3218 world, class_1799 stack) {
		if (stack.method_7960()) return null;
		class_1542 item = new class_1542(world, x, y, z, stack);
		world.method_8649(item);
		Main.print("[drop] " + stack + " at " + Main.format(this.method_73189()));
		return item;
	}

	@Override
	public String toString() { return class_7923.field_41177.method_10221(type) + " #" + id; }
}

// Stand-in for Minecraft's PlayerEntity (intermediary class_1657): inventory, abilities and messages.
package net.minecraft;

import net.minecraft.client.main.Main;

public abstract class class_1657 extends class_1309 {
	private final class_1661 inventory;
	private final class_1656 abilities;

	protected class_1657(class_1937 world, class_1661 inventory, class_1656 abilities) {
		super(class_1299.field_6097, world);
		this.inventory = inventory;
		this.abilities = abilities;
	}

	public class_1661 method_31548() { return inventory; }
	public class_1656 method_31549() { return abilities; }
	public void method_7353(class_2561 message, boolean overlay) { Main.print("[message] " + message.getString()); }
	/** A creative player takes no damage. */
	@Override
	public boolean method_64397(class_3218 world, class_1282 source, float amount) {
		// Blocks every source; Minecraft still lets damage that bypasses invulnerability, like the
		// void, hurt creative players.
		return !abilities.field_7477 && super.method_64397(world, source, amount);
	}

	@Override
	public class_1799 method_6047() { return inventory.method_7391(); }
	@Override
	protected float eyeHeight() { return 1.62F; }
}

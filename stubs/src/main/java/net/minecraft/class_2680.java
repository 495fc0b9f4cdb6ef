// Stand-in for Minecraft's BlockState (intermediary class_2680).
package net.minecraft;

public final class class_2680 {
	private final class_2248 block;
	class_2680(class_2248 block) { this.block = block; }
	public boolean method_27852(class_2248 block) { return this.block == block; }
	/**
	 * Only this one block counts as air here, while Minecraft also counts the other air blocks.
	 */
	public boolean method_26215() { return block == class_2246.field_10124; }
	@Override
	public String toString() { return block.toString(); }
}

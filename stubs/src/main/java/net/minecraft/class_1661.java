// Stand-in for Minecraft's PlayerInventory (intermediary class_1661): 36 slots, the selected hotbar slot in the main hand.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
	public final class_1799[] main = new class_1799[36];
	public int selectedSlot;
	public class_1661() { Arrays.fill(main, class_1799.field_8037); }
	public class_1799 method_7391() { return main[selectedSlot]; }
	public void method_5447(int slot, class_1799 stack) { main[slot] = stack; }

	/** Merges into stacks of the same item and data, then fills empty slots; true when all of the stack went in. */
	public boolean method_7394(class_1799 stack) {
		for (int i = 0; i < main.length && !stack.method_7960(); i++) {
			class_1799 slot = main[i];
			if (slot.method_7960() || !slot.sameItemAndData(stack)) continue;
			int moved = Math.min(stack.method_7947(), slot.method_7909().method_7882() - slot.method_7947());
			slot.method_7939(slot.method_7947() + moved);
			stack.method_7934(moved);
		}
		for (int i = 0; i < main.length && !stack.method_7960(); i++) {
			if (main[i].method_7960()) {
				main[i] = stack.method_7972();
				stack.method_7939(0);
			}
		}
		return stack.method_7960();
	}
}

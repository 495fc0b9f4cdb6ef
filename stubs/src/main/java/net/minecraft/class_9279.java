// Stand-in for Minecraft's NbtComponent (intermediary class_9279): custom NBT data on a stack.
package net.minecraft;

public final class class_9279 {
	private final class_2487 nbt;
	private class_9279(class_2487 nbt) { this.nbt = nbt; }

	public static void method_57453(class_9331<class_9279> type, class_1799 stack, class_2487 nbt) {
		// Empty nbt is still set here; Minecraft removes the component instead.
		stack.method_57379(type, new class_9279(nbt.method_10553()));
	}

	public boolean method_57458() { return nbt.method_33133(); }
	public class_2487 method_57461() { return nbt.method_10553(); }
	@Override
	public boolean equals(Object o) { return o instanceof class_9279 data && data.nbt.equals(nbt); }
	@Override
	public int hashCode() { return nbt.hashCode(); }
}

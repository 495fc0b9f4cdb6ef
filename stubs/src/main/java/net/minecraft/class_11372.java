// Stand-in for Minecraft's WriteView (intermediary class_11372): where an entity writes its saved data.
package net.minecraft;

public interface class_11372 {
	void method_71465(String key, int value);

	void method_71472(String key, boolean value);
}

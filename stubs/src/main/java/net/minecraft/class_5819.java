// Stand-in for Minecraft's Random (intermediary class_5819).
package net.minecraft;

@FunctionalInterface
public interface class_5819 {
	double method_43058();
}

// Stand-in for Minecraft's Explosion (intermediary class_1927).
package net.minecraft;

public interface class_1927 {
}

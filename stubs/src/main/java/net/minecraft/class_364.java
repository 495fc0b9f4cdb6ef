// Stand-in for Minecraft's Element (intermediary class_364): a part of a screen.
package net.minecraft;

public interface class_364 {
}

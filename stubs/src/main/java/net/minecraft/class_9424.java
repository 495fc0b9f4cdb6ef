// Stand-in for Minecraft's ToolComponent (intermediary class_9424): marks an item as a mining tool.
package net.minecraft;

public record class_9424(float defaultMiningSpeed) {
}

// Stand-in for Minecraft's ClientWorld (intermediary class_638): the client's copies of the server's entities, same blocks.
package net.minecraft;

import java.util.Map;

public class class_638 extends class_1937 {
	public class_638(Map<class_2338, class_2680> blocks) { super(blocks, class_5455.create(), true); }
}

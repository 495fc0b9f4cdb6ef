// Stand-in for Minecraft's ClickableWidget (intermediary class_339): a widget with a place and a label.
package net.minecraft;

public abstract class class_339 implements class_364 {
	private final int x, y, width, height;
	private class_2561 message;

	protected class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public void method_25355(class_2561 message) { this.message = message; }

	@Override
	public String toString() {
		return getClass().getSimpleName() + " at " + x + "," + y + " " + width + "x" + height + " \"" + message.getString() + "\"";
	}
}

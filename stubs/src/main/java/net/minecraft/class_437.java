// Stand-in for Minecraft's Screen (intermediary class_437): a titled screen with its widgets, built on init.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
	protected final class_2561 field_22785;
	protected class_310 field_22787;
	public int field_22789;
	public int field_22790;
	public final List<class_364> children = new ArrayList<>();
	protected class_437(class_2561 title) { this.field_22785 = title; }

	public final void method_25423(class_310 client, int width, int height) {
		this.field_22787 = client;
		this.field_22789 = width;
		this.field_22790 = height;
		children.clear();
		this.method_25426();
	}

	/** Adds the screen's widgets; a plain screen has none. */
	protected void method_25426() {
	}

	public void method_25419() { field_22787.method_1507(null); }
	public boolean method_25421() { return true; }

	protected <T extends class_364> T method_37063(T child) {
		children.add(child);
		return child;
	}

	public class_2561 method_25440() { return field_22785; }
}

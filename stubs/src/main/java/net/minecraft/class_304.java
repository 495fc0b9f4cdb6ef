// Stand-in for Minecraft's KeyBinding (intermediary class_304): held or not, and the presses not yet consumed.
package net.minecraft;

public class class_304 {
	private final String translationKey;
	private final class_3675.class_307 type;
	private final int code;
	private final class_11900 category;
	private boolean pressed;
	private boolean tapped;
	private int timesPressed;

	public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
		this.translationKey = translationKey;
		this.type = type;
		this.code = code;
		this.category = category;
	}

	public boolean method_1434() { return pressed; }

	public boolean method_1436() {
		if (timesPressed == 0) return false;
		timesPressed--;
		return true;
	}

	/** The key goes down (one more press) or up. */
	public void method_23481(boolean pressed) {
		if (pressed && !this.pressed) timesPressed++;
		this.pressed = pressed;
	}

	/** One tap: down now, up again at the end of the next client tick. */
	public void tap() {
		this.method_23481(true);
		this.tapped = true;
	}

	void endTick() {
		if (tapped) this.method_23481(false);
		tapped = false;
	}

	public String method_1431() { return translationKey; }
	public class_11900 method_1423() { return category; }
	@Override
	public String toString() { return translationKey + " (" + type + " " + code + ")"; }

	public record class_11900(class_2960 id) {
		public static class_11900 method_74698(class_2960 id) { return new class_11900(id); }
	}
}

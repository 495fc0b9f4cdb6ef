// Stand-in for Fabric API's KeyBindingHelper: adds a mod's key binding to the game's key list.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
	/** The key bindings the game's options list, in registration order. */
	public static final List<class_304> KEYS = new ArrayList<>();

	private KeyBindingHelper() {}

	public static class_304 registerKeyBinding(class_304 keyBinding) {
		KEYS.add(keyBinding);
		return keyBinding;
	}
}

// Stand-in for Minecraft's SoundEvents (intermediary class_3417): the vanilla sounds the mod plays.
package net.minecraft;

public final class class_3417 {
	public static final class_3414 field_15134 = of("block.piston.extend");
	public static final class_3414 field_15228 = of("block.piston.contract");
	public static final class_3414 field_14785 = of("block.anvil.place");
	public static final class_3414 field_14703 = of("block.beacon.activate");
	public static final class_3414 field_19344 = of("block.beacon.deactivate");

	private class_3417() {}

	/**
	 * Not registered here; Minecraft's sound events are registry entries.
	 */
	private static class_3414 of(String name) { return class_3414.method_47908(class_2960.method_60655("minecraft", name)); }
}

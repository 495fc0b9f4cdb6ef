// Stand-in for Minecraft's DamageSource (intermediary class_1282): a damage type with the direct and the attacking entity.
package net.minecraft;

public class class_1282 {
	private final class_6880<class_8110> type;
	private final class_1297 source;
	private final class_1297 attacker;

	public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker) {
		this.type = type;
		this.source = source;
		this.attacker = attacker;
	}

	public class_1282(class_6880<class_8110> type, class_1297 attacker) { this(type, attacker, attacker); }
	public class_1297 method_5529() { return attacker; }
	public class_1297 method_5526() { return source; }
	public String method_5525() { return type.value().msgId(); }
}

// Stand-in for Minecraft's DamageType (intermediary class_8110): read from data/<ns>/damage_type/<name>.json.
package net.minecraft;

public record class_8110(String msgId, String scaling, float exhaustion) {
}

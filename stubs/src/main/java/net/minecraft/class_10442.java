// Stand-in for Minecraft's ItemModelManager (intermediary class_10442): fills an item's render state from its model
// definition, assets/<ns>/items/<name>.json; a model of type minecraft:empty adds no layer, any other one plain layer.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class class_10442 {
	public void method_65596(class_10444 renderState, class_1799 stack, class_811 displayContext, class_1937 world, class_11566 heldItemContext, int seed) {
		renderState.clear(displayContext);
		if (stack.method_7960()) return;
		class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
		try (InputStream in = class_10442.class.getClassLoader().getResourceAsStream("assets/" + id.method_12836() + "/items/" + id.method_12832() + ".json")) {
			if (in == null) return;
			String type = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("model").get("type").getAsString();
			if (!type.equals("minecraft:empty")) renderState.method_65601();
		} catch (Exception e) { throw new IllegalStateException("Bad item model definition for " + id, e); }
	}
}

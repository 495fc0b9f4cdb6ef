/*
 * Adds a special-renderer layer to the item model that method_65596 resolves for the UFO's items.
 * At the end of that method, getRenderer maps the stack to one of seven UFOItemSpecialRenderer
 * instances. When one matches, a new layer drawn by that renderer is appended; any other stack is
 * left as resolved.
 */
package com.garnorio.ufo.mixin.client;

import com.garnorio.ufo.client.render.UFOItemSpecialRenderer;
import com.garnorio.ufo.registry.ModItems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10442;
import net.minecraft.class_10444;
import net.minecraft.class_11566;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_811;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_10442.class)
public abstract class ItemModelResolverMixin {
    @Inject(method = "method_65596", at = @At("TAIL"))
    private void ufo$appendObjItemModel(
            class_10444 output,
            class_1799 stack,
            class_811 displayContext,
            @Nullable class_1937 level,
            @Nullable class_11566 owner,
            int seed,
            CallbackInfo ci
    ) {
        UFOItemSpecialRenderer renderer = getRenderer(stack);
        // Stacks with no matching renderer return here, leaving output as method_65596 built it.
        if (renderer == null) {
            return;
        }

        // The renderer is passed to output before a layer is taken from method_65601 and
        // configured.
        output.method_70946(renderer);
        class_10444.class_10446 layer = output.method_65601();
        layer.method_67996(true);
        // Extents are supplied lazily and computed for the displayContext captured here, so each
        // display context can report its own bounds.
        layer.method_67995(() -> renderer.getExtentArray(displayContext));
        layer.method_65617(renderer, null);
    }

    private static UFOItemSpecialRenderer getRenderer(class_1799 stack) {
        // Checks run in order and the first matching item wins; a null return means no extra layer
        // is added.
        if (stack.method_31574(ModItems.UFO_BODY_SECTION)) {
            return UFOItemSpecialRenderer.BODY_SECTION;
        }
        if (stack.method_31574(ModItems.UFO_LIGHT_CORE)) {
            return UFOItemSpecialRenderer.LIGHT_CORE;
        }
        if (stack.method_31574(ModItems.UFO_GLASS_DOME)) {
            return UFOItemSpecialRenderer.GLASS_DOME;
        }
        if (stack.method_31574(ModItems.UFO_CHASSIS)) {
            return UFOItemSpecialRenderer.CHASSIS;
        }
        if (stack.method_31574(ModItems.UFO_ITEM)) {
            return UFOItemSpecialRenderer.UFO;
        }
        if (stack.method_31574(ModItems.UFO_ARMED_ITEM)) {
            return UFOItemSpecialRenderer.UFO_ARMED;
        }
        if (stack.method_31574(ModItems.UFO_WEAPON_MODULE)) {
            return UFOItemSpecialRenderer.WEAPON;
        }
        return null;
    }
}

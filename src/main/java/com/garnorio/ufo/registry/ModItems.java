/*
 * Registers seven items as soon as the class's static fields initialize, all through one helper
 * that derives a key from a name and binds it into the settings. A creative tab listing every item
 * is also built during that initialization. Its key is created in the same pass, but the tab
 * enters the registry only when initialize runs.
 */
package com.garnorio.ufo.registry;

import com.garnorio.ufo.UFOMod;
import com.garnorio.ufo.item.UFOItem;

import java.util.function.Function;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/** Items del mod y su pestaña creativa. */
public final class ModItems {
    private ModItems() {}

    /**
     * The key is set on the settings before the factory gets them, so each item is built with
     * settings that already carry its own key. The factory form lets the two ship items pass a
     * boolean to UFOItem, while plain parts use the class_1792 constructor.
     */
    private static class_1792 register(String name, Function<class_1792.class_1793, class_1792> factory, class_1792.class_1793 settings) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, UFOMod.id(name));
        return class_2378.method_39197(class_7923.field_41178, key, factory.apply(settings.method_63686(key)));
    }

    /**
     * The four part items use default settings, while the ships and the weapon module also pass 1
     * to method_7889.
     */
    public static final class_1792 UFO_BODY_SECTION = register("ufo_body_section", class_1792::new, new class_1792.class_1793());

    public static final class_1792 UFO_LIGHT_CORE = register("ufo_light_core", class_1792::new, new class_1792.class_1793());

    public static final class_1792 UFO_GLASS_DOME = register("ufo_glass_dome", class_1792::new, new class_1792.class_1793());

    public static final class_1792 UFO_CHASSIS = register("ufo_chassis", class_1792::new, new class_1792.class_1793());

    /** Nave sin armamento. */
    public static final class_1792 UFO_ITEM = register("ufo", settings -> new UFOItem(settings, false),
            new class_1792.class_1793().method_7889(1));

    /** Nave armada. */
    public static final class_1792 UFO_ARMED_ITEM = register("ufo_armed", settings -> new UFOItem(settings, true),
            new class_1792.class_1793().method_7889(1));

    public static final class_1792 UFO_WEAPON_MODULE = register("ufo_weapon_module", class_1792::new,
            new class_1792.class_1793().method_7889(1));

    /** Clave del grupo en el registro de pestañas creativas. */
    public static final class_5321<class_1761> UFO_CREATIVE_TAB_KEY =
            class_5321.method_29179(class_7923.field_44687.method_46765(), UFOMod.id("creative_tab"));

    /** Pestaña creativa del mod con todos sus items. */
    public static final class_1761 UFO_CREATIVE_TAB = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(ModItems.UFO_ITEM))
            .method_47321(class_2561.method_43471("itemGroup.ufo"))
            .method_47317((params, output) -> {
                // Entries appear in the order they are added here: the four parts, then the
                // unarmed and armed ships, then the weapon module. A new item shows in the tab
                // only if it is also added to this list.
                output.method_45421(UFO_BODY_SECTION);
                output.method_45421(UFO_LIGHT_CORE);
                output.method_45421(UFO_GLASS_DOME);
                output.method_45421(UFO_CHASSIS);
                output.method_45421(UFO_ITEM);
                output.method_45421(UFO_ARMED_ITEM);
                output.method_45421(UFO_WEAPON_MODULE);
            })
            .method_47324();

    /**
     * Unlike the items, the tab is not registered during static initialization, so it reaches the
     * registry only after this method is called.
     */
    public static void initialize() {
        class_2378.method_39197(class_7923.field_44687, UFO_CREATIVE_TAB_KEY, UFO_CREATIVE_TAB);
        UFOMod.LOGGER.info("Registrando items y pestaña creativa de UFO Mod.");
    }
}

/*
 * Draws the UFO's item forms from shared OBJ meshes, with each of seven fixed instances holding
 * one Variant that picks which meshes are submitted. A draw loads any missing mesh, pushes the
 * pose, places the model for the display context, submits the parts and pops the pose. Placement
 * scales by a factor chosen per context and per variant, then moves the centre of the variant's
 * bounds onto a per-context offset. The same bounds and scale also give the symmetric extents
 * reported through method_72175.
 */
package com.garnorio.ufo.client.render;

import com.garnorio.ufo.UFOMod;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10508;
import net.minecraft.class_11659;
import net.minecraft.class_12249;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_7833;
import net.minecraft.class_811;

import org.joml.Vector3f;
import org.joml.Vector3fc;

@Environment(EnvType.CLIENT)
public final class UFOItemSpecialRenderer implements class_10508 {
	/**
	 * A new constant needs a case in getVariantBounds and in getScale's first inner switch,
	 * because those switch expressions have no default and must cover every constant.
	 */
	@Environment(EnvType.CLIENT)
	public enum Variant {
		BODY_SECTION,
		LIGHT_CORE,
		GLASS_DOME,
		CHASSIS,
		UFO,
		UFO_ARMED,
		WEAPON
	}

	/**
	 * One shared instance per variant, and the constructor is private, so these seven are the only
	 * instances.
	 */
	public static final UFOItemSpecialRenderer BODY_SECTION = new UFOItemSpecialRenderer(Variant.BODY_SECTION);
	public static final UFOItemSpecialRenderer LIGHT_CORE = new UFOItemSpecialRenderer(Variant.LIGHT_CORE);
	public static final UFOItemSpecialRenderer GLASS_DOME = new UFOItemSpecialRenderer(Variant.GLASS_DOME);
	public static final UFOItemSpecialRenderer CHASSIS = new UFOItemSpecialRenderer(Variant.CHASSIS);
	public static final UFOItemSpecialRenderer UFO = new UFOItemSpecialRenderer(Variant.UFO);
	public static final UFOItemSpecialRenderer UFO_ARMED = new UFOItemSpecialRenderer(Variant.UFO_ARMED);
	public static final UFOItemSpecialRenderer WEAPON = new UFOItemSpecialRenderer(Variant.WEAPON);

	private static final class_2960 BODY_OBJ = UFOMod.id("models/mesh/body.obj");
	private static final class_2960 GLASS_OBJ = UFOMod.id("models/mesh/glass.obj");
	private static final class_2960 ROTOR_OBJ = UFOMod.id("models/mesh/rotor.obj");
	private static final class_2960 GUN_OBJ = UFOMod.id("models/mesh/gun.obj");
	private static final class_2960 BODY_TEXTURE = UFOMod.id("textures/entity/ufo/body.png");
	private static final class_2960 GLASS_TEXTURE = UFOMod.id("textures/entity/ufo/glass.png");
	private static final class_2960 ROTOR_TEXTURE = UFOMod.id("textures/entity/ufo/rotor.png");
	private static final class_2960 LIGHT_TEXTURE = UFOMod.id("textures/entity/ufo/light.png");
	private static final class_2960 GUN_TEXTURE = UFOMod.id("textures/entity/ufo/gun.png");

	/**
	 * Height in mesh units where the body is cut. The same value drives both the drawn upper half
	 * and the bounds used to centre it, so the two stay aligned.
	 */
	private static final float BODY_SECTION_SPLIT_Y = 0.30F;

	/**
	 * Static and shared by all instances, loaded by ensureMeshesLoaded. A mesh whose load returns
	 * null stays null, and its submit helper skips it.
	 */
	private static ObjMesh body;
	private static ObjMesh glass;
	private static ObjMesh rotor;
	private static ObjMesh gun;

	private final Variant variant;

	private UFOItemSpecialRenderer(Variant variant) {
		this.variant = variant;
	}

	@Override
	public void method_65699(class_811 type, class_4587 poseStack, class_11659 collector, int light, int overlay, boolean hasFoil, int outlineColor) {
		ensureMeshesLoaded();
		poseStack.method_22903();
		applyItemTransform(type, poseStack, this.variant);
		switch (this.variant) {
			case BODY_SECTION -> submitBodySection(collector, poseStack, light, overlay);
			case LIGHT_CORE -> submitRotor(collector, poseStack, light, overlay);
			// Only the dome variant draws the glass translucently, with alpha 220 of 255. The full
			// UFO variants below draw the same glass mesh as solid.
			case GLASS_DOME -> submitTranslucent(collector, poseStack, glass, GLASS_TEXTURE, light, overlay, 220);
			case CHASSIS -> {
				submitSolid(collector, poseStack, body, BODY_TEXTURE, light, overlay);
				submitRotor(collector, poseStack, light, overlay);
			}
			case UFO -> {
				submitSolid(collector, poseStack, body, BODY_TEXTURE, light, overlay);
				submitSolid(collector, poseStack, glass, GLASS_TEXTURE, light, overlay);
				submitRotor(collector, poseStack, light, overlay);
			}
			case UFO_ARMED -> {
				submitSolid(collector, poseStack, body, BODY_TEXTURE, light, overlay);
				submitSolid(collector, poseStack, glass, GLASS_TEXTURE, light, overlay);
				submitRotor(collector, poseStack, light, overlay);
				submitSolid(collector, poseStack, gun, GUN_TEXTURE, light, overlay);
			}
			case WEAPON -> submitSolid(collector, poseStack, gun, GUN_TEXTURE, light, overlay);
		}
		poseStack.method_22909();
	}

	/**
	 * Applies a per-context translation and rotations, then the scale, then a shift by the
	 * negative bounds centre. Because the shift comes last it is in mesh units, so the bounds
	 * centre lands exactly on the context offset; for field_4318 the centre maps to (0.5, 0.5,
	 * 0.5). A context with no case gets no offset or rotation, only scaling and centring.
	 */
	private static void applyItemTransform(class_811 type, class_4587 poseStack, Variant variant) {
		float scale = getScale(type, variant);
		switch (type) {
			case field_4317 -> {
				poseStack.method_46416(0.5F, 0.5F, 0.0F);
				poseStack.method_22907(class_7833.field_40714.rotationDegrees(24.0F));
				poseStack.method_22907(class_7833.field_40716.rotationDegrees(-38.0F));
			}
			case field_4322 -> {
				poseStack.method_46416(1.8F, 0.42F, -0.27F);
				poseStack.method_22907(class_7833.field_40714.rotationDegrees(10.0F));
				poseStack.method_22907(class_7833.field_40716.rotationDegrees(-38.0F));
				poseStack.method_22907(class_7833.field_40718.rotationDegrees(8.0F));
			}
			case field_4321 -> {
				poseStack.method_46416(-0.78F, 0.42F, -0.27F);
				poseStack.method_22907(class_7833.field_40714.rotationDegrees(10.0F));
				poseStack.method_22907(class_7833.field_40716.rotationDegrees(38.0F));
				poseStack.method_22907(class_7833.field_40718.rotationDegrees(-8.0F));
			}
			case field_4320 -> {
				poseStack.method_46416(0.5F, 0.6F, 0.5F);
				poseStack.method_22907(class_7833.field_40714.rotationDegrees(-8.0F));
				poseStack.method_22907(class_7833.field_40716.rotationDegrees(-55.0F));
				poseStack.method_22907(class_7833.field_40718.rotationDegrees(10.0F));
			}
			case field_4323 -> {
				poseStack.method_46416(-0.5F, 0.6F, 0.5F);
				poseStack.method_22907(class_7833.field_40714.rotationDegrees(-8.0F));
				poseStack.method_22907(class_7833.field_40716.rotationDegrees(55.0F));
				poseStack.method_22907(class_7833.field_40718.rotationDegrees(-10.0F));
			}
			case field_4318 -> poseStack.method_46416(0.5F, 0.5F, 0.5F);
			case field_61988, field_4319 -> {
				poseStack.method_46416(0.5F, 0.5F, 0.0F);
				poseStack.method_22907(class_7833.field_40714.rotationDegrees(20.0F));
				poseStack.method_22907(class_7833.field_40716.rotationDegrees(-35.0F));
			}
			case field_4316 -> poseStack.method_46416(0.0F, 0.36F, 0.0F);
			default -> {
			}
		}
		poseStack.method_22905(scale, scale, scale);
		ObjMesh.Bounds bounds = getVariantBounds(variant);
		poseStack.method_46416(-bounds.centerX(), -bounds.centerY(), -bounds.centerZ());
	}

	/**
	 * Combined variants take the union of their parts' boxes. The body section uses only the part
	 * above BODY_SECTION_SPLIT_Y, which matches what submitBodySection draws.
	 */
	private static ObjMesh.Bounds getVariantBounds(Variant variant) {
		ensureMeshesLoaded();
		return switch (variant) {
			case BODY_SECTION -> body.getUpperHalfBounds(BODY_SECTION_SPLIT_Y);
			case LIGHT_CORE -> rotor.getBounds();
			case GLASS_DOME -> glass.getBounds();
			case CHASSIS -> body.getBounds().union(rotor.getBounds());
			case UFO -> body.getBounds().union(glass.getBounds()).union(rotor.getBounds());
			case UFO_ARMED -> body.getBounds().union(glass.getBounds()).union(rotor.getBounds()).union(gun.getBounds());
			case WEAPON -> gun.getBounds();
		};
	}

	/**
	 * The factor is chosen first by context, then by variant where that context tells them apart.
	 * For example, field_4317 with UFO gives 0.033, field_4322 with CHASSIS falls to its inner
	 * default of 0.096, and any context without a case gives 0.034.
	 */
	private static float getScale(class_811 type, Variant variant) {
		return switch (type) {
			case field_4317 -> switch (variant) {
				case BODY_SECTION -> 0.039F;
				case LIGHT_CORE -> 0.035F;
				case GLASS_DOME -> 0.043F;
				case CHASSIS -> 0.036F;
				case UFO, UFO_ARMED -> 0.033F;
				case WEAPON -> 0.037F;
			};
			case field_4322, field_4321 -> switch (variant) {
				case LIGHT_CORE -> 0.094F;
				case GLASS_DOME -> 0.098F;
				case WEAPON -> 0.102F;
				default -> 0.096F;
			};
			case field_4320, field_4323 -> switch (variant) {
				case LIGHT_CORE -> 0.05F;
				case GLASS_DOME -> 0.05F;
				case WEAPON -> 0.052F;
				default -> 0.049F;
			};
			case field_4318 -> switch (variant) {
				case LIGHT_CORE -> 0.032F;
				case WEAPON -> 0.034F;
				default -> 0.031F;
			};
			case field_61988, field_4319 -> 0.034F;
			case field_4316 -> 0.03F;
			default -> 0.034F;
		};
	}

	private static void submitBodySection(class_11659 collector, class_4587 poseStack, int light, int overlay) {
		if (body == null) {
			return;
		}
		collector.method_73483(poseStack, class_12249.method_75994(BODY_TEXTURE),
				(pose, consumer) -> body.renderUpperHalf(pose, consumer, light, overlay, 255, 255, 255, 255, BODY_SECTION_SPLIT_Y));
	}

	/**
	 * Splits the rotor into two submissions by material name, compared case-insensitively.
	 * Materials not named Luz use the rotor texture and the given light, while Luz uses its own
	 * texture at the full-bright value. The two predicates are complements, so no name passes both
	 * or neither.
	 */
	private static void submitRotor(class_11659 collector, class_4587 poseStack, int light, int overlay) {
		if (rotor == null) {
			return;
		}
		collector.method_73483(poseStack, class_12249.method_75994(ROTOR_TEXTURE),
				(pose, consumer) -> rotor.render(pose, consumer, light, overlay, 255, 255, 255, 255, material -> !material.equalsIgnoreCase("Luz")));
		// Light material is drawn full-bright (15728880) with its own texture
		collector.method_73483(poseStack, class_12249.method_75994(LIGHT_TEXTURE),
				(pose, consumer) -> rotor.render(pose, consumer, 15728880, overlay, 255, 255, 255, 255, material -> material.equalsIgnoreCase("Luz")));
	}

	/**
	 * Submits every face of the mesh with one texture, all four colour arguments at 255 and the
	 * caller's light, and returns early on a null mesh.
	 */
	private static void submitSolid(class_11659 collector, class_4587 poseStack, ObjMesh mesh, class_2960 texture, int light, int overlay) {
		if (mesh == null) {
			return;
		}
		collector.method_73483(poseStack, class_12249.method_75994(texture),
				(pose, consumer) -> mesh.renderAll(pose, consumer, light, overlay, 255, 255, 255, 255));
	}

	/**
	 * Works like submitSolid but goes through the other render-type factory and passes the
	 * caller's alpha as the fourth colour argument.
	 */
	private static void submitTranslucent(class_11659 collector, class_4587 poseStack, ObjMesh mesh, class_2960 texture, int light, int overlay, int alpha) {
		if (mesh == null) {
			return;
		}
		collector.method_73483(poseStack, class_12249.method_76000(texture),
				(pose, consumer) -> mesh.renderAll(pose, consumer, light, overlay, 255, 255, 255, alpha));
	}

	/**
	 * Each mesh is checked and loaded on its own, so one failed load does not block the others,
	 * and a failed one is tried again on the next call.
	 */
	private static void ensureMeshesLoaded() {
		if (body == null) {
			body = ObjMesh.load(BODY_OBJ);
		}
		if (glass == null) {
			glass = ObjMesh.load(GLASS_OBJ);
		}
		if (rotor == null) {
			rotor = ObjMesh.load(ROTOR_OBJ);
		}
		if (gun == null) {
			gun = ObjMesh.load(GUN_OBJ);
		}
	}

	/**
	 * Returns two opposite corners of a box centred on the origin, each half the scaled bounds
	 * size along every axis. For example, a size X of 20 mesh units at scale 0.031 gives hx = 20 ×
	 * 0.031 × 0.5 = 0.31, so x spans −0.31 to 0.31. Context offsets and rotations are not applied.
	 */
	public Vector3fc[] getExtentArray(class_811 type) {
		ensureMeshesLoaded();
		ObjMesh.Bounds bounds = getVariantBounds(this.variant);
		float scale = getScale(type, this.variant);
		float hx = bounds.sizeX() * scale * 0.5F;
		float hy = bounds.sizeY() * scale * 0.5F;
		float hz = bounds.sizeZ() * scale * 0.5F;
		return new Vector3fc[]{new Vector3f(-hx, -hy, -hz), new Vector3f(hx, hy, hz)};
	}

	/**
	 * Reports the extents for the field_4318 context only, one corner per accept call, with the
	 * minimum corner first.
	 */
	@Override
	public void method_72175(Consumer<Vector3fc> output) {
		for (Vector3fc extent : getExtentArray(class_811.field_4318)) {
			output.accept(extent);
		}
	}
}

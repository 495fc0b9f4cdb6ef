/*
 * Shows a settings screen with two sliders for the third-person camera distance and height and a
 * Done button, all backed by static UFOClientConfig values. method_25426 converts the stored
 * values into 0..1 slider positions. Each slider writes its mapped value back into the config as
 * it moves. Closing saves the config and returns to the screen this one was opened from.
 */
package com.garnorio.ufo.client.screen;

import com.garnorio.ufo.client.UFOClientConfig;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class UFOCameraSettingsScreen extends class_437 {
    private final class_437 parent;

    public UFOCameraSettingsScreen(class_437 parent) {
        super(class_2561.method_43471("screen.ufo.camera.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int centerX = field_22789 / 2;
        int centerY = field_22790 / 2;

        // normalize turns a stored value into a slider position; with a range of 2 to 10, a value
        // of 6 gives 0.5.
        double distanceNormalized = normalize(UFOClientConfig.getThirdPersonDistance(), UFOClientConfig.MIN_CAMERA_DISTANCE, UFOClientConfig.MAX_CAMERA_DISTANCE);
        double heightNormalized = normalize(UFOClientConfig.getThirdPersonHeight(), UFOClientConfig.MIN_CAMERA_HEIGHT, UFOClientConfig.MAX_CAMERA_HEIGHT);

        // The three 220-wide widgets are centered horizontally, at 45 and 10 above the middle and
        // 35 below it.
        method_37063(new CameraDistanceSlider(centerX - 110, centerY - 45, 220, 20, distanceNormalized));
        method_37063(new CameraHeightSlider(centerX - 110, centerY - 10, 220, 20, heightNormalized));

        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> method_25419())
                .method_46434(centerX - 110, centerY + 35, 220, 20)
                .method_46431());
    }

    @Override
    public void method_25419() {
        // The save runs on every close that reaches method_25419, including the Done button; if
        // field_22787 is null, the parent screen is not reopened.
        UFOClientConfig.save();
        if (field_22787 != null) {
            field_22787.method_1507(parent);
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    private static double normalize(float value, float min, float max) {
        return (value - min) / (max - min);
    }

    @Environment(EnvType.CLIENT)
    private static class CameraDistanceSlider extends class_357 {
        CameraDistanceSlider(int x, int y, int width, int height, double value) {
            super(x, y, width, height, class_2561.method_43473(), value);
            // Called here so the label shows the starting value before the slider is first moved.
            method_25346();
        }

        @Override
        protected void method_25346() {
            // The label reads the config getter rather than the slider position, so after
            // method_25344 it shows whatever the setter stored.
            method_25355(class_2561.method_43470(String.format(Locale.ROOT, "Distancia tercera persona: %.1f bloques", UFOClientConfig.getThirdPersonDistance())));
        }

        @Override
        protected void method_25344() {
            // Inverse of normalize: position 0 stores the minimum, 1 stores the maximum, and 0.25
            // stores a point a quarter of the way between them.
            UFOClientConfig.setThirdPersonDistance(UFOClientConfig.MIN_CAMERA_DISTANCE
                    + (float) field_22753 * (UFOClientConfig.MAX_CAMERA_DISTANCE - UFOClientConfig.MIN_CAMERA_DISTANCE));
            method_25346();
        }
    }

    @Environment(EnvType.CLIENT)
    private static class CameraHeightSlider extends class_357 {
        CameraHeightSlider(int x, int y, int width, int height, double value) {
            super(x, y, width, height, class_2561.method_43473(), value);
            method_25346();
        }

        @Override
        protected void method_25346() {
            method_25355(class_2561.method_43470(String.format(Locale.ROOT, "Altura tercera persona: %.1f bloques", UFOClientConfig.getThirdPersonHeight())));
        }

        @Override
        protected void method_25344() {
            // Same mapping as the distance slider, using the height bounds instead.
            UFOClientConfig.setThirdPersonHeight(UFOClientConfig.MIN_CAMERA_HEIGHT
                    + (float) field_22753 * (UFOClientConfig.MAX_CAMERA_HEIGHT - UFOClientConfig.MIN_CAMERA_HEIGHT));
            method_25346();
        }
    }
}

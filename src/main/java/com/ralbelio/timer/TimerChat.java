/*
 * Builds a chat line for timer feedback. The bracketed prefix is colored letter by letter from the
 * state's color name, each letter brightened or dimmed by a sine wave, and the body follows in
 * plain white. The wave is read from the clock once per call, so each message keeps the pattern of
 * the moment it was built.
 */
package com.ralbelio.timer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5250;
import net.minecraft.class_5251;

@Environment(EnvType.CLIENT)
public final class TimerChat {

    private static final String PREFIX = "[VitoCore]";

    private TimerChat() {
    }

    public static class_2561 message(TimerState state, String body) {
        class_5250 text = class_2561.method_43473();

        // Dividing by 333.33 makes the phase advance by 3 radians per 1000 units of the
        // class_156.method_658 value.
        float time = (float) (class_156.method_658() / 333.33);

        int[] rgb = getRgbFromName(state.getColor());

        // Prefix letters pulse in brightness along a sine wave
        for (int i = 0; i < PREFIX.length(); i++) {
            char c = PREFIX.charAt(i);

            // Subtracting i * 0.5 puts each letter half a radian behind the one before, so the
            // bright spot walks along the prefix.
            float wave = (float) Math.sin(time - i * 0.5f);
            // Maps the wave's -1..1 onto 0.45..1.0. For example, wave 0 gives 0.725, which turns
            // gold (255, 170, 0) into (184, 123, 0).
            float intensity = 0.45f + ((wave + 1f) / 2f) * 0.55f;

            int r = (int) (rgb[0] * intensity);
            int g = (int) (rgb[1] * intensity);
            int b = (int) (rgb[2] * intensity);

            // Every channel stays at or below 255, so the shifted bytes never overlap: (184, 123,
            // 0) packs to 0xB87B00.
            int colorInt = (r << 16) | (g << 8) | b;

            text.method_10852(
                    class_2561.method_43470(String.valueOf(c))
                            .method_10862(
                                    class_2583.field_24360
                                            .method_27703(class_5251.method_27717(colorInt))
                                            .method_10982(true)
                            )
            );
        }

        text.method_10852(class_2561.method_43470(" " + body)
                .method_10862(
                        class_2583.field_24360.method_27703(class_5251.method_27717(0xFFFFFF))
                )
        );

        return text;
    }

    /**
     * Matching ignores case, and any unknown name falls back to white. A null name throws on
     * toLowerCase.
     */
    private static int[] getRgbFromName(String name) {
        return switch (name.toLowerCase()) {
            case "black" -> new int[]{0, 0, 0};
            case "dark_blue" -> new int[]{0, 0, 170};
            case "dark_green" -> new int[]{0, 170, 0};
            case "dark_aqua" -> new int[]{0, 170, 170};
            case "dark_red" -> new int[]{170, 0, 0};
            case "dark_purple" -> new int[]{170, 0, 170};
            case "gold" -> new int[]{255, 170, 0};
            case "gray" -> new int[]{170, 170, 170};
            case "dark_gray" -> new int[]{85, 85, 85};
            case "blue" -> new int[]{85, 85, 255};
            case "green" -> new int[]{85, 255, 85};
            case "aqua" -> new int[]{85, 255, 255};
            case "red" -> new int[]{255, 85, 85};
            case "light_purple" -> new int[]{255, 85, 255};
            case "yellow" -> new int[]{255, 255, 85};
            case "white" -> new int[]{255, 255, 255};
            default -> new int[]{255, 255, 255};
        };
    }
}

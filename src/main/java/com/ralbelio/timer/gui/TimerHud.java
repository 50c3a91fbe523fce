/*
 * Rebuilds a HUD text line from the current timer state on every client tick, showing a stopped or
 * paused label, or the elapsed time while the timer runs. Each character gets the state's color,
 * brightened or dimmed by a sine wave over the clock, so the line pulses as it is rebuilt. The
 * color table here matches the one in TimerChat, so a change to one must be made in both.
 */
package com.ralbelio.timer.gui;

import com.ralbelio.timer.TimerModClient;
import com.ralbelio.timer.TimerState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5250;
import net.minecraft.class_5251;

@Environment(EnvType.CLIENT)
public class TimerHud {

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Nothing is shown while client.field_1724 is null.
            if (client.field_1724 == null) return;

            TimerState state = TimerModClient.getTimerManager().getState();
            String timeString;

            // Zero seconds while not running shows the stopped label, and any other count while
            // not running shows paused. So reset and stop differ on screen only by whether seconds
            // is zero.
            if (state.getSeconds() == 0 && !state.isRunning()) {
                timeString = state.getLanguage().equals("en") ? "Timer Stopped" : "Timer Gestoppt";
            } else if (!state.isRunning()) {
                timeString = state.getLanguage().equals("en") ? "Timer Paused" : "Timer Pausiert";
            } else {
                timeString = formatTime(state.getSeconds());
            }


            // Same clock scaling and half-radian letter offset as the chat prefix, so both pulse
            // at the same rate.
            float time = (float) (class_156.method_658() / 333.33);
            int[] rgb = getRgbFromName(state.getColor());

            class_5250 text = class_2561.method_43473();

            // Each character pulses in brightness along a sine wave
            for (int i = 0; i < timeString.length(); i++) {
                char c = timeString.charAt(i);

                float wave = (float) Math.sin(time - i * 0.5f);
                float intensity = 0.45f + ((wave + 1f) / 2f) * 0.55f;

                int r = (int) (rgb[0] * intensity);
                int g = (int) (rgb[1] * intensity);
                int b = (int) (rgb[2] * intensity);

                // Intensity is at most 1, so each channel fits in its byte before packing.
                int colorInt = (r << 16) | (g << 8) | b;

                class_5250 charText = class_2561.method_43470(String.valueOf(c))
                        .method_10862(
                                class_2583.field_24360
                                        .method_27703(class_5251.method_27717(colorInt))
                                        .method_10982(true)
                        );
                text.method_10852(charText);
            }

            // The whole line is rebuilt and passed again on every tick, which is what makes the
            // pulse move.
            client.field_1705.method_1758(text, false);
        });
    }

    /**
     * Splits seconds into days, hours, minutes and seconds and drops leading zero units. For
     * example, 90061 gives "1d 1h 1m 1s", 3725 gives "1h 2m 5s" and 59 gives "0m 59s". Inner zeros
     * stay, so 86400 gives "1d 0h 0m 0s".
     */
    private static String formatTime(int totalSeconds) {
        int d = totalSeconds / (24 * 3600);
        int h = (totalSeconds % (24 * 3600)) / 3600;
        int m = (totalSeconds % 3600) / 60;
        int s = totalSeconds % 60;

        if (d > 0) return d + "d " + h + "h " + m + "m " + s + "s";
        else if (h > 0) return h + "h " + m + "m " + s + "s";
        else return m + "m " + s + "s";
    }

    /**
     * Ignores case; unknown names fall back to white.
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

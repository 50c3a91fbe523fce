package com.ralbelio.timer.gui;

import com.ralbelio.timer.TimerModClient;
import com.ralbelio.timer.TimerState;
import com.ralbelio.timer.command.TimerCommand;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Opened from Mod Menu; the only place where the player picks the language of the messages.
 */
@Environment(EnvType.CLIENT)
public class TimerConfigScreen extends class_437 {
    private final class_437 parent;

    public TimerConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Timer"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // The open world's timer; outside a world it is a fresh state that has no file to go to.
        TimerState state = TimerModClient.getTimerManager().getState();
        // Anything other than "en" counts as German here, and a press on the language button turns
        // it into "en".
        boolean en = state.getLanguage().equals("en");
        int x = this.field_22789 / 2 - 100;

        // Each press rebuilds the buttons, so every label shows the new value in the new language.
        method_37063(class_4185.method_46430(
                class_2561.method_43470(en ? "Language: English" : "Sprache: Deutsch"),
                button -> {
                    // en is fixed when the buttons are built; the rebuild below picks up the new
                    // value.
                    state.setLanguage(en ? "de" : "en");
                    method_41843();
                }).method_46434(x, 40, 200, 20).method_46431());

        method_37063(class_4185.method_46430(
                class_2561.method_43470((en ? "Timer color: " : "Timer Farbe: ") + state.getColor()),
                button -> {
                    // A name the list doesn't know steps to its first name.
                    int next = TimerCommand.COLORS.indexOf(state.getColor()) + 1;
                    // The modulo wraps the last color back to the first.
                    state.setColor(TimerCommand.COLORS.get(next % TimerCommand.COLORS.size()));
                    method_41843();
                }).method_46434(x, 70, 200, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470(en ? "Done" : "Fertig"), button -> {
            // This screen writes the file only when Done is pressed.
            TimerModClient.getTimerManager().saveState();
            // Back to the screen that opened this one, such as Mod Menu's list.
            this.field_22787.method_1507(parent);
        }).method_46434(x, 110, 200, 20).method_46431());
    }
}

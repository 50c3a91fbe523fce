package com.ralbelio.timer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The timer of one world or server, stored by Gson as that world's JSON file; a field missing
 * from the file keeps the default below.
 */
@Environment(EnvType.CLIENT)
public class TimerState {
    /**
     * Whole seconds counted; the tests expect start and reset to set it to 0 and stop to keep it.
     */
    private int seconds = 0;
    private boolean running = false;
    /**
     * Expected to be a name in TimerCommand.COLORS; the config screen moves any other name to the
     * list's first.
     */
    private String color = "gold";
    /**
     * Only "en" means English; any other value shows German.
     */
    private String language = "en";

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}

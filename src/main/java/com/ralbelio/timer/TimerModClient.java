/*
 * Client entry point: creates the shared TimerManager and registers its handlers, then the /timer
 * command and the HUD, which reach the manager through getTimerManager.
 */
package com.ralbelio.timer;

import com.ralbelio.timer.command.TimerCommand;
import com.ralbelio.timer.gui.TimerHud;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class TimerModClient implements ClientModInitializer {

    /**
     * Null until onInitializeClient runs.
     */
    private static TimerManager timerManager;

    @Override
    public void onInitializeClient() {
        timerManager = new TimerManager();

        timerManager.init();

        TimerCommand.register();

        TimerHud.register();
    }

    public static TimerManager getTimerManager() {
        return timerManager;
    }
}

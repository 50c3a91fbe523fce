/*
 * Hands Mod Menu a factory for the timer's settings screen, so the config can be opened from Mod
 * Menu's mod list.
 */
package com.ralbelio.timer;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;
import com.ralbelio.timer.gui.TimerConfigScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return TimerConfigScreen::new;
    }
}

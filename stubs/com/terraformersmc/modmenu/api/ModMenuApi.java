// Stand-in for Mod Menu, not part of the mod.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}

// Stand-in for Minecraft, not part of the mod. The in-game HUD keeps the action bar text and the chat
// lines that nothing has shown yet.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_329 {
    public class_2561 overlay;
    public final List<class_2561> chat = new ArrayList<>();

    public void method_1758(class_2561 message, boolean tinted) {
        // Ignores tinted, unlike Minecraft.
        overlay = message;
    }
}

// Stand-in for Minecraft, not part of the mod. A screen is its title and its buttons.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    private final class_2561 field_22785;
    private final List<class_4185> buttons = new ArrayList<>();
    protected class_310 field_22787;
    protected int field_22789;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public class_2561 method_25440() {
        return field_22785;
    }

    public List<class_4185> buttons() {
        return buttons;
    }

    // Called when the client opens the screen.
    public void method_25423(class_310 client, int width, int height) {
        // Height is ignored; Minecraft stores it.
        field_22787 = client;
        field_22789 = width;
        method_41843();
    }

    protected void method_41843() {
        buttons.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_4185> T method_37063(T button) {
        buttons.add(button);
        return button;
    }
}

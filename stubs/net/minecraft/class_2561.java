// Stand-in for Minecraft, not part of the mod. Text is a literal with a style and appended siblings.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43473() {
        return new class_5250("");
    }

    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    String getString();

    /**
     * The text for a terminal: each style as 24-bit ANSI color and bold.
     */
    String toAnsi();
}

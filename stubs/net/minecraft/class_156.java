// Stand-in for Minecraft, not part of the mod.
package net.minecraft;

public class class_156 {
    public static long method_658() {
        return System.nanoTime() / 1_000_000L;
    }
}

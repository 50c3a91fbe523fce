// Stand-in for Minecraft, not part of the mod. A save's properties, reduced to the level name.
package net.minecraft;

public record class_5219(String method_150) {
}

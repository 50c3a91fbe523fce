// Stand-in for Minecraft, not part of the mod. The singleplayer server, reduced to its save properties.
package net.minecraft;

public record class_1132(class_5219 method_27728) {
}

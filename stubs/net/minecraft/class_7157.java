// Stand-in for Minecraft, not part of the mod. The registries are not modelled.
package net.minecraft;

public class class_7157 {
}

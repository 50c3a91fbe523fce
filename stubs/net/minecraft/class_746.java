// Stand-in for Minecraft, not part of the mod. The player is not modelled; being there is all the mod asks of it.
package net.minecraft;

public class class_746 {
}

// Stand-in for Minecraft, not part of the mod. A multiplayer server entry, reduced to its address.
package net.minecraft;

public class class_642 {
    public final String field_3761;

    public class_642(String address) {
        this.field_3761 = address;
    }
}

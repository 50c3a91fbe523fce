// Stand-in for Fabric API, not part of the mod.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

public final class ClientCommandManager {
    public static ArgumentBuilder<FabricClientCommandSource> literal(String name) {
        return new ArgumentBuilder<>(name, null);
    }

    /**
     * Takes only StringArgumentType, unlike Fabric's, which accepts any ArgumentType.
     */
    public static ArgumentBuilder<FabricClientCommandSource> argument(String name, StringArgumentType type) {
        return new ArgumentBuilder<>(name, type);
    }
}

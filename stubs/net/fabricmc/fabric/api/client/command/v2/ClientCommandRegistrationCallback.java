// Stand-in for Fabric API, not part of the mod.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_7157;

public interface ClientCommandRegistrationCallback {
    Event<ClientCommandRegistrationCallback> EVENT = new Event<>(listeners -> (dispatcher, registryAccess) -> {
        for (ClientCommandRegistrationCallback listener : listeners) listener.register(dispatcher, registryAccess);
    });

    void register(CommandDispatcher<FabricClientCommandSource> dispatcher, class_7157 registryAccess);
}

// Stand-in for Minecraft, not part of the mod. The client: what the mod reads, plus joining, leaving and
// ticking as the game does them, for the stand-in client in net.minecraft.client.main and the tests.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import java.io.File;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

public class class_310 {
    private static class_310 instance;

    public final File field_1697;
    public final class_329 field_1705 = new class_329();
    public class_746 field_1724;
    public class_437 field_1755;
    public CommandDispatcher<FabricClientCommandSource> commands;
    public boolean paused;
    private class_1132 server;
    private class_642 serverEntry;

    public class_310(File runDirectory) {
        this.field_1697 = runDirectory;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public boolean method_1542() {
        return server != null;
    }

    public class_1132 method_1576() {
        return server;
    }

    public class_642 method_1558() {
        return serverEntry;
    }

    public boolean method_1493() {
        return paused;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        // Fixed 427 by 240; Minecraft passes the window's scaled size.
        if (screen != null) screen.method_25423(this, 427, 240);
    }

    /**
     * Enters a singleplayer world (server set) or a multiplayer server (serverEntry set).
     */
    public void join(class_1132 server, class_642 serverEntry) {
        leave();
        this.server = server;
        this.serverEntry = serverEntry;
        field_1724 = new class_746();
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, this);
        // Client commands are registered anew into a fresh dispatcher on every join.
        commands = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(commands, new class_7157());
    }

    public void leave() {
        if (field_1724 == null) return;
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, this);
        server = null;
        serverEntry = null;
        field_1724 = null;
        commands = null;
        paused = false;
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}

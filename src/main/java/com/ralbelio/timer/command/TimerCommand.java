/*
 * Registers the client-side /timer command with start, stop, resume, reset and color subcommands.
 * Each branch fetches the current TimerState from the shared manager when it runs, changes it, and
 * saves it to the current file right away. It then answers in chat through TimerChat, so the
 * reply's prefix uses the state's color. The reply text is English when the language is "en" and
 * German for any other value.
 */
package com.ralbelio.timer.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.ralbelio.timer.TimerChat;
import com.ralbelio.timer.TimerModClient;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_7157;

@Environment(EnvType.CLIENT)
public class TimerCommand {

    // Same sixteen names the color lookup understands, in the order the config screen steps them.
    public static final List<String> COLORS = List.of(
            "black", "dark_blue", "dark_green", "dark_aqua",
            "dark_red", "dark_purple", "gold", "gray",
            "dark_gray", "blue", "green", "aqua",
            "red", "light_purple", "yellow", "white"
    );

    /**
     * Registration goes through Fabric's client command callback, which supplies the dispatcher.
     */
    public static void register() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> registerCommands(dispatcher, registryAccess));
    }

    /**
     * Each subcommand returns 1 for success. None of them checks whether the timer is already in
     * the wanted state, so stopping a stopped timer still saves and replies.
     */
    private static void registerCommands(CommandDispatcher<FabricClientCommandSource> dispatcher, class_7157 registryAccess) {
        dispatcher.register(
                ClientCommandManager.literal("timer")

                        .then(ClientCommandManager.literal("start")
                                .executes(context -> {
                                    // Fetched inside the handler because the manager replaces the
                                    // state on every join and disconnect.
                                    var state = TimerModClient.getTimerManager().getState();

                                    // Start always restarts from zero; resume keeps the count.
                                    state.setSeconds(0);
                                    state.setRunning(true);
                                    // Saved at once instead of waiting for the periodic autosave.
                                    // When no world or server file is chosen, saveState writes
                                    // nothing.
                                    TimerModClient.getTimerManager().saveState();

                                    // Any language value other than "en" gives the German reply;
                                    // every branch uses the same rule.
                                    context.getSource().sendFeedback(
                                            TimerChat.message(
                                                    state,
                                                    state.getLanguage().equals("en") ? "Timer Started" : "Timer Gestartet"
                                            )
                                    );
                                    return 1;
                                })
                        )

                        .then(ClientCommandManager.literal("stop")
                                .executes(context -> {
                                    var state = TimerModClient.getTimerManager().getState();
                                    // Seconds are left untouched, so a later resume continues from
                                    // here, and the HUD shows the paused label while seconds is
                                    // above zero.
                                    state.setRunning(false);
                                    TimerModClient.getTimerManager().saveState();

                                    context.getSource().sendFeedback(
                                            TimerChat.message(
                                                    state,
                                                    state.getLanguage().equals("en") ? "Timer Stopped" : "Timer Gestoppt"
                                            )
                                    );
                                    return 1;
                                })
                        )

                        .then(ClientCommandManager.literal("resume")
                                .executes(context -> {
                                    var state = TimerModClient.getTimerManager().getState();
                                    // Only the running flag changes; after a reset this starts
                                    // counting from zero.
                                    state.setRunning(true);
                                    TimerModClient.getTimerManager().saveState();

                                    context.getSource().sendFeedback(
                                            TimerChat.message(
                                                    state,
                                                    state.getLanguage().equals("en") ? "Timer Resumed" : "Timer Fortgesetzt"
                                            )
                                    );
                                    return 1;
                                })
                        )

                        .then(ClientCommandManager.literal("reset")
                                .executes(context -> {
                                    var state = TimerModClient.getTimerManager().getState();
                                    // Leaves the timer stopped at zero, which the HUD shows as the
                                    // stopped label rather than the paused one.
                                    state.setSeconds(0);
                                    state.setRunning(false);
                                    TimerModClient.getTimerManager().saveState();

                                    context.getSource().sendFeedback(
                                            TimerChat.message(
                                                    state,
                                                    state.getLanguage().equals("en") ? "Timer Reset" : "Timer Zurückgesetzt"
                                            )
                                    );
                                    return 1;
                                })
                        )

                        .then(ClientCommandManager.literal("color")
                                .then(ClientCommandManager.argument("colorName", StringArgumentType.word())
                                        .suggests((context, builder) -> {
                                            // These are suggestions only, so other words are still
                                            // accepted.
                                            for (String color : COLORS) builder.suggest(color);
                                            return builder.buildFuture();
                                        })
                                        .executes(context -> {
                                            // word() takes a single unquoted word, so names
                                            // containing spaces cannot be given.
                                            String colorName = StringArgumentType.getString(context, "colorName");
                                            var state = TimerModClient.getTimerManager().getState();

                                            // The name is stored exactly as typed. The color
                                            // lookups ignore case and show unknown names as white.
                                            state.setColor(colorName);
                                            TimerModClient.getTimerManager().saveState();

                                            // The message is built after setColor, so its prefix
                                            // already uses the new color.
                                            context.getSource().sendFeedback(
                                                    TimerChat.message(
                                                            state,
                                                            state.getLanguage().equals("en") ? "Timer color set to " + colorName : "Timer Farbe auf " + colorName + " gesetzt"
                                                    )
                                            );
                                            return 1;
                                        })
                                )
                        )
        );
    }

}

/*
 * Tests the timer mod end to end on a client made once over a temporary game directory: the mod's
 * client initializer runs once, then each test joins a world or server, runs commands, ticks or
 * presses screen buttons, and reads the timer state, chat, action bar or JSON files under
 * timer_configs. The timer manager is reached statically, so its state is shared across every test
 * and world. Each test uses its own world name, so their files never collide in the shared
 * directory.
 */
package com.ralbelio.timer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.ralbelio.timer.command.TimerCommand;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_1132;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_5219;
import net.minecraft.class_642;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TimerModTest {
    /**
     * A static TempDir is made once for the whole class, which lets the BeforeAll client point at
     * it before any test runs.
     */
    @TempDir
    static File gameDir;
    static class_310 client;
    static FabricClientCommandSource source;

    @BeforeAll
    static void startClient() {
        // The constructor also sets the static instance that method_1551 returns.
        client = new class_310(gameDir);
        source = new FabricClientCommandSource(client);
        new TimerModClient().onInitializeClient();
    }

    @AfterEach
    void leave() {
        // leave returns at once when no player is present, so tests that already left are fine;
        // otherwise it fires DISCONNECT and clears paused.
        client.leave();
    }

    static void join(String levelName) {
        // Joining leaves any earlier world first; only the level name reaches the save properties.
        client.join(new class_1132(new class_5219(levelName)), null);
    }

    static TimerState state() {
        return TimerModClient.getTimerManager().getState();
    }

    static Path file(String name) {
        return gameDir.toPath().resolve("timer_configs").resolve(name);
    }

    static TimerState saved(String name) throws Exception {
        // Reads the file fresh each time, so it shows only what reached disk, not the in-memory
        // state.
        return new Gson().fromJson(Files.readString(file(name)), TimerState.class);
    }

    static class_2561 lastChat() {
        // Newest chat line; an empty chat makes get(-1) throw IndexOutOfBoundsException.
        return client.field_1705.chat.get(client.field_1705.chat.size() - 1);
    }

    /**
     * Runs a command in the world "Commands" and checks that it saved the timer at once.
     */
    static String reply(String command) throws Exception {
        client.commands.execute(command, source);
        // Comparing JSON trees ignores field order and formatting; only equal values between file
        // and state count.
        assertEquals(new Gson().toJsonTree(state()), JsonParser.parseString(Files.readString(file("Commands.json"))));
        return lastChat().getString();
    }

    static void tick(int times) {
        for (int i = 0; i < times; i++) client.tick();
    }

    static String actionBar() {
        // overlay stays null until the first action bar message, so calling this earlier throws.
        return client.field_1705.overlay.getString();
    }

    @Test
    void commandsChangeTheTimerSaveItAndReplyInEnglishOrGerman() throws Exception {
        join("Commands");
        // Set to 30 so the next check shows that start zeroes the seconds instead of keeping them.
        state().setSeconds(30);
        assertEquals("[VitoCore] Timer Started", reply("timer start"));
        assertEquals(List.of(0, true), List.of(state().getSeconds(), state().isRunning()));
        state().setSeconds(30);
        assertEquals("[VitoCore] Timer Stopped", reply("timer stop"));
        assertEquals(List.of(30, false), List.of(state().getSeconds(), state().isRunning()));
        assertEquals("[VitoCore] Timer Resumed", reply("timer resume"));
        assertEquals(List.of(30, true), List.of(state().getSeconds(), state().isRunning()));
        assertEquals("[VitoCore] Timer Reset", reply("timer reset"));
        assertEquals(List.of(0, false), List.of(state().getSeconds(), state().isRunning()));
        assertEquals("[VitoCore] Timer color set to red", reply("timer color red"));
        assertEquals("red", state().getColor());

        // Changed without a save; the next reply's file check then also proves the language was
        // written.
        state().setLanguage("de");
        assertEquals("[VitoCore] Timer Gestartet", reply("timer start"));
        assertEquals("[VitoCore] Timer Gestoppt", reply("timer stop"));
        assertEquals("[VitoCore] Timer Fortgesetzt", reply("timer resume"));
        assertEquals("[VitoCore] Timer Zurückgesetzt", reply("timer reset"));
        assertEquals("[VitoCore] Timer Farbe auf aqua gesetzt", reply("timer color aqua"));

        // Missing or extra words must throw before any command runs, so the color stays aqua.
        assertThrows(CommandSyntaxException.class, () -> client.commands.execute("timer color", source));
        assertThrows(CommandSyntaxException.class, () -> client.commands.execute("timer color red blue", source));
        assertEquals("aqua", state().getColor());
        // Input ending in a space suggests for an empty last word, so the whole color list must
        // come back in its own order.
        assertEquals(TimerCommand.COLORS, client.commands.getCompletionSuggestions("timer color ", source));
    }

    @Test
    void countsTwentyTicksASecondOnlyInAnUnpausedWorldAndAutosavesEvery200Ticks() throws Exception {
        join("Counting");
        client.commands.execute("timer start", source);
        tick(19);
        assertEquals(0, state().getSeconds());
        // The 20th tick makes the first second: 20 ticks to a second.
        tick(1);
        assertEquals(1, state().getSeconds());
        // While paused, 40 ticks must add nothing.
        client.paused = true;
        tick(40);
        assertEquals(1, state().getSeconds());
        client.paused = false;

        // The autosave count goes on from earlier worlds, so the first save here comes anywhere
        // in the first 220 ticks.
        for (int i = 0; i < 220 && saved("Counting.json").getSeconds() == 0; i++) tick(1);
        int seconds = saved("Counting.json").getSeconds();
        assertTrue(seconds > 0);
        // 200 ticks pass between saves, that is 10 seconds at 20 ticks each, hence seconds + 10 at
        // the 200th tick.
        tick(199);
        assertEquals(seconds, saved("Counting.json").getSeconds());
        tick(1);
        assertEquals(seconds + 10, saved("Counting.json").getSeconds());

        client.leave();
        // Outside a world, ticks must not count even when the state says running.
        state().setRunning(true);
        tick(40);
        assertEquals(0, state().getSeconds());
    }

    @Test
    void actionBarShowsStoppedPausedOrTheTime() throws Exception {
        join("Action Bar");
        tick(1);
        assertEquals("Timer Stopped", actionBar());
        client.commands.execute("timer start", source);
        tick(20);
        assertEquals("0m 1s", actionBar());
        client.commands.execute("timer stop", source);
        tick(1);
        // After a second has counted, a stopped timer reads Paused; the fresh timer at 0 read
        // Stopped.
        assertEquals("Timer Paused", actionBar());
        state().setRunning(true);
        // 90060 is 86400 + 3600 + 60; 20 ticks make it 90061, shown as 1d 1h 1m 1s.
        state().setSeconds(90060);
        tick(20);
        assertEquals("1d 1h 1m 1s", actionBar());
        state().setSeconds(3600);
        // One tick is under a second, so 3600 stays; no day part, but zero minutes and seconds
        // still show.
        tick(1);
        assertEquals("1h 0m 0s", actionBar());
    }

    @Test
    void chatPrefixPulsesBoldInTheChosenColorAndTheBodyIsWhite() throws Exception {
        join("Chat");
        // Each prefix letter is bold with its own 24-bit color; the body is plain white. The empty
        // root text gives the leading reset.
        String letter = "\033\\[0;1;38;2;%sm.";
        String body = "\033\\[0;38;2;255;255;255m Timer color set to ";
        client.commands.execute("timer color dark_aqua", source);
        // Ten letters, one per character of [VitoCore]; channels may change per letter, but for
        // dark_aqua red is 0 and green equals blue, and for purple all three match.
        assertTrue(lastChat().toAnsi().matches("\033\\[0m(" + letter.formatted("0;(\\d+);\\2") + "){10}" + body + "dark_aqua"), lastChat().toAnsi());
        client.commands.execute("timer color purple", source);
        assertTrue(lastChat().toAnsi().matches("\033\\[0m(" + letter.formatted("(\\d+);\\2;\\2") + "){10}" + body + "purple"), lastChat().toAnsi());
    }

    @Test
    void eachWorldAndServerKeepsItsOwnFile() throws Exception {
        join("My World");
        client.commands.execute("timer color red", source);
        // Resumed and then left, the file must hold running false, and rejoining restores red and
        // not running.
        client.commands.execute("timer resume", source);
        client.leave();
        assertEquals(List.of("red", false), List.of(saved("My_World.json").getColor(), saved("My_World.json").isRunning()));

        join("My World");
        assertEquals(List.of("red", false), List.of(state().getColor(), state().isRunning()));

        // A server entry names its file after the address, with space and colon as underscores;
        // the file exists right after joining.
        client.join(null, new class_642("mc host:25565"));
        assertTrue(Files.exists(file("mc_host_25565.json")));

        // An empty file gives the defaults 0, gold and en.
        Files.writeString(file("Empty.json"), "");
        join("Empty");
        assertEquals(List.of(0, "gold", "en"), List.of(state().getSeconds(), state().getColor(), state().getLanguage()));

        // Truncated JSON must not load partly: seconds stays 0, not 5.
        Files.writeString(file("Broken.json"), "{\"seconds\": 5,");
        join("Broken");
        assertEquals(0, state().getSeconds());
    }

    @Test
    void configScreenFromModMenuSetsLanguageAndColorAndSavesOnDone() throws Exception {
        join("Screen");
        // An anonymous subclass, because the class_437 constructor is protected.
        class_437 parent = new class_437(class_2561.method_43470("Mods")) {
        };
        // Opening sets width 427 and builds the buttons: language, color, Done.
        client.method_1507(new ModMenuIntegration().getModConfigScreenFactory().create(parent));

        client.field_1755.buttons().get(0).method_25306();
        assertEquals("de", state().getLanguage());
        // The language press rebuilt the buttons, so the color label is already German.
        assertEquals("Timer Farbe: gold", client.field_1755.buttons().get(1).method_25369().getString());
        // The color list must put gray right after gold.
        client.field_1755.buttons().get(1).method_25306();
        assertEquals("gray", state().getColor());
        client.field_1755.buttons().get(2).method_25306();

        // Done saves the state and returns to the parent screen.
        assertEquals(parent, client.field_1755);
        assertEquals(List.of("de", "gray"), List.of(saved("Screen.json").getLanguage(), saved("Screen.json").getColor()));
    }
}

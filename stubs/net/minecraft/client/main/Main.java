// Stand-in for the game, not part of the mod: a console client that loads the mod from
// fabric.mod.json as Fabric Loader does, ticks 20 times a second and takes the player's lines.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_1132;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_4185;
import net.minecraft.class_5219;
import net.minecraft.class_642;

public class Main {
    // Straight to standard output: Maven's console filter would strip the 24-bit colors.
    private static final PrintStream OUT = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
    private static final String RESET = "\033[0m";
    private static String shownOverlay = "";

    public static void main(String[] args) throws Exception {
        String gameDir = ".";
        // Only --gameDir is read here, and any other argument is ignored, whereas the real client
        // parses many launcher options such as --username and --version.
        for (int i = 0; i + 1 < args.length; i++) if (args[i].equals("--gameDir")) gameDir = args[i + 1];
        class_310 client = new class_310(new File(gameDir));

        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Each entry is read only as a plain class name and built with a no-argument constructor,
        // while Fabric Loader also accepts objects that name a language adapter and Class::member
        // references, and it runs main entrypoints before client ones, which this stub never does.
        for (JsonElement name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(name)).onInitializeClient();
        // Only the first modmenu entrypoint is used, while Mod Menu itself collects every
        // entrypoint registered under that key.
        ModMenuApi modMenu = (ModMenuApi) create(entrypoints.getAsJsonArray("modmenu").get(0));

        // Ticks and typed lines take turns under one lock, as both run on the game's one thread.
        Object lock = new Object();
        ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor();
        ticker.scheduleAtFixedRate(() -> {
            synchronized (lock) {
                try {
                    client.tick();
                    show(client);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }, 50, 50, TimeUnit.MILLISECONDS);

        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null && !line.equals("quit"); ) {
                synchronized (lock) {
                    handle(client, modMenu, line);
                    show(client);
                }
            }
            synchronized (lock) {
                client.leave();
            }
        } finally {
            ticker.shutdownNow();
        }
    }

    private static Object create(JsonElement className) throws Exception {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    private static void handle(class_310 client, ModMenuApi modMenu, String line) throws Exception {
        String rest = line.contains(" ") ? line.substring(line.indexOf(' ') + 1) : "";
        FabricClientCommandSource source = new FabricClientCommandSource(client);
        if (client.field_1755 != null && line.matches("\\d+")) {
            List<class_4185> buttons = client.field_1755.buttons();
            int number = Integer.parseInt(line);
            if (number > 0 && number <= buttons.size()) buttons.get(number - 1).method_25306();
            list(client.field_1755);
        } else if (line.startsWith("join ")) {
            client.join(new class_1132(new class_5219(rest)), null);
        } else if (line.startsWith("connect ")) {
            client.join(null, new class_642(rest));
        } else if (line.equals("leave")) {
            client.leave();
        } else if (line.equals("pause")) {
            client.paused = !client.paused;
            OUT.println(client.paused ? "Game paused" : "Game resumed");
        } else if (line.equals("mods")) {
            client.method_1507(modMenu.getModConfigScreenFactory().create(client.field_1755));
            list(client.field_1755);
        } else if (line.startsWith("/") || line.startsWith("suggest ")) {
            if (client.commands == null) {
                OUT.println("Commands need a world: join <level name> or connect <host:port>");
                return;
            }
            try {
                if (line.startsWith("/")) client.commands.execute(line.substring(1), source);
                else OUT.println(String.join(" ", client.commands.getCompletionSuggestions(rest.replaceFirst("^/", ""), source)));
            } catch (CommandSyntaxException e) {
                source.sendError(class_2561.method_43470(e.getMessage()));
            }
        } else if (!line.isBlank()) {
            OUT.println("Unknown input: " + line);
        }
    }

    private static void list(class_437 screen) {
        if (screen == null) {
            OUT.println("Screen closed");
            return;
        }
        OUT.println(screen.method_25440().getString() + ":");
        for (int i = 0; i < screen.buttons().size(); i++) {
            OUT.println("  " + (i + 1) + ". " + screen.buttons().get(i).method_25369().getString());
        }
    }

    private static void show(class_310 client) {
        for (class_2561 line : client.field_1705.chat) OUT.println(line.toAnsi() + RESET);
        client.field_1705.chat.clear();
        class_2561 overlay = client.field_1705.overlay;
        if (overlay != null && !overlay.getString().equals(shownOverlay)) {
            shownOverlay = overlay.getString();
            OUT.println("Action bar: " + overlay.toAnsi() + RESET);
        }
    }
}

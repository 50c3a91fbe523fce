/*
 * Keeps the TimerState the client shows, stores it as pretty-printed JSON in a timer_configs
 * folder, and counts it up from client ticks. init must run once first, because it makes the
 * folder and registers the join, disconnect and tick handlers. Joining picks a file name and loads
 * it. Ticks add seconds and autosave while a name is set. Disconnecting stops the timer, saves it
 * and swaps in a fresh state.
 */
package com.ralbelio.timer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class TimerManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private Path configDir;
    private TimerState state;
    /**
     * Null while not connected; saving, loading and ticking all skip their work while it is null.
     */
    private String currentConfigFileName;

    /**
     * Not reset on stop, so a partial second carries over into a resume.
     */
    private int tickCounter = 0;
    private int saveTickCounter = 0;

    public TimerManager() {
        this.state = new TimerState();
        this.currentConfigFileName = null;
    }

    public void init() {
        configDir = class_310.method_1551().field_1697.toPath().resolve("timer_configs");
        try {
            Files.createDirectories(configDir);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // One config file per world or server
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            if (client.method_1542()) {
                currentConfigFileName = client.method_1576().method_27728().method_150() + ".json";
            } else if (client.method_1558() != null) {
                currentConfigFileName = client.method_1558().field_3761.replace(":", "_") + ".json";
            } else {
                currentConfigFileName = "unknown.json";
            }

            // For example, "a b:1" becomes "a b_1.json" in the branch above and then "a_b_1.json"
            // here.
            currentConfigFileName = currentConfigFileName.replaceAll("[^a-zA-Z0-9_.-]", "_");
            loadState();
        });

        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            if (currentConfigFileName != null) {
                // Because the state is saved as stopped, the next join loads a paused timer.
                state.setRunning(false);
                saveState();
            }
            currentConfigFileName = null;
            // The state object is replaced here, so callers must call getState again rather than
            // keep the old object.
            state = new TimerState();
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.method_1493() || currentConfigFileName == null) return;

            if (state.isRunning()) {
                tickCounter++;
                // Twenty ticks add one second, matching the usual 20 ticks per second.
                if (tickCounter >= 20) {
                    tickCounter = 0;
                    state.setSeconds(state.getSeconds() + 1);
                }
            }

            saveTickCounter++;
            if (saveTickCounter >= 200) { // Autosave alle 10 Sekunden
                saveTickCounter = 0;
                if (currentConfigFileName != null) saveState();
            }
        });
    }

    public TimerState getState() {
        return state;
    }

    public void saveState() {
        if (currentConfigFileName == null) return;
        Path file = configDir.resolve(currentConfigFileName);
        try (Writer writer = new FileWriter(file.toFile())) {
            GSON.toJson(state, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void loadState() {
        if (currentConfigFileName == null) return;
        Path file = configDir.resolve(currentConfigFileName);
        if (Files.exists(file)) {
            try (Reader reader = new FileReader(file.toFile())) {
                state = GSON.fromJson(reader, TimerState.class);
                // An empty file makes Gson return null, so defaults are used instead.
                if (state == null) state = new TimerState();
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
                // The unreadable file is left as it is until the next save overwrites it.
                state = new TimerState();
            }
        } else {
            state = new TimerState();
            // A missing file is created right away with default values.
            saveState();
        }
    }
}

package com.pelratec;

import com.pelratec.client.PelratecClient;
import com.pelratec.client.config.PelratecConfig;
import com.pelratec.client.screen.PelratecMainMenuScreen;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import standin.StandInHost;

/**
 * Starts the mod in the stand-in host with no config file (tests run in target/), captures what
 * it prints, and puts the events, keys and config back as it found them.
 */
public abstract class StandInTest {
    protected static final Path CONFIG_FILE = Path.of("config", "pelratec.json");
    private static final List<Event<?>> EVENTS = List.of(ClientTickEvents.END_CLIENT_TICK, ClientReceiveMessageEvents.GAME,
            HudRenderCallback.EVENT, WorldRenderEvents.AFTER_ENTITIES, WorldRenderEvents.LAST);

    private final List<List<?>> savedListeners = new ArrayList<>();
    private final PrintStream originalOut = System.out;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    protected StandInHost host;

    @BeforeEach
    void startMod() throws Exception {
        Files.deleteIfExists(CONFIG_FILE);
        for (Event<?> event : EVENTS)
            savedListeners.add(new ArrayList<>(event.listeners()));
        System.setOut(new PrintStream(output, true));
        start();
    }

    @AfterEach
    void stopMod() {
        // One tick with no key down and no world resets the mod's key edges and hit tracker.
        try {
            class_3675.pressedKeys.clear();
            host.client.field_1687 = null;
            host.run("tick");
        } finally {
            restoreListeners();
            PelratecClient.config = null;
            System.setOut(originalOut);
        }
    }

    /** Starts the mod again, as a second start of the game would. */
    protected void start() throws Exception {
        restoreListeners();
        host = new StandInHost();
        host.loadMod();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void restoreListeners() {
        for (int i = 0; i < savedListeners.size(); i++) {
            List listeners = EVENTS.get(i).listeners();
            listeners.clear();
            listeners.addAll(savedListeners.get(i));
        }
    }

    /** Runs the host's commands and returns what they printed. */
    protected String run(String... commands) {
        output.reset();
        for (String command : commands)
            host.run(command);
        return output.toString();
    }

    protected static PelratecConfig config() {
        return PelratecClient.config;
    }

    protected class_437 screen() {
        return host.client.field_1755;
    }

    /** Opens the PelraTec menu and clicks its button in slot i. */
    protected void openFromMenu(int slot) {
        host.client.method_1507(new PelratecMainMenuScreen(null));
        run("click " + (10 + 80 * slot) + " 20");
    }

    protected static long count(String output, String part) {
        return output.lines().filter(line -> line.contains(part)).count();
    }
}

package com.pelratec.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashSet;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import org.lwjgl.glfw.GLFW;

/**
 * Every setting of the mod, kept as JSON in pelratec.json in the config folder. The screens and
 * hotkeys write the fields and call save at once.
 */
public class PelratecConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	// -1 means unbound.
	public int openMenuKeyCode = GLFW.GLFW_KEY_RIGHT_SHIFT;
	public int reloadChunksKeyCode = -1;
	public int toggleEntityHitboxAlphaKeyCode = -1;
	public int fullbrightKeyCode = -1;
	public int toggleHudKeyCode = GLFW.GLFW_KEY_H;

	public boolean highlightEnabled = false;
	public int highlightRadiusX = 8;
	public int highlightRadiusY = 4;
	public int highlightRadiusZ = 8;
	// Insertion order is kept: the remove overlay lists the blocks in the order they were added.
	public Set<String> highlightedBlocks = new LinkedHashSet<>();
	private float[] highlightColor = {0.0F, 0.9F, 1.0F, 1.0F};

	public boolean customHitboxEnabled = true;
	public float customHitboxRed = 0.0F;
	public float customHitboxGreen = 0.9F;
	public float customHitboxBlue = 1.0F;
	public float customHitboxAlpha = 1.0F;

	public boolean damageColorEnabled = false;
	public float damageColorRed = 1.0F;
	public float damageColorGreen = 0.20F;
	public float damageColorBlue = 0.45F;
	public float damageColorAlpha = 0.45F;

	public boolean chatMentionSoundEnabled = true;
	public boolean fullbrightEnabled = false;

	public boolean customCrosshairEnabled = false;
	public boolean customCrosshairOutline = false;
	public boolean customCrosshairRainbow = false;
	public boolean customCrosshairOutlineRainbow = false;
	public int customCrosshairColor = 0xFFFFFFFF;
	public int customCrosshairOutlineColor = 0xFF000000;
	// Null until the crosshair renderer fills in the default cross.
	public boolean[][] customCrosshairPixels = null;

	public boolean utilityHudEnabled = true;
	public boolean utilityShowCoords = true;
	public boolean utilityShowBiome = false;
	public boolean utilityShowDirection = false;
	public boolean utilityShowFps = true;
	public boolean utilityShowPing = false;
	public boolean utilityShowMskTime = false;
	public boolean utilityShowSpeed = false;
	public boolean utilityShowEffects = false;
	public boolean utilityShowTargetDistance = false;
	public boolean utilityShowArmor = false;
	public boolean utilityShowInventory = false;
	public boolean utilityShowLowHealthWarning = false;
	public boolean utilityShowDurabilityWarning = false;

	// The layout that the Position screen's Reset writes.
	public int coordsWidgetX = 6;
	public int coordsWidgetY = 6;
	public int coordsWidgetWidth = 90;
	public int coordsWidgetHeight = 38;
	public int biomeWidgetX = 28;
	public int biomeWidgetY = 50;
	public int biomeWidgetWidth = 100;
	public int biomeWidgetHeight = 12;
	public int directionWidgetX = 170;
	public int directionWidgetY = 14;
	public int directionWidgetWidth = 28;
	public int directionWidgetHeight = 30;
	public int fpsWidgetX = 6;
	public int fpsWidgetY = 76;
	public int fpsWidgetWidth = 65;
	public int fpsWidgetHeight = 12;
	public int pingWidgetX = 6;
	public int pingWidgetY = 89;
	public int pingWidgetWidth = 75;
	public int pingWidgetHeight = 12;
	public int timeWidgetX = 6;
	public int timeWidgetY = 102;
	public int timeWidgetWidth = 90;
	public int timeWidgetHeight = 12;
	public int effectsWidgetX = 6;
	public int effectsWidgetY = 120;
	public int effectsWidgetWidth = 140;
	public int effectsWidgetHeight = 70;
	public int targetDistanceWidgetX = 6;
	public int targetDistanceWidgetY = 196;
	public int targetDistanceWidgetWidth = 120;
	public int targetDistanceWidgetHeight = 12;
	public int armorWidgetX = 25;
	public int armorWidgetY = 130;
	public int armorWidgetWidth = 18;
	public int armorWidgetHeight = 80;
	public int inventoryWidgetX = 140;
	public int inventoryWidgetY = 130;
	public int inventoryWidgetWidth = 162;
	public int inventoryWidgetHeight = 54;

	/**
	 * RGBA from 0 to 1, as a copy.
	 */
	public float[] highlightColor() {
		return highlightColor.clone();
	}

	public void setHighlightColor(float[] color) {
		highlightColor = color.clone();
	}

	/**
	 * A missing or unreadable file gives the defaults, which are saved at once.
	 */
	public static PelratecConfig load() {
		PelratecConfig config = null;
		try (Reader reader = Files.newBufferedReader(path())) {
			config = GSON.fromJson(reader, PelratecConfig.class);
		} catch (IOException | JsonParseException e) {
			// Missing or malformed: the defaults below.
		}
		if (config == null) {
			config = new PelratecConfig();
			config.save();
		}
		return config;
	}

	public void save() {
		try {
			Files.createDirectories(path().getParent());
			Files.writeString(path(), GSON.toJson(this));
		} catch (IOException e) {
			System.err.println("PelraTec: could not save " + path() + ": " + e);
		}
	}

	private static Path path() {
		return FabricLoader.getInstance().getConfigDir().resolve("pelratec.json");
	}
}

/*
 * Client entry point. It loads the config, registers the block highlight, hitbox and hit-damage
 * features, and then hooks three events. On each client tick it advances the trackers and polls
 * three configurable keys; a fresh press opens the menu, calls method_3279 on field_1769, or
 * toggles customHitboxEnabled. On each HUD frame it draws the utility overlay and then the
 * crosshair on top. Each incoming game message is checked for the local player's name, and a sound
 * plays on a match.
 */
package com.pelratec.client;

import com.pelratec.client.config.PelratecConfig;
import com.pelratec.client.feature.hitcolor.HitDamageTracker;
import com.pelratec.client.feature.hitcolor.PelratecBlockHighlightRenderer;
import com.pelratec.client.feature.hitcolor.PelratecHitboxRenderer;
import com.pelratec.client.feature.utility.PelratecCrosshairRenderer;
import com.pelratec.client.feature.utility.PelratecUtility;
import com.pelratec.client.screen.PelratecMainMenuScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3675;

public class PelratecClient implements ClientModInitializer {
	/**
	 * The renderers read this shared config statically and null-check it. It is assigned once in
	 * onInitializeClient, before any event is registered.
	 */
	public static PelratecConfig config;
	/**
	 * These flags hold each key's state from the previous tick. An action fires only on an
	 * up-to-down change, so holding a key triggers it once.
	 */
	private boolean wasOpenMenuKeyDown = false;
	private boolean wasReloadChunksKeyDown = false;
	private boolean wasToggleEntityHitboxKeyDown = false;

	public static final class_2960 POOSH_ID = class_2960.method_60655("pelratec", "poosh");
	public static final class_3414 POOSH_SOUND = class_3414.method_47908(POOSH_ID);

	@Override
	public void onInitializeClient() {
		config = PelratecConfig.load();
		PelratecBlockHighlightRenderer.register();
		PelratecHitboxRenderer.register();
		HitDamageTracker.register();

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// These two calls run every tick, before the player check below, so they still advance
			// when no player or window exists.
			HitDamageTracker.tick();
			PelratecUtility.tick(client);
			if (client.field_1724 == null || client.method_22683() == null)
				return;
			long window = client.method_22683().method_4490();

			boolean openMenuKeyDown = isKeyDown(window, config.openMenuKeyCode);
			if (openMenuKeyDown && !wasOpenMenuKeyDown && client.field_1755 == null) {
				client.method_1507(new PelratecMainMenuScreen(null));
			}
			// The key state is recorded even while a screen is open. A key still held when that
			// screen closes therefore does not fire again.
			wasOpenMenuKeyDown = openMenuKeyDown;

			boolean reloadChunksKeyDown = isKeyDown(window, config.reloadChunksKeyCode);
			if (reloadChunksKeyDown && !wasReloadChunksKeyDown && client.field_1755 == null && client.field_1769 != null) {
				client.field_1769.method_3279();
			}
			wasReloadChunksKeyDown = reloadChunksKeyDown;

			boolean toggleHitboxKeyDown = isKeyDown(window, config.toggleEntityHitboxAlphaKeyCode);
			if (toggleHitboxKeyDown && !wasToggleEntityHitboxKeyDown && client.field_1755 == null) {
				config.customHitboxEnabled = !config.customHitboxEnabled;
				// The toggle is saved at once, so it persists without going through the menu.
				config.save();
			}
			wasToggleEntityHitboxKeyDown = toggleHitboxKeyDown;

		});
		HudRenderCallback.EVENT.register((context, tickCounter) -> {
			PelratecUtility.renderHud(context);
			PelratecCrosshairRenderer.render(context);
		});

		ClientReceiveMessageEvents.GAME.register((message, overlay) -> {
			handleChatMention(message);
		});
	}

	private void handleChatMention(class_2561 message) {
		class_310 client = class_310.method_1551();
		if (config == null || !config.chatMentionSoundEnabled)
			return;
		if (client.field_1724 == null)
			return;

		String playerName = client.field_1724.method_5477().getString();
		String msgText = message.getString();

		if (playerName.isEmpty() || msgText.isEmpty())
			return;

		// Check if player name is mentioned case-insensitively
		if (msgText.toLowerCase().contains(playerName.toLowerCase())) {
			// The match is a plain case-insensitive substring, so a player named Al also triggers
			// it on a message reading "all ready". The sound plays at volume 1 and pitch 1.
			client.field_1724.method_5783(POOSH_SOUND, 1.0F, 1.0F);
		}
	}

	private boolean isKeyDown(long window, int keyCode) {
		// A code of -1 marks an unbound key. The short-circuit keeps -1 from ever being polled.
		return keyCode != -1 && class_3675.method_15987(window, keyCode);
	}
}

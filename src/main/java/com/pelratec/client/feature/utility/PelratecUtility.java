/*
 * Handles per-tick toggle keys and draws the utility HUD widgets, all driven by the shared
 * PelratecClient.config. tick detects presses of two toggle keys and then keeps the fullbright
 * night vision effect topped up. renderHud reads the same config to pick which widgets to draw and
 * where. Each widget's configured size is turned into one uniform scale by getWidgetScale, which
 * drawScaledText applies through a push, translate, scale and pop of the matrix stack. Two static
 * booleans carry key states between ticks, so tick must run once per client tick for each press to
 * toggle exactly once.
 */
package com.pelratec.client.feature.utility;

import com.pelratec.client.PelratecClient;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_1058;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_3966;
import net.minecraft.class_5321;
import net.minecraft.class_640;

public class PelratecUtility {

    /**
     * Key state seen on the previous tick; a toggle fires only on the change from released to
     * pressed, so holding the key does not flip the setting again on every tick.
     */
    private static boolean lastHudKeyState = false;
    private static boolean lastFullbrightKeyState = false;
    /**
     * One shared zone and formatter serve the MSK clock on every frame; DateTimeFormatter is
     * immutable, so reusing the instance is fine.
     */
    private static final ZoneId MOSCOW_ZONE = ZoneId.of("Europe/Moscow");
    private static final DateTimeFormatter TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm:ss");

    public static void tick(class_310 client) {
        // Returns early until the client, its options, its window and the config all exist,
        // because both key handlers read the config and poll the window handle.
        if (client == null || client.field_1690 == null || client.method_22683() == null || PelratecClient.config == null) {
            return;
        }
        // The fullbright key is handled before updateFullbright, so a press that turns fullbright
        // off is not followed by a reapplication in the same tick.
        handleHudKey(client);
        handleFullbrightKey(client);
        updateFullbright(client);
    }

    private static void handleHudKey(class_310 client) {
        int keyCode = PelratecClient.config.toggleHudKeyCode;
        // A key code of -1 counts as unbound and is never polled; otherwise the key is checked
        // directly against the window handle.
        boolean pressed = keyCode != -1 && class_3675.method_15987(client.method_22683().method_4490(), keyCode);
        // Toggles only on a rising edge while field_1755 is null, and saves at once so the new
        // value persists.
        if (pressed && !lastHudKeyState && client.field_1755 == null) {
            PelratecClient.config.utilityHudEnabled = !PelratecClient.config.utilityHudEnabled;
            PelratecClient.config.save();
        }
        // Stored even when the toggle was suppressed, so a key still held when field_1755 becomes
        // null does not fire; it must be released and pressed again.
        lastHudKeyState = pressed;
    }

    private static void handleFullbrightKey(class_310 client) {
        int keyCode = PelratecClient.config.fullbrightKeyCode;
        boolean pressed = keyCode != -1 && class_3675.method_15987(client.method_22683().method_4490(), keyCode);
        if (pressed && !lastFullbrightKeyState && client.field_1755 == null) {
            toggleFullbright(client);
        }
        lastFullbrightKeyState = pressed;
    }

    /**
     * When fullbright is turned off the effect is removed right away; otherwise the last reapplied
     * effect would linger for up to 260 ticks, about 13 seconds.
     */
    public static void toggleFullbright(class_310 client) {
        PelratecClient.config.fullbrightEnabled = !PelratecClient.config.fullbrightEnabled;
        PelratecClient.config.save();
        if (!PelratecClient.config.fullbrightEnabled && client != null && client.field_1724 != null) {
            client.field_1724.method_6016(class_1294.field_5925);
        }
    }

    private static void updateFullbright(class_310 client) {
        if (client.field_1724 == null) {
            return;
        }
        if (!PelratecClient.config.fullbrightEnabled) {
            return;
        }
        // Night vision is reapplied every tick so it never runs out while fullbright is on
        client.field_1724.method_6092(new class_1293(class_1294.field_5925, 260, 0, false, false, false));
    }

    /**
     * Skips drawing until the world, the player and the config exist, and also whenever the HUD
     * toggle is off or field_1690.field_1842 is set.
     */
    public static void renderHud(class_332 context) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null || client.field_1687 == null || PelratecClient.config == null) {
            return;
        }
        if (!PelratecClient.config.utilityHudEnabled || client.field_1690.field_1842) {
            return;
        }

        if (PelratecClient.config.utilityShowCoords) {
            renderCoordsWidget(context, PelratecClient.config.coordsWidgetX, PelratecClient.config.coordsWidgetY);
        }
        if (PelratecClient.config.utilityShowBiome) {
            renderBiomeWidget(context, PelratecClient.config.biomeWidgetX, PelratecClient.config.biomeWidgetY);
        }
        if (PelratecClient.config.utilityShowDirection) {
            renderDirectionWidget(context, PelratecClient.config.directionWidgetX, PelratecClient.config.directionWidgetY);
        }
        if (PelratecClient.config.utilityShowFps) {
            // The FPS widget's default box is 65 by 12, so a configured 130 by 24 gives a scale of
            // 2.
            float scale = getWidgetScale(PelratecClient.config.fpsWidgetWidth, PelratecClient.config.fpsWidgetHeight, 65, 12);
            drawScaledText(context, class_2561.method_43470("FPS " + client.method_47599()), PelratecClient.config.fpsWidgetX, PelratecClient.config.fpsWidgetY, 0xFFFFFFFF, true, scale);
        }
        if (PelratecClient.config.utilityShowPing) {
            float scale = getWidgetScale(PelratecClient.config.pingWidgetWidth, PelratecClient.config.pingWidgetHeight, 75, 12);
            drawScaledText(context, class_2561.method_43470("Ping " + getPing(client) + "ms"), PelratecClient.config.pingWidgetX, PelratecClient.config.pingWidgetY, 0xFFFFFFFF, true, scale);
        }
        if (PelratecClient.config.utilityShowMskTime) {
            float scale = getWidgetScale(PelratecClient.config.timeWidgetWidth, PelratecClient.config.timeWidgetHeight, 90, 12);
            drawScaledText(context, class_2561.method_43470("MSK " + ZonedDateTime.now(MOSCOW_ZONE).format(TIME_FORMATTER)), PelratecClient.config.timeWidgetX, PelratecClient.config.timeWidgetY, 0xFFFFFFFF, true, scale);
        }
        if (PelratecClient.config.utilityShowSpeed) {
            // The speed line has no position of its own: it sits 13 pixels below the FPS widget's
            // position and is always drawn at scale 1, even when FPS is scaled.
            renderSpeedWidget(context, PelratecClient.config.fpsWidgetX, PelratecClient.config.fpsWidgetY + 13);
        }
        if (PelratecClient.config.utilityShowEffects) {
            renderEffectsWidget(context, PelratecClient.config.effectsWidgetX, PelratecClient.config.effectsWidgetY);
        }
        if (PelratecClient.config.utilityShowTargetDistance) {
            renderTargetInfoWidget(context, PelratecClient.config.targetDistanceWidgetX, PelratecClient.config.targetDistanceWidgetY);
        }
        if (PelratecClient.config.utilityShowArmor) {
            renderArmorWidget(context, PelratecClient.config.armorWidgetX, PelratecClient.config.armorWidgetY);
        }
        if (PelratecClient.config.utilityShowInventory) {
            renderInventoryWidget(context, PelratecClient.config.inventoryWidgetX, PelratecClient.config.inventoryWidgetY);
        }
        if (PelratecClient.config.utilityShowLowHealthWarning) {
            // Both warnings use fixed screen positions rather than config coordinates.
            renderLowHealthWarning(context);
        }
        if (PelratecClient.config.utilityShowDurabilityWarning) {
            renderDurabilityWarning(context);
        }
    }

    public static void renderCoordsWidget(class_332 context, int x, int y) {
        class_310 client = class_310.method_1551();
        class_2338 pos = client.field_1724.method_24515();
        float scale = getWidgetScale(PelratecClient.config.coordsWidgetWidth, PelratecClient.config.coordsWidgetHeight, 90, 38);
        // The line gap grows with scale but never drops below 13: scale 2 gives 26, while scale
        // 0.5 would round to 7 and is raised to 13.
        int lineGap = Math.max(13, Math.round(13.0f * scale));
        drawCoord(context, "X", String.valueOf(pos.method_10263()), x, y, scale);
        drawCoord(context, "Y", String.valueOf(pos.method_10264()), x, y + lineGap, scale);
        drawCoord(context, "Z", String.valueOf(pos.method_10260()), x, y + lineGap * 2, scale);
    }

    private static void drawCoord(class_332 context, String letter, String value, int x, int y, float scale) {
        drawScaledText(context, class_2561.method_43470(letter), x, y, 0xFFFF55FF, true, scale);
        // The value starts 14 pixels right of the letter, scaled along with the text, and carries
        // a leading space.
        drawScaledText(context, class_2561.method_43470(" " + value), x + Math.round(14.0f * scale), y, 0xFFFFFFFF, true, scale);
    }

    public static void renderBiomeWidget(class_332 context, int x, int y) {
        class_310 client = class_310.method_1551();
        // The biome widget's default box is 100 by 12.
        float scale = getWidgetScale(PelratecClient.config.biomeWidgetWidth, PelratecClient.config.biomeWidgetHeight, 100, 12);
        drawScaledText(context, class_2561.method_43470(getBiomeName(client, client.field_1724.method_24515())), x, y, 0xFFFFFFFF, true, scale);
    }

    public static void renderDirectionWidget(class_332 context, int x, int y) {
        class_310 client = class_310.method_1551();
        class_2350 direction = client.field_1724.method_5735();
        // Only the four horizontal directions get a letter; anything else shows "?".
        String letter = switch (direction) {
            case field_11043 -> "N";
            case field_11035 -> "S";
            case field_11039 -> "W";
            case field_11034 -> "E";
            default -> "?";
        };
        // The sign tells whether the axis coordinate falls or rises when moving that way: north
        // and west lower Z and X, south and east raise them.
        String sign = switch (direction) {
            case field_11043, field_11039 -> "-";
            case field_11035, field_11034 -> "+";
            default -> "?";
        };
        // The letter is centred on x by subtracting half its text width; the sign sits 18 pixels
        // below it. Neither uses the widget scale.
        context.method_51439(client.field_1772, class_2561.method_43470(letter), x - client.field_1772.method_1727(letter) / 2, y, 0xFFFF55FF, true);
        context.method_51439(client.field_1772, class_2561.method_43470(sign), x - client.field_1772.method_1727(sign) / 2, y + 18, 0xFFFFFFFF, true);
    }

    /**
     * Each effect takes a 20-pixel row: an 18 by 18 icon at x, then the name and remaining time at
     * x plus 20, 5 pixels down to sit level with the icon.
     */
    public static void renderEffectsWidget(class_332 context, int x, int y) {
        class_310 client = class_310.method_1551();
        Collection<class_1293> effects = client.field_1724.method_6026();
        if (effects.isEmpty()) {
            return;
        }
        int currentY = y;
        for (class_1293 effect : effects) {
            drawEffectIcon(context, effect, x, currentY);
            String name = class_2561.method_43471(effect.method_5586()).getString();
            String duration = formatDuration(effect.method_5584());
            context.method_51439(client.field_1772, class_2561.method_43470(name + " " + duration), x + 20, currentY + 5, 0xFFFFFFFF, true);
            currentY += 20;
        }
    }

    private static void drawEffectIcon(class_332 context, class_1293 effect, int x, int y) {
        class_310 client = class_310.method_1551();
        try {
            class_1058 sprite = client.method_18505().method_18663(effect.method_5579());
            // If the sprite lookup or draw throws, a translucent dark square of the same size is
            // drawn instead, so the row layout is kept.
            context.method_25298(x, y, 0, 18, 18, sprite);
        } catch (Exception ignored) {
            context.method_25294(x, y, x + 18, y + 18, 0x88000000);
        }
    }

    public static void renderTargetInfoWidget(class_332 context, int x, int y) {
        class_310 client = class_310.method_1551();
        // Draws nothing unless field_1765 is an entity hit; blocks and misses leave the widget
        // empty.
        if (!(client.field_1765 instanceof class_3966 entityHitResult)) {
            return;
        }
        class_1297 target = entityHitResult.method_17782();
        double distance = client.field_1724.method_5739(target);
        // Locale.US keeps the decimal point a dot in every locale; a living target also gets its
        // health, giving for example "Zombie 3.4m HP 20.0".
        String text = target.method_5477().getString() + " " + String.format(Locale.US, "%.1f", distance) + "m";
        if (target instanceof class_1309 living) {
            text += " HP " + String.format(Locale.US, "%.1f", living.method_6032());
        }
        float scale = getWidgetScale(PelratecClient.config.targetDistanceWidgetWidth, PelratecClient.config.targetDistanceWidgetHeight, 120, 12);
        drawScaledText(context, class_2561.method_43470(text), x, y, 0xFFFFFFFF, true, scale);
    }

    public static void renderArmorWidget(class_332 context, int x, int y) {
        class_310 client = class_310.method_1551();
        List<class_1799> armor = new ArrayList<>();
        for (class_1799 stack : client.field_1724.method_5661()) {
            armor.add(stack);
        }
        // The stacks are copied into a list so they can be reversed, which puts the iterable's
        // last stack in the top row.
        Collections.reverse(armor);
        int currentY = y;
        for (class_1799 stack : armor) {
            if (!stack.method_7960()) {
                context.method_51427(stack, x, currentY);
                context.method_51431(client.field_1772, stack, x, currentY);
            }
            // Empty slots still advance 20 pixels, so each piece keeps a fixed row whatever else
            // is worn.
            currentY += 20;
        }
    }

    public static void renderInventoryWidget(class_332 context, int x, int y) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) {
            return;
        }
        // The default 162 by 54 box matches the 9 by 3 grid of 18-pixel slots, so the configured
        // size maps directly to the grid scale.
        float scale = getWidgetScale(PelratecClient.config.inventoryWidgetWidth, PelratecClient.config.inventoryWidgetHeight, 162, 54);
        context.method_51448().method_22903();
        context.method_51448().method_46416(x, y, 0);
        // Translating before scaling keeps x and y in unscaled screen pixels, while the background
        // and items are drawn at local coordinates from 0 and scaled together.
        context.method_51448().method_22905(scale, scale, 1f);
        int slotSize = 18;
        int columns = 9;
        int rows = 3;
        int width = columns * slotSize;
        int height = rows * slotSize;
        // The backdrop reaches 2 pixels past the grid on every side.
        context.method_25294(-2, -2, width + 2, height + 2, 0x33000000);
        // Slots 9..35 are the main inventory without the hotbar
        for (int i = 9; i < 36; i++) {
            class_1799 stack = client.field_1724.method_31548().field_7547.get(i);
            if (!stack.method_7960()) {
                // Slot 23 gives visible index 14, which is column 5 and row 1, so the item is
                // drawn at local 90, 18.
                int visibleIndex = i - 9;
                int itemX = (visibleIndex % columns) * slotSize;
                int itemY = (visibleIndex / columns) * slotSize;
                context.method_51427(stack, itemX, itemY);
                context.method_51431(client.field_1772, stack, itemX, itemY);
            }
        }
        context.method_51448().method_22909();
    }

    private static void renderSpeedWidget(class_332 context, int x, int y) {
        class_310 client = class_310.method_1551();
        // Only the X and Z velocity count, so falling or jumping does not change the figure; the
        // factor 20 turns per-tick motion into per-second at 20 ticks a second, so 0.2 per tick
        // reads 4.00.
        double speed = Math.sqrt(client.field_1724.method_18798().field_1352 * client.field_1724.method_18798().field_1352 + client.field_1724.method_18798().field_1350 * client.field_1724.method_18798().field_1350) * 20.0;
        renderLine(context, "Speed " + String.format(Locale.US, "%.2f", speed), x, y);
    }

    private static void renderLowHealthWarning(class_332 context) {
        class_310 client = class_310.method_1551();
        // Shows at 6 health or below, centred horizontally and 35 pixels below the middle of the
        // screen.
        if (client.field_1724.method_6032() > 6.0f) {
            return;
        }
        String text = "LOW HP";
        int x = client.method_22683().method_4486() / 2 - client.field_1772.method_1727(text) / 2;
        int y = client.method_22683().method_4502() / 2 + 35;
        context.method_51439(client.field_1772, class_2561.method_43470(text), x, y, 0xFFFF5555, true);
    }

    private static void renderDurabilityWarning(class_332 context) {
        class_310 client = class_310.method_1551();
        for (class_1799 stack : client.field_1724.method_31548().field_7547) {
            if (!stack.method_7963()) {
                continue;
            }
            // Remaining uses are maximum damage minus current damage; only damageable stacks reach
            // this point.
            int left = stack.method_7936() - stack.method_7919();
            if (left <= 20) {
                renderLine(context, "LOW DURABILITY", 6, client.method_22683().method_4502() - 20);
                // Returns after the first stack with 20 or fewer uses left, so the line appears
                // once however many items are worn down.
                return;
            }
        }
    }

    private static void renderLine(class_332 context, String text, int x, int y) {
        drawScaledText(context, class_2561.method_43470(text), x, y, 0xFFFFFFFF, true, 1.0f);
    }

    private static String formatDuration(int ticks) {
        // Integer division drops partial seconds, so 1250 ticks become 62 seconds and "01:02";
        // negative tick counts show "00:00".
        int seconds = Math.max(0, ticks / 20);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private static String getBiomeName(class_310 client, class_2338 pos) {
        try {
            // Takes the biome's registry key as a string, or "unknown" when the entry has no key;
            // the namespace before the first colon is then stripped.
            String raw = client.field_1687.method_23753(pos).method_40230().map(class_5321::method_29177).map(class_2960::toString).orElse("unknown");
            if (raw.contains(":")) {
                raw = raw.substring(raw.indexOf(":") + 1);
            }
            // Each underscore-separated word gets a capital first letter, so "dark_forest" becomes
            // "Dark Forest"; empty pieces from doubled underscores are skipped and the trailing
            // space is trimmed.
            String[] parts = raw.split("_");
            StringBuilder builder = new StringBuilder();
            for (String part : parts) {
                if (!part.isEmpty()) {
                    builder.append(Character.toUpperCase(part.charAt(0)));
                    if (part.length() > 1) {
                        builder.append(part.substring(1));
                    }
                    builder.append(" ");
                }
            }
            return builder.toString().trim();
        } catch (Exception e) {
            // Any failure reads "Unknown", the same text the "unknown" fallback produces after
            // capitalisation.
            return "Unknown";
        }
    }

    private static float getWidgetScale(int width, int height, int defaultWidth, int defaultHeight) {
        float scaleX = (float) width / defaultWidth;
        float scaleY = (float) height / defaultHeight;
        // The smaller of the two ratios keeps text inside both the width and the height, then the
        // result is clamped to 0.5 through 4: 180 by 12 against 90 by 12 gives 1, and a zero width
        // gives 0.5.
        return Math.max(0.5f, Math.min(4.0f, Math.min(scaleX, scaleY)));
    }

    private static void drawScaledText(class_332 context, class_2561 text, int x, int y, int color, boolean shadow, float scale) {
        class_310 client = class_310.method_1551();
        // Push and pop wrap the transform so the scale does not leak into later drawing; the text
        // is drawn at the local origin after the translate.
        context.method_51448().method_22903();
        context.method_51448().method_46416(x, y, 0);
        context.method_51448().method_22905(scale, scale, 1f);
        context.method_51439(client.field_1772, text, 0, 0, color, shadow);
        context.method_51448().method_22909();
    }

    private static int getPing(class_310 client) {
        if (client.field_1724 == null || client.method_1562() == null) {
            return 0;
        }
        class_640 entry = client.method_1562().method_2871(client.field_1724.method_5667());
        // Looks up the list entry for the player's own id; 0 is shown both when offline and when
        // no entry exists, so it does not mean zero latency.
        return entry == null ? 0 : entry.method_2959();
    }
}

/*
 * Edits the highlight settings held in a PelratecConfig: an on/off toggle, three per-axis radii, a
 * set of block ids and a colour. method_25426 lays out the fixed panel controls, and each one
 * writes its change into the config and saves at once. method_25394 paints the panel and labels,
 * then whichever of two overlays is open: add, or remove. The two overlays share one draggable
 * position and size. The mouse, key and scroll handlers recompute the same row and box geometry
 * the render methods use, so layout numbers must change in both places together. A static, sorted
 * list of ids taken from class_7923.field_41175 backs the add overlay's search.
 */
package com.pelratec.client.screen;

import com.pelratec.client.PelratecClient;
import com.pelratec.client.config.PelratecConfig;
import com.pelratec.client.gui.PelratecTexturedButtonWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_6381;
import net.minecraft.class_6382;
import net.minecraft.class_7923;
import org.lwjgl.glfw.GLFW;

public class PelratecConfigScreen extends class_437 {

    /**
     * Colours are packed ARGB ints; the leading FF byte makes each one fully opaque.
     */
    private static final int PANEL_COLOR = 0xFF111318;
    private static final int PANEL_BORDER = 0xFF3A4556;
    private static final int PANEL_HEADER = 0xFF212A36;
    private static final int TITLE_COLOR = 0xFFFFFFFF;
    private static final int LABEL_COLOR = 0xFFB8C7D9;
    private static final int VALUE_COLOR = 0xFF88CCFF;
    private static final int SUCCESS_COLOR = 0xFF88FF88;
    private static final int WARNING_COLOR = 0xFFFF5555;

    /**
     * Screen handed back to method_1507 by both Done and Cancel.
     */
    private final class_437 parent;
    private final PelratecConfig config;

    private AxisSliderWidget radiusXSlider;
    private AxisSliderWidget radiusYSlider;
    private AxisSliderWidget radiusZSlider;
    /**
     * Shared by the panel search box and the add overlay; the overlay's key routing checks this
     * field's focus flag (method_25370) to decide who gets typed input.
     */
    private class_342 searchField;
    private ColorPickerWidget colorPicker;

    /**
     * Cached summary line, rebuilt by updateBlockListText after each add or remove rather than on
     * every frame.
     */
    private String blockListText = "";
    /**
     * Mirrors the search text; the add overlay draws this string, not the field widget.
     */
    private String selectorSearchText = "";
    /**
     * Holds at most 120 ids and is replaced, not mutated, by updateFilteredBlocks. scrollOffset is
     * the index of the first visible row and is reset to 0 on every refilter.
     */
    private List<String> filteredBlocks = new ArrayList<>();
    private int scrollOffset = 0;
    /**
     * At most one of these is true, because each toggle that opens one overlay clears the other.
     */
    private boolean showBlockSelector = false;
    private boolean showRemoveSelector = false;

    /**
     * Top-left corner of whichever overlay is open. method_25426 resets it to the right edge, so a
     * dragged position lasts only until the widgets are rebuilt. Width and height are only read,
     * so drag clamping and hit tests assume 270 by 210.
     */
    private int selectorX = 0;
    private int selectorY = 0;
    private int selectorWidth = 270;
    private int selectorHeight = 210;
    /**
     * The offsets are the cursor position minus the overlay corner at press time, which keeps the
     * grabbed point under the cursor while dragging.
     */
    private boolean draggingSelector = false;
    private int selectorDragOffsetX = 0;
    private int selectorDragOffsetY = 0;

    /**
     * Static, so every instance shares them once built. The two lists are index-aligned: entry i
     * of the lowercase list is entry i of cachedBlockIds, lowercased.
     */
    private static List<String> cachedBlockIds;
    private static List<String> cachedBlockIdsLowercase;

    /**
     * Fills the cache, the summary line and an unfiltered list before any widgets exist;
     * searchField stays null until method_25426 runs.
     */
    protected PelratecConfigScreen(class_437 parent, PelratecConfig config) {
        super(class_2561.method_43470("Pelratec Config"));
        this.parent = parent;
        this.config = config;
        ensureBlockCache();
        updateBlockListText();
        updateFilteredBlocks("");
    }

    /**
     * Builds every panel control on a panel anchored at (20, 25). Each control writes to config
     * and calls save itself, so Cancel, which only switches back to parent, leaves those changes
     * saved.
     */
    @Override
    protected void method_25426() {
        int panelX = 20;
        int panelY = 25;

        // Places the overlay 20 px from the right edge, for example 854 - 270 - 20 = 564 on an
        // 854-wide screen.
        selectorX = field_22789 - selectorWidth - 20;
        selectorY = 55;

        method_37063(new PelratecTexturedButtonWidget(
                panelX + 15,
                panelY + 35,
                150,
                22,
                class_2561.method_43470((config.highlightEnabled ? "[ON]" : "[OFF]") + " Highlight"),
                button -> {
                    // Flips the flag first, so the relabel and the save both see the new state.
                    config.highlightEnabled = !config.highlightEnabled;
                    button.method_25355(class_2561.method_43470((config.highlightEnabled ? "[ON]" : "[OFF]") + " Highlight"));
                    config.save();
                }
        ));

        // Each slider spans 1 to 128. The widget clamps the starting value, and its callback fires
        // only when the integer value actually changes, so save runs once per step rather than
        // once per mouse event.
        radiusXSlider = new AxisSliderWidget(panelX + 15, panelY + 78, 210, 20, "X", config.highlightRadiusX, 1, 128, value -> {
            config.highlightRadiusX = value;
            config.save();
        });
        method_37063(radiusXSlider);

        radiusYSlider = new AxisSliderWidget(panelX + 15, panelY + 105, 210, 20, "Y", config.highlightRadiusY, 1, 128, value -> {
            config.highlightRadiusY = value;
            config.save();
        });
        method_37063(radiusYSlider);

        radiusZSlider = new AxisSliderWidget(panelX + 15, panelY + 132, 210, 20, "Z", config.highlightRadiusZ, 1, 128, value -> {
            config.highlightRadiusZ = value;
            config.save();
        });
        method_37063(radiusZSlider);

        searchField = new class_342(field_22793, panelX + 15, panelY + 180, 180, 20, class_2561.method_43473());
        searchField.method_1880(64);
        searchField.method_47404(class_2561.method_43470("Search block..."));
        // Every edit copies the text into selectorSearchText and refilters, which also resets the
        // overlay's scroll to the top.
        searchField.method_1863(text -> {
            selectorSearchText = text;
            updateFilteredBlocks(text);
        });
        method_37063(searchField);

        method_37063(new PelratecTexturedButtonWidget(
                panelX + 205,
                panelY + 180,
                75,
                20,
                class_2561.method_43470("+ Add"),
                button -> {
                    // Opening the add overlay copies the field's current text, so the overlay
                    // starts with the same filter the panel box shows.
                    showBlockSelector = !showBlockSelector;
                    showRemoveSelector = false;
                    selectorSearchText = searchField.method_1882();
                    updateFilteredBlocks(selectorSearchText);
                }
        ));

        method_37063(new PelratecTexturedButtonWidget(
                panelX + 285,
                panelY + 180,
                85,
                20,
                class_2561.method_43470("- Remove"),
                button -> {
                    // Clearing the field's focus keeps typed keys out of the add overlay's input
                    // branch.
                    showRemoveSelector = !showRemoveSelector;
                    showBlockSelector = false;
                    searchField.method_25365(false);
                }
        ));

        colorPicker = new ColorPickerWidget(panelX + 15, panelY + 230, 220, 50, config.highlightColor());
        method_37063(colorPicker);
        method_37063(new PelratecTexturedButtonWidget(
                panelX + 245,
                panelY + 230,
                115,
                22,
                class_2561.method_43470("Reset Color"),
                button -> {
                    // Writes a fixed RGBA default, then pushes it into the picker, which keeps its
                    // own cloned array and would otherwise still preview the old colour.
                    config.setHighlightColor(new float[]{0.0F, 0.9F, 1.0F, 1.0F});
                    config.save();
                    colorPicker.setColor(config.highlightColor());
                }
        ));

        method_37063(new PelratecTexturedButtonWidget(
                panelX + 15,
                panelY + 310,
                100,
                22,
                class_2561.method_43470("Done"),
                button -> {
                    // Saves before leaving, then restores parent.
                    saveAll();
                    class_310.method_1551().method_1507(parent);
                }
        ));

        method_37063(new PelratecTexturedButtonWidget(
                panelX + 125,
                panelY + 310,
                100,
                22,
                class_2561.method_43470("Cancel"),
                button -> class_310.method_1551().method_1507(parent)
        ));
    }

    /**
     * Lazily fills both caches the first time any instance needs them. The check requires both
     * lists, so a half-built pair is rebuilt. Ids are sorted as plain strings.
     */
    private static void ensureBlockCache() {
        if (cachedBlockIds != null && cachedBlockIdsLowercase != null) {
            return;
        }
        // Maps each entry to its id and then to its string form before sorting.
        cachedBlockIds = class_7923.field_41175.method_10220().map(class_7923.field_41175::method_10221).map(class_2960::toString).sorted().collect(Collectors.toList());
        cachedBlockIdsLowercase = cachedBlockIds.stream().map(id -> id.toLowerCase(Locale.ROOT)).collect(Collectors.toList());
    }

    /**
     * Null is treated as an empty query. Otherwise the query is trimmed and lowercased with
     * Locale.ROOT, so the match does not depend on the user's locale. For example, " Stone "
     * becomes "stone" and matches every id whose lowercase form contains it. An empty query keeps
     * the first 120 ids in sorted order.
     */
    private void updateFilteredBlocks(String query) {
        ensureBlockCache();
        String normalizedQuery = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        filteredBlocks = new ArrayList<>();

        if (normalizedQuery.isEmpty()) {
            for (int i = 0; i < cachedBlockIds.size() && filteredBlocks.size() < 120; i++) {
                filteredBlocks.add(cachedBlockIds.get(i));
            }
        } else {
            // Matching runs on the lowercase copy but adds the original id, so displayed ids and
            // the ids stored in the config keep their own case.
            for (int i = 0; i < cachedBlockIds.size() && filteredBlocks.size() < 120; i++) {
                if (cachedBlockIdsLowercase.get(i).contains(normalizedQuery)) {
                    filteredBlocks.add(cachedBlockIds.get(i));
                }
            }
        }

        // Resetting here keeps the offset within a list that may now be shorter.
        scrollOffset = 0;
    }

    /**
     * Joins the ids with ", ". Past 55 characters the result is cut to 52 plus "...", 55
     * characters in all, while the count shown is always the full set size.
     */
    private void updateBlockListText() {
        if (config.highlightedBlocks.isEmpty()) {
            blockListText = "No blocks added";
            return;
        }

        String blocks = String.join(", ", config.highlightedBlocks);
        if (blocks.length() > 55) {
            blocks = blocks.substring(0, 52) + "...";
        }
        blockListText = "Blocks (" + config.highlightedBlocks.size() + "): " + blocks;
    }

    private void saveAll() {
        config.save();
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Fully transparent; render fills the background itself before the panel.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x00000000);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The background is filled here, before the panel is drawn; method_25420 stays transparent.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF101218);

        int panelX = 20;
        int panelY = 25;
        int panelWidth = 385;
        int panelHeight = 345;
        drawPanel(context, panelX, panelY, panelWidth, panelHeight);

        // Order matters: the panel is drawn before super so the widgets sit on it, and the labels
        // and overlays come after so they cover them.
        super.method_25394(context, mouseX, mouseY, delta);

        drawSharpText(context, "PelraTec Config", panelX + 15, panelY + 12, TITLE_COLOR);
        drawSharpText(context, "Highlight:", panelX + 15, panelY + 25, LABEL_COLOR);

        drawSharpText(context, "Scan radius:", panelX + 15, panelY + 65, LABEL_COLOR);

        // Each axis spans 2r+1 blocks. Radii 16, 8 and 16 give 33 * 17 * 33 = 18513. The slider
        // maximum of 128 gives 257^3 = 16974593, which fits in an int.
        String scanInfo = "Total area: " + ((config.highlightRadiusX * 2 + 1) * (config.highlightRadiusY * 2 + 1) * (config.highlightRadiusZ * 2 + 1)) + " blocks";
        drawSharpText(context, scanInfo, panelX + 235, panelY + 105, VALUE_COLOR);

        drawSharpText(context, "Blocks:", panelX + 15, panelY + 168, LABEL_COLOR);

        drawSharpText(context, "Color:", panelX + 15, panelY + 218, LABEL_COLOR);

        drawSharpText(context, blockListText, panelX + 15, panelY + 288, SUCCESS_COLOR);

        // The warning shows when any single radius exceeds 64.
        int maxRadius = Math.max(config.highlightRadiusX, Math.max(config.highlightRadiusY, config.highlightRadiusZ));
        if (maxRadius > 64) {
            drawSharpText(context, "WARNING: high radius may reduce FPS!", panelX + 15, panelY + 300, WARNING_COLOR);
        }

        if (showBlockSelector) {
            renderBlockSelector(context, mouseX, mouseY, delta);
        }

        if (showRemoveSelector) {
            renderRemoveSelector(context, mouseX, mouseY, delta);
        }
    }

    /**
     * Draws a 2 px black margin, the body, a border, then a header strip from y+1 to y+22. That 22
     * px band is also the area the mouse handler treats as the drag handle.
     */
    private void drawPanel(class_332 context, int x, int y, int width, int height) {
        context.method_25294(x - 2, y - 2, x + width + 2, y + height + 2, 0xFF000000);
        context.method_25294(x, y, x + width, y + height, PANEL_COLOR);
        context.method_49601(x, y, width, height, PANEL_BORDER);
        context.method_25294(x + 1, y + 1, x + width - 1, y + 22, PANEL_HEADER);
    }

    private void drawSharpText(class_332 context, String text, int x, int y, int color) {
        context.method_51433(this.field_22793, text, x, y, color, false);
    }

    /**
     * Draws a title, a close button and a drawn-only search box, followed by up to 8 rows of 16 px
     * starting at y+56, ending at y+184. Row bounds x+8 to x+width-12 are the same ones
     * method_25402 hit-tests.
     */
    private void renderBlockSelector(class_332 context, int mouseX, int mouseY, float delta) {
        int x = selectorX;
        int y = selectorY;
        int width = selectorWidth;
        int height = selectorHeight;

        drawPanel(context, x, y, width, height);
        context.method_51433(this.field_22793, "Select block to add", x + 8, y + 8, 0xFFFFFFFF, false);

        drawCloseButton(context, x + width - 20, y + 5, mouseX, mouseY);

        int searchY = y + 32;
        context.method_25294(x + 8, searchY, x + width - 8, searchY + 18, 0xFF222A35);
        context.method_49601(x + 8, searchY, width - 16, 18, 0xFF566273);

        // Shows a grey "Search..." placeholder only while the text is empty; typed text is drawn
        // white.
        String searchText = selectorSearchText.isEmpty() ? "Search..." : selectorSearchText;
        context.method_51433(this.field_22793, searchText, x + 13, searchY + 5, selectorSearchText.isEmpty() ? 0xFF777777 : 0xFFFFFFFF, false);

        int listY = searchY + 24;
        int maxVisible = 8;
        int rowHeight = 16;

        // The bound is min(8, size - offset). It is zero or negative when the offset has reached
        // the end, which draws no rows; the index check is a second guard.
        for (int i = 0; i < Math.min(maxVisible, filteredBlocks.size() - scrollOffset); i++) {
            int index = i + scrollOffset;
            if (index >= filteredBlocks.size()) {
                break;
            }

            String blockId = filteredBlocks.get(index);
            // Ids already in the config are drawn green with an "[X]" prefix. The hover shade
            // applies only to rows that are not yet added.
            boolean isSelected = config.highlightedBlocks.contains(blockId);
            int rowY = listY + i * rowHeight;
            boolean isHovered = mouseX >= x + 8 && mouseX <= x + width - 12 && mouseY >= rowY && mouseY <= rowY + rowHeight;

            if (isSelected) {
                context.method_25294(x + 8, rowY, x + width - 12, rowY + rowHeight, 0xFF245A2B);
            } else if (isHovered) {
                context.method_25294(x + 8, rowY, x + width - 12, rowY + rowHeight, 0xFF2C3440);
            }

            String displayName = blockId;
            // Ids over 32 characters are cut to 30 plus "...", giving 33.
            if (displayName.length() > 32) {
                displayName = displayName.substring(0, 30) + "...";
            }

            context.method_51433(this.field_22793, (isSelected ? "[X] " : "    ") + displayName, x + 11, rowY + 4, isSelected ? SUCCESS_COLOR : 0xFFFFFFFF, false);
        }

        // Counts visible rows, not their position: 120 matches give "Showing 8 of 120" at any
        // scroll offset.
        String info = "Showing " + Math.min(filteredBlocks.size(), maxVisible) + " of " + filteredBlocks.size();
        context.method_51433(this.field_22793, info, x + 8, y + height - 14, 0xFF999999, false);

        if (filteredBlocks.size() > maxVisible) {
            int scrollBarX = x + width - 8;
            // The track runs from y + 58 to y + height - 18; the 12 px thumb travels its length
            // less its own.
            int scrollBarHeight = height - 76 - 12;
            // Thumb offset is the scroll fraction times the travel. With 120 entries, offset 56 and
            // height 210: 56 / (120 - 8) * 122 = 61. The divisor is never zero because this runs
            // only when there are more than 8 entries.
            int scrollPos = (int) ((float) scrollOffset / (filteredBlocks.size() - maxVisible) * scrollBarHeight);
            context.method_25294(scrollBarX, y + 58, scrollBarX + 4, y + height - 18, 0xFF333333);
            context.method_25294(scrollBarX, y + 58 + scrollPos, scrollBarX + 4, y + 58 + scrollPos + 12, 0xFFFFFFFF);
        }
    }

    /**
     * Copies the set into a list on every frame for indexed access. The click handler copies it
     * the same way, so row i names the same id in both as long as the set is not changed in
     * between. Only the first 10 entries are drawn or clickable, with no scrolling; rows run from
     * y+34 to y+194.
     */
    private void renderRemoveSelector(class_332 context, int mouseX, int mouseY, float delta) {
        int x = selectorX;
        int y = selectorY;
        int width = selectorWidth;
        int height = selectorHeight;

        drawPanel(context, x, y, width, height);
        context.method_51433(this.field_22793, "Select block to remove", x + 8, y + 8, 0xFFFFFFFF, false);

        drawCloseButton(context, x + width - 20, y + 5, mouseX, mouseY);

        int listY = y + 34;
        List<String> blocksList = new ArrayList<>(config.highlightedBlocks);

        // An empty set draws a notice and no rows.
        if (blocksList.isEmpty()) {
            context.method_51433(this.field_22793, "No blocks to remove", x + 8, y + 42, 0xFF999999, false);
            return;
        }

        int maxVisible = 10;
        int rowHeight = 16;

        for (int i = 0; i < Math.min(maxVisible, blocksList.size()); i++) {
            String blockId = blocksList.get(i);
            int rowY = listY + i * rowHeight;
            boolean isHovered = mouseX >= x + 8 && mouseX <= x + width - 12 && mouseY >= rowY && mouseY <= rowY + rowHeight;

            if (isHovered) {
                context.method_25294(x + 8, rowY, x + width - 12, rowY + rowHeight, 0xFF5A2424);
            }

            String displayName = blockId;
            if (displayName.length() > 32) {
                displayName = displayName.substring(0, 30) + "...";
            }

            context.method_51433(this.field_22793, "[X] " + displayName, x + 11, rowY + 4, 0xFFFF8888, false);
        }
    }

    /**
     * The 14 px square drawn here matches the close hit box in method_25402, x+width-20 to
     * x+width-6 and y+5 to y+19.
     */
    private void drawCloseButton(class_332 context, int x, int y, int mouseX, int mouseY) {
        boolean hovered = mouseX >= x && mouseX <= x + 14 && mouseY >= y && mouseY <= y + 14;
        context.method_25294(x, y, x + 14, y + 14, hovered ? 0xFFFF6666 : 0xFFAA3333);
        context.method_49601(x, y, 14, 14, 0xFFFF9999);
        context.method_51433(this.field_22793, "X", x + 4, y + 3, 0xFFFFFFFF, false);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // While the add selector is open, typed characters go to the selector's search text
        if (showBlockSelector && searchField.method_25370()) {
            // Caps the text at 64 characters and drops control characters. The text is written
            // back into the panel field so both show the same filter. The method returns true even
            // for a rejected character, so the field never takes the character on its own.
            if (selectorSearchText.length() < 64 && !Character.isISOControl(chr)) {
                selectorSearchText = selectorSearchText + chr;
                searchField.method_1852(selectorSearchText);
                updateFilteredBlocks(selectorSearchText);
            }
            return true;
        }
        return super.method_25400(chr, modifiers);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Runs only while the add overlay is open and the field holds focus; every other key goes
        // to super.
        if (showBlockSelector && searchField.method_25370()) {
            // Backspace trims one character from selectorSearchText and refilters; with empty text
            // it falls through to super.
            if (keyCode == GLFW.GLFW_KEY_BACKSPACE && !selectorSearchText.isEmpty()) {
                selectorSearchText = selectorSearchText.substring(0, selectorSearchText.length() - 1);
                searchField.method_1852(selectorSearchText);
                updateFilteredBlocks(selectorSearchText);
                return true;
            }
            // Escape only drops focus and is consumed, so it is not passed to super.
            if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
                searchField.method_25365(false);
                return true;
            }
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * Checks run in this order: close button, drag header, overlay search box, add rows, remove
     * rows, overlay click-swallow, then super. The close box lies inside the 22 px header band, so
     * it must be tested first, or a close click would start a drag instead.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only the left button (0) reaches the close and drag checks.
        if (button == 0 && (showBlockSelector || showRemoveSelector)) {
            int x = selectorX;
            int y = selectorY;
            int width = selectorWidth;

            if (mouseX >= x + width - 20 && mouseX <= x + width - 6 && mouseY >= y + 5 && mouseY <= y + 19) {
                showBlockSelector = false;
                showRemoveSelector = false;
                searchField.method_25365(false);
                return true;
            }

            if (mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + 22) {
                draggingSelector = true;
                // The grab offset is stored so method_25403 can keep this point under the cursor.
                selectorDragOffsetX = (int) mouseX - selectorX;
                selectorDragOffsetY = (int) mouseY - selectorY;
                searchField.method_25365(false);
                return true;
            }
        }

        if (showBlockSelector) {
            int x = selectorX;
            int y = selectorY;
            int width = selectorWidth;

            int searchY = y + 32;
            int listY = searchY + 24;
            int maxVisible = 8;
            int rowHeight = 16;

            // Clicking the drawn search box gives the real field focus, which routes later typing
            // into method_25400's overlay branch.
            if (mouseX >= x + 8 && mouseX <= x + width - 8 && mouseY >= searchY && mouseY <= searchY + 18) {
                searchField.method_25365(true);
                return true;
            }

            // Uses the same row geometry and scroll offset as renderBlockSelector, so the row that
            // is hit is the row that was drawn there.
            for (int i = 0; i < Math.min(maxVisible, filteredBlocks.size() - scrollOffset); i++) {
                int index = i + scrollOffset;
                if (index >= filteredBlocks.size()) {
                    break;
                }

                String blockId = filteredBlocks.get(index);
                boolean isSelected = config.highlightedBlocks.contains(blockId);
                int rowY = listY + i * rowHeight;

                if (mouseX >= x + 8 && mouseX <= x + width - 12 && mouseY >= rowY && mouseY <= rowY + rowHeight) {
                    // The contains check keeps an id from being added twice. A click on an
                    // already-added row is still consumed without any change.
                    if (!isSelected) {
                        config.highlightedBlocks.add(blockId);
                        config.save();
                        updateBlockListText();
                    }
                    return true;
                }
            }
        }

        if (showRemoveSelector) {
            int x = selectorX;
            int y = selectorY;
            int width = selectorWidth;
            int listY = y + 34;

            // Same copy and 10-row, 16 px layout as renderRemoveSelector.
            List<String> blocksList = new ArrayList<>(config.highlightedBlocks);
            for (int i = 0; i < Math.min(10, blocksList.size()); i++) {
                String blockId = blocksList.get(i);
                int rowY = listY + i * 16;

                if (mouseX >= x + 8 && mouseX <= x + width - 12 && mouseY >= rowY && mouseY <= rowY + 16) {
                    config.highlightedBlocks.remove(blockId);
                    config.save();
                    updateBlockListText();

                    // The overlay closes itself once the last id is removed.
                    if (config.highlightedBlocks.isEmpty()) {
                        showRemoveSelector = false;
                    }
                    return true;
                }
            }
        }

        // Any other click on an open overlay stops there, so it never reaches the panel widgets
        // hidden under it.
        if ((showBlockSelector || showRemoveSelector) && mouseX >= selectorX && mouseX <= selectorX + selectorWidth && mouseY >= selectorY && mouseY <= selectorY + selectorHeight) {
            return true;
        }

        // Only clicks outside any open overlay, or made while none is open, get here.
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (draggingSelector && button == 0) {
            // The new corner is the cursor minus the grab offset, clamped so the overlay stays on
            // screen. On an 854-wide screen, x stays within 0 to 584. On a screen narrower than
            // 270 the min goes negative and the max then pins x to 0.
            selectorX = (int) mouseX - selectorDragOffsetX;
            selectorY = (int) mouseY - selectorDragOffsetY;
            selectorX = Math.max(0, Math.min(field_22789 - selectorWidth, selectorX));
            selectorY = Math.max(0, Math.min(field_22790 - selectorHeight, selectorY));
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Releasing the left button ends the drag; the position set last stays.
        if (button == 0 && draggingSelector) {
            draggingSelector = false;
            return true;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    /**
     * While the add overlay is open, every scroll is consumed wherever the cursor is. A positive
     * verticalAmount moves toward the top, and the result is clamped to 0 through size-8. The cast
     * truncates: offset 5 minus 0.5 gives 4.5, then 4.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (showBlockSelector) {
            int maxScroll = Math.max(0, filteredBlocks.size() - 8);
            scrollOffset = (int) Math.max(0, Math.min(maxScroll, scrollOffset - verticalAmount));
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Callback that receives the slider's new integer value.
     */
    private interface SliderValueChanged {
        void onChanged(int value);
    }

    /**
     * Integer slider drawn from a track and a handle texture, with the value centred as text. The
     * value changes only through updateValue, which clamps it and fires the callback only when it
     * actually changes.
     */
    private static class AxisSliderWidget extends class_339 {

        private static final boolean USE_CUSTOM_TEXTURE = true;
        private static final class_2960 SLIDER_TEXTURE = class_2960.method_60655("pelratec", "textures/gui/slider.png");
        private static final class_2960 SLIDER_HANDLE_TEXTURE = class_2960.method_60655("pelratec", "textures/gui/slider_handle.png");
        private static final int SLIDER_TEXTURE_WIDTH = 200;
        private static final int SLIDER_TEXTURE_HEIGHT = 20;
        private static final int HANDLE_TEXTURE_WIDTH = 8;
        private static final int HANDLE_TEXTURE_HEIGHT = 20;

        private final String axisName;
        private final int min;
        private final int max;
        private final SliderValueChanged onChanged;
        private int value;
        private boolean dragging;

        public AxisSliderWidget(int x, int y, int width, int height, String axisName, int value, int min, int max, SliderValueChanged onChanged) {
            super(x, y, width, height, class_2561.method_43470(""));
            this.axisName = axisName;
            this.min = min;
            this.max = max;
            this.onChanged = onChanged;
            this.value = Math.max(min, Math.min(max, value));
        }

        @Override
        protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            int x = method_46426();
            int y = method_46427();
            int width = method_25368();
            int height = method_25364();

            // Converts the value into a handle position. Value 64 with range 1 to 128 gives 63/127
            // ≈ 0.496, and on a 210 px widget the handle travels 202 px, so it sits (int)(202 *
            // 0.496) = 100 px from the left.
            float progress = (float) (value - min) / (max - min);
            int handleX = x + (int) ((width - HANDLE_TEXTURE_WIDTH) * progress);

            context.method_25293(SLIDER_TEXTURE, x, y, width, height, 0.0F, 0.0F, SLIDER_TEXTURE_WIDTH, SLIDER_TEXTURE_HEIGHT, SLIDER_TEXTURE_WIDTH, SLIDER_TEXTURE_HEIGHT);
            context.method_25293(SLIDER_HANDLE_TEXTURE, handleX, y, HANDLE_TEXTURE_WIDTH, height, 0.0F, 0.0F, HANDLE_TEXTURE_WIDTH, HANDLE_TEXTURE_HEIGHT, HANDLE_TEXTURE_WIDTH, HANDLE_TEXTURE_HEIGHT);

            String text = axisName + ": " + value;
            int textWidth = class_310.method_1551().field_1772.method_1727(text);
            // Centres the label horizontally; the vertical offset is (20 - 8) / 2 = 6 for a 20 px
            // widget.
            context.method_51433(class_310.method_1551().field_1772, text, x + (width - textWidth) / 2, y + (height - 8) / 2, 0xFFFFFFFF, false);
        }

        @Override
        public void method_25348(double mouseX, double mouseY) {
            // A press also sets the value, so a click without any movement jumps the handle to the
            // cursor.
            dragging = true;
            updateValue(mouseX);
        }

        @Override
        public void method_25357(double mouseX, double mouseY) {
            dragging = false;
        }

        @Override
        protected void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {
            if (dragging) {
                updateValue(mouseX);
            }
        }

        @Override
        protected void method_47399(class_6382 builder) {
            builder.method_37034(class_6381.field_33788, class_2561.method_43470(axisName + ": " + value));
        }

        /**
         * Maps the cursor to a value, offset by half the handle so the cursor lands on the
         * handle's centre. With x = 35, width 210, range 1 to 128 and mouse 139: (139 - 35 - 4) /
         * 202 ≈ 0.495, then 1 + 0.495 * 127 ≈ 63.87, which rounds to 64. The relative position is
         * clamped to 0..1, so dragging past either end pins to min or max.
         */
        private void updateValue(double mouseX) {
            int usableWidth = method_25368() - HANDLE_TEXTURE_WIDTH;
            double relativeX = Math.max(0.0, Math.min(1.0, (mouseX - method_46426() - (HANDLE_TEXTURE_WIDTH / 2.0)) / usableWidth));
            int newValue = (int) Math.round(min + relativeX * (max - min));
            newValue = Math.max(min, Math.min(max, newValue));
            if (newValue != value) {
                value = newValue;
                onChanged.onChanged(value);
            }
        }
    }

    /**
     * Ten fixed colour presets in a 5 x 2 grid, with a preview swatch on the right. Clicking a
     * preset writes it straight to PelratecClient.config.
     */
    private static class ColorPickerWidget extends class_339 {
        /**
         * Private clone of the colour, so changes to the caller's array do not show up here; the
         * preview swatch draws from this copy.
         */
        private float[] color;
        private static final int[][] PRESET_COLORS = {
                {255, 0, 0}, {0, 255, 0}, {0, 0, 255}, {255, 255, 0}, {255, 0, 255},
                {0, 255, 255}, {255, 128, 0}, {255, 255, 255}, {128, 128, 128}, {255, 192, 203}
        };

        public ColorPickerWidget(int x, int y, int width, int height, float[] color) {
            super(x, y, width, height, class_2561.method_43470(""));
            this.color = color.clone();
        }

        public void setColor(float[] color) {
            this.color = color.clone();
        }

        @Override
        protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            int x = method_46426();
            int y = method_46427();
            int size = 18;
            int spacing = 5;

            for (int i = 0; i < PRESET_COLORS.length; i++) {
                // i % 5 picks the column and i / 5 the row, on a 23 px step. For i = 7 that is
                // column 2, row 1, at x+46, y+23. Two rows take 18 + 5 + 18 = 41 px of the 50 px
                // height.
                int colX = x + (i % 5) * (size + spacing);
                int colY = y + (i / 5) * (size + spacing);
                int r = PRESET_COLORS[i][0];
                int g = PRESET_COLORS[i][1];
                int b = PRESET_COLORS[i][2];
                int argb = (255 << 24) | (r << 16) | (g << 8) | b;

                boolean hovered = mouseX >= colX && mouseX <= colX + size && mouseY >= colY && mouseY <= colY + size;
                context.method_25294(colX - 1, colY - 1, colX + size + 1, colY + size + 1, hovered ? 0xFFFFFFFF : 0xFF000000);
                context.method_25294(colX, colY, colX + size, colY + size, argb);

                // Outline the preset matching the currently configured color
                float[] current = PelratecClient.config.highlightColor();
                // The outline compares against PelratecClient.config, not this widget's copy.
                // The tolerance is under 2 on the 0 to 255 scale.
                if (Math.abs(current[0] * 255 - r) < 2 && Math.abs(current[1] * 255 - g) < 2 && Math.abs(current[2] * 255 - b) < 2) {
                    context.method_49601(colX - 2, colY - 2, size + 4, size + 4, 0xFFFFFFFF);
                }
            }

            // Float channels are truncated, not rounded: 0.9 * 255 = 229.5 becomes 229.
            int currentR = (int) (color[0] * 255);
            int currentG = (int) (color[1] * 255);
            int currentB = (int) (color[2] * 255);
            int currentColor = (255 << 24) | (currentR << 16) | (currentG << 8) | currentB;
            // The preview sits 30 px in from the right edge, at x+190 for a width of 220.
            int previewX = x + method_25368() - 30;
            int previewY = y + 5;
            context.method_25294(previewX - 2, previewY - 2, previewX + 22, previewY + 22, 0xFF000000);
            context.method_25294(previewX, previewY, previewX + 20, previewY + 20, currentColor);
            context.method_49601(previewX - 2, previewY - 2, 24, 24, 0xFF888888);
        }

        /**
         * Uses the same grid geometry as rendering. The first swatch under the cursor replaces the
         * local colour with alpha 1, then stores and saves it. Clicks in the gaps between swatches
         * change nothing.
         */
        @Override
        public void method_25348(double mouseX, double mouseY) {
            int x = method_46426();
            int y = method_46427();
            int size = 18;
            int spacing = 5;

            for (int i = 0; i < PRESET_COLORS.length; i++) {
                int colX = x + (i % 5) * (size + spacing);
                int colY = y + (i / 5) * (size + spacing);
                if (mouseX >= colX && mouseX <= colX + size && mouseY >= colY && mouseY <= colY + size) {
                    int r = PRESET_COLORS[i][0];
                    int g = PRESET_COLORS[i][1];
                    int b = PRESET_COLORS[i][2];
                    color = new float[]{r / 255.0F, g / 255.0F, b / 255.0F, 1.0F};
                    PelratecClient.config.setHighlightColor(color);
                    PelratecClient.config.save();
                    break;
                }
            }
        }

        @Override
        protected void method_47399(class_6382 builder) {
            builder.method_37034(class_6381.field_33788, method_25369());
        }
    }
}

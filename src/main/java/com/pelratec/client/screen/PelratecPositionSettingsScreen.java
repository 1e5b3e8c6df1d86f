/*
 * Shows HUD widget previews over a translucent layer, each in an outline with a square handle at
 * its bottom-right corner, so they can be moved or resized with the primary mouse button. A press
 * picks a shown widget by hit-testing its handle and then its outline, and records whether the
 * gesture is a move or a resize. Drags turn pointer positions into new bounds, clamp them, and
 * write them through the per-widget setters. Release ends the gesture. The enum, isShown and the
 * eight getter and setter switches must stay in step, because drawing, hit-testing and dragging
 * all go through them.
 */
package com.pelratec.client.screen;

import com.pelratec.client.PelratecClient;
import com.pelratec.client.feature.utility.PelratecUtility;
import com.pelratec.client.gui.PelratecTexturedButtonWidget;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Lets the user move and resize the HUD widget previews with button 0. Every change writes
 * straight into PelratecClient.config, and the config is saved when a gesture ends, on Reset
 * and on Back.
 */
public class PelratecPositionSettingsScreen extends class_437 {
   /**
    * Screen that Back reopens; this screen never changes it.
    */
   private final class_437 parent;
   /**
    * The order of values() sets hit-test priority in method_25402: where boxes overlap, the entry
    * declared earlier takes the click. NONE means no gesture is under way, and it is skipped by
    * the hit test.
    */
   private enum WidgetId { NONE, COORDS, BIOME, DIRECTION, FPS, PING, TIME, EFFECTS, TARGET_DISTANCE, ARMOR, INVENTORY }

   /**
    * Non-NONE only between a primary-button press that hit a widget and the matching release;
    * method_25403 and method_25406 act only while it is set.
    */
   private WidgetId selected = WidgetId.NONE;
   /**
    * Chooses the branch in method_25403: true resizes from the handle, false moves the whole
    * widget.
    */
   private boolean resizing = false;
   /**
    * Pointer offset from the widget's top-left corner at press time, so a move keeps the grabbed
    * point under the cursor instead of snapping the corner to it.
    */
   private int dragOffsetX;
   private int dragOffsetY;

   public PelratecPositionSettingsScreen(class_437 parent) {
      super(class_2561.method_43470("Widget Position Settings"));
      this.parent = parent;
   }

   @Override
   protected void method_25426() {
      // Back saves before reopening the parent, so edits made since the last save are kept. Both
      // buttons sit 30 pixels above the bottom edge, which is computed from the screen height each
      // time this method runs.
      this.method_37063(new PelratecTexturedButtonWidget(10, this.field_22790 - 30, 90, 20, class_2561.method_43470("Back"), button -> {
         PelratecClient.config.save();
         class_310.method_1551().method_1507(parent);
      }));
      // Reset applies and saves at once, with no confirmation step.
      this.method_37063(new PelratecTexturedButtonWidget(110, this.field_22790 - 30, 90, 20, class_2561.method_43470("Reset"), button -> resetPositions()));
   }

   /**
    * Overwrites the position and size of all ten widgets with fixed defaults, then saves. The show
    * toggles are left as they are, so hidden widgets are reset too and simply stay hidden.
    */
   private void resetPositions() {
      PelratecClient.config.coordsWidgetX = 6;
      PelratecClient.config.coordsWidgetY = 6;
      PelratecClient.config.coordsWidgetWidth = 90;
      PelratecClient.config.coordsWidgetHeight = 38;

      PelratecClient.config.biomeWidgetX = 28;
      PelratecClient.config.biomeWidgetY = 50;
      PelratecClient.config.biomeWidgetWidth = 100;
      PelratecClient.config.biomeWidgetHeight = 12;

      PelratecClient.config.directionWidgetX = 170;
      PelratecClient.config.directionWidgetY = 14;
      PelratecClient.config.directionWidgetWidth = 28;
      PelratecClient.config.directionWidgetHeight = 30;

      PelratecClient.config.fpsWidgetX = 6;
      PelratecClient.config.fpsWidgetY = 76;
      PelratecClient.config.fpsWidgetWidth = 65;
      PelratecClient.config.fpsWidgetHeight = 12;

      PelratecClient.config.pingWidgetX = 6;
      PelratecClient.config.pingWidgetY = 89;
      PelratecClient.config.pingWidgetWidth = 75;
      PelratecClient.config.pingWidgetHeight = 12;

      PelratecClient.config.timeWidgetX = 6;
      PelratecClient.config.timeWidgetY = 102;
      PelratecClient.config.timeWidgetWidth = 90;
      PelratecClient.config.timeWidgetHeight = 12;

      PelratecClient.config.effectsWidgetX = 6;
      PelratecClient.config.effectsWidgetY = 120;
      PelratecClient.config.effectsWidgetWidth = 140;
      PelratecClient.config.effectsWidgetHeight = 70;

      PelratecClient.config.targetDistanceWidgetX = 6;
      PelratecClient.config.targetDistanceWidgetY = 196;
      PelratecClient.config.targetDistanceWidgetWidth = 120;
      PelratecClient.config.targetDistanceWidgetHeight = 12;

      PelratecClient.config.armorWidgetX = 25;
      PelratecClient.config.armorWidgetY = 130;
      PelratecClient.config.armorWidgetWidth = 18;
      PelratecClient.config.armorWidgetHeight = 80;

      PelratecClient.config.inventoryWidgetX = 140;
      PelratecClient.config.inventoryWidgetY = 130;
      PelratecClient.config.inventoryWidgetWidth = 162;
      PelratecClient.config.inventoryWidgetHeight = 54;

      PelratecClient.config.save();
   }

   @Override
   public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
      // Fully transparent; render fills the translucent black itself before the previews.
      context.method_25294(0, 0, this.field_22789, this.field_22790, 0x00000000);
   }

   @Override
   public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
      // The translucent layer is drawn first, then the hint text, then the previews, so the
      // previews and their boxes are never dimmed by it.
      context.method_25294(0, 0, this.field_22789, this.field_22790, 0xAA000000);
      context.method_51433(this.field_22793, "Drag widgets. Drag bottom-right corner to resize.", 10, 10, 0xFFFFFFFF, false);
      renderPreviews(context);
      // The superclass call comes last, so the Back and Reset buttons draw on top of any preview
      // that overlaps them.
      super.method_25394(context, mouseX, mouseY, delta);
   }

   /**
    * Only widgets whose show toggle is on are drawn, and isShown applies the same toggles so that
    * undrawn boxes take no clicks.
    */
   private void renderPreviews(class_332 context) {
      if (PelratecClient.config.utilityShowCoords) {
         PelratecUtility.renderCoordsWidget(context, PelratecClient.config.coordsWidgetX, PelratecClient.config.coordsWidgetY);
         drawWidgetBox(context, WidgetId.COORDS);
      }
      if (PelratecClient.config.utilityShowBiome) {
         PelratecUtility.renderBiomeWidget(context, PelratecClient.config.biomeWidgetX, PelratecClient.config.biomeWidgetY);
         drawWidgetBox(context, WidgetId.BIOME);
      }
      if (PelratecClient.config.utilityShowDirection) {
         PelratecUtility.renderDirectionWidget(context, PelratecClient.config.directionWidgetX, PelratecClient.config.directionWidgetY);
         drawWidgetBox(context, WidgetId.DIRECTION);
      }
      if (PelratecClient.config.utilityShowFps) {
         // This call takes no position. The FPS, ping and time boxes below are drawn from their
         // own config fields, so all three show or hide together under utilityShowFps.
         PelratecUtility.renderHud(context);
         drawWidgetBox(context, WidgetId.FPS);
         drawWidgetBox(context, WidgetId.PING);
         drawWidgetBox(context, WidgetId.TIME);
      }
      if (PelratecClient.config.utilityShowEffects) {
         PelratecUtility.renderEffectsWidget(context, PelratecClient.config.effectsWidgetX, PelratecClient.config.effectsWidgetY);
         drawWidgetBox(context, WidgetId.EFFECTS);
      }
      if (PelratecClient.config.utilityShowTargetDistance) {
         PelratecUtility.renderTargetInfoWidget(context, PelratecClient.config.targetDistanceWidgetX, PelratecClient.config.targetDistanceWidgetY);
         drawWidgetBox(context, WidgetId.TARGET_DISTANCE);
      }
      if (PelratecClient.config.utilityShowArmor) {
         PelratecUtility.renderArmorWidget(context, PelratecClient.config.armorWidgetX, PelratecClient.config.armorWidgetY);
         drawWidgetBox(context, WidgetId.ARMOR);
      }
      if (PelratecClient.config.utilityShowInventory) {
         PelratecUtility.renderInventoryWidget(context, PelratecClient.config.inventoryWidgetX, PelratecClient.config.inventoryWidgetY);
         drawWidgetBox(context, WidgetId.INVENTORY);
      }
   }

   /**
    * Draws the selection outline and resize handle for one widget from its current config bounds.
    * It is only called with real widget ids, never NONE.
    */
   private void drawWidgetBox(class_332 context, WidgetId id) {
      int x = getX(id);
      int y = getY(id);
      int w = getW(id);
      int h = getH(id);
      // The outline call takes a width and a height, so w + 6 and h + 6 give a 3-pixel margin on
      // each side. The handle fill below takes corner coordinates and gives an 8 by 8 square
      // centred on the widget's bottom-right corner. The selected widget's outline is drawn in a
      // different colour.
      context.method_49601(x - 3, y - 3, w + 6, h + 6, selected == id ? 0xFFFFFF00 : 0xFF00FFFF);
      // resize handle at the bottom-right corner
      context.method_25294(x + w - 4, y + h - 4, x + w + 4, y + h + 4, 0xFFFF55FF);
   }

   @Override
   public boolean method_25402(double mouseX, double mouseY, int button) {
      // Only the primary button starts a gesture; any other button goes straight to the
      // superclass.
      if (button != 0) return super.method_25402(mouseX, mouseY, button);
      // Widgets are tested before the superclass, so a preview lying over Back or Reset takes the
      // press and the button does not.
      for (WidgetId id : WidgetId.values()) {
         if (id == WidgetId.NONE) continue;
         // A box whose toggle is off is not drawn, so it takes no click.
         if (!isShown(id)) continue;
         int x = getX(id);
         int y = getY(id);
         int w = getW(id);
         int h = getH(id);
         // The handle zone is wider than the drawn handle and is tested first. For x=6 and w=90,
         // the handle is drawn from 92 to 100 but accepts 90 to 104, so a press near the corner
         // resizes rather than moves.
         if (mouseX >= x + w - 6 && mouseX <= x + w + 8 && mouseY >= y + h - 6 && mouseY <= y + h + 8) {
            selected = id;
            resizing = true;
            return true;
         }
         // The move zone matches the drawn outline, which reaches 3 pixels beyond the widget on
         // every side.
         if (mouseX >= x - 3 && mouseX <= x + w + 3 && mouseY >= y - 3 && mouseY <= y + h + 3) {
            selected = id;
            resizing = false;
            // Example: a press at mouseX 20 on a widget with x=6 gives dragOffsetX 14; dragging to
            // 100 then places x at 86.
            dragOffsetX = (int) mouseX - x;
            dragOffsetY = (int) mouseY - y;
            return true;
         }
      }
      return super.method_25402(mouseX, mouseY, button);
   }

   @Override
   public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
      // Drags with other buttons, or with no widget picked at press, go to the superclass.
      if (button == 0 && selected != WidgetId.NONE) {
         if (resizing) {
            // Width is measured from the widget's left edge to the pointer and kept between 12 and
            // the screen width. Example: x=6 and mouseX 4 give -2, which clamps to 12. The right
            // edge itself is not held on screen.
            setW(selected, clamp((int) mouseX - getX(selected), 12, this.field_22789));
            setH(selected, clamp((int) mouseY - getY(selected), 12, this.field_22790));
         } else {
            // A move keeps the whole widget on screen using its current size. If the widget is
            // wider than the screen, max falls below 0 and clamp returns 0.
            setX(selected, clamp((int) mouseX - dragOffsetX, 0, this.field_22789 - getW(selected)));
            setY(selected, clamp((int) mouseY - dragOffsetY, 0, this.field_22790 - getH(selected)));
         }
         return true;
      }
      return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
   }

   @Override
   public boolean method_25406(double mouseX, double mouseY, int button) {
      // Saving happens once per gesture here, not on every drag event. A release with no gesture
      // under way goes to the superclass.
      if (button == 0 && selected != WidgetId.NONE) {
         selected = WidgetId.NONE;
         resizing = false;
         PelratecClient.config.save();
         return true;
      }
      return super.method_25406(mouseX, mouseY, button);
   }

   /**
    * Follows renderPreviews: the FPS, ping and time boxes all show with utilityShowFps.
    */
   private boolean isShown(WidgetId id) {
      // NONE falls to the default case and counts as hidden.
      return switch (id) {
         case COORDS -> PelratecClient.config.utilityShowCoords;
         case BIOME -> PelratecClient.config.utilityShowBiome;
         case DIRECTION -> PelratecClient.config.utilityShowDirection;
         case FPS, PING, TIME -> PelratecClient.config.utilityShowFps;
         case EFFECTS -> PelratecClient.config.utilityShowEffects;
         case TARGET_DISTANCE -> PelratecClient.config.utilityShowTargetDistance;
         case ARMOR -> PelratecClient.config.utilityShowArmor;
         case INVENTORY -> PelratecClient.config.utilityShowInventory;
         default -> false;
      };
   }

   /**
    * The getters and setters map each WidgetId to its config fields. A new enum entry needs a case
    * in all eight, or it reads the defaults and its edits are dropped, and one in isShown, or its
    * box takes no click.
    */
   private int getX(WidgetId id) {
      // The default case is reached only by NONE, which none of the callers here pass; it yields
      // 0.
      return switch (id) {
         case COORDS -> PelratecClient.config.coordsWidgetX;
         case BIOME -> PelratecClient.config.biomeWidgetX;
         case DIRECTION -> PelratecClient.config.directionWidgetX;
         case FPS -> PelratecClient.config.fpsWidgetX;
         case PING -> PelratecClient.config.pingWidgetX;
         case TIME -> PelratecClient.config.timeWidgetX;
         case EFFECTS -> PelratecClient.config.effectsWidgetX;
         case TARGET_DISTANCE -> PelratecClient.config.targetDistanceWidgetX;
         case ARMOR -> PelratecClient.config.armorWidgetX;
         case INVENTORY -> PelratecClient.config.inventoryWidgetX;
         default -> 0;
      };
   }

   private int getY(WidgetId id) {
      return switch (id) {
         case COORDS -> PelratecClient.config.coordsWidgetY;
         case BIOME -> PelratecClient.config.biomeWidgetY;
         case DIRECTION -> PelratecClient.config.directionWidgetY;
         case FPS -> PelratecClient.config.fpsWidgetY;
         case PING -> PelratecClient.config.pingWidgetY;
         case TIME -> PelratecClient.config.timeWidgetY;
         case EFFECTS -> PelratecClient.config.effectsWidgetY;
         case TARGET_DISTANCE -> PelratecClient.config.targetDistanceWidgetY;
         case ARMOR -> PelratecClient.config.armorWidgetY;
         case INVENTORY -> PelratecClient.config.inventoryWidgetY;
         default -> 0;
      };
   }

   /**
    * As with getX, only NONE reaches the default, which here gives a size of 20.
    */
   private int getW(WidgetId id) {
      return switch (id) {
         case COORDS -> PelratecClient.config.coordsWidgetWidth;
         case BIOME -> PelratecClient.config.biomeWidgetWidth;
         case DIRECTION -> PelratecClient.config.directionWidgetWidth;
         case FPS -> PelratecClient.config.fpsWidgetWidth;
         case PING -> PelratecClient.config.pingWidgetWidth;
         case TIME -> PelratecClient.config.timeWidgetWidth;
         case EFFECTS -> PelratecClient.config.effectsWidgetWidth;
         case TARGET_DISTANCE -> PelratecClient.config.targetDistanceWidgetWidth;
         case ARMOR -> PelratecClient.config.armorWidgetWidth;
         case INVENTORY -> PelratecClient.config.inventoryWidgetWidth;
         default -> 20;
      };
   }

   private int getH(WidgetId id) {
      return switch (id) {
         case COORDS -> PelratecClient.config.coordsWidgetHeight;
         case BIOME -> PelratecClient.config.biomeWidgetHeight;
         case DIRECTION -> PelratecClient.config.directionWidgetHeight;
         case FPS -> PelratecClient.config.fpsWidgetHeight;
         case PING -> PelratecClient.config.pingWidgetHeight;
         case TIME -> PelratecClient.config.timeWidgetHeight;
         case EFFECTS -> PelratecClient.config.effectsWidgetHeight;
         case TARGET_DISTANCE -> PelratecClient.config.targetDistanceWidgetHeight;
         case ARMOR -> PelratecClient.config.armorWidgetHeight;
         case INVENTORY -> PelratecClient.config.inventoryWidgetHeight;
         default -> 20;
      };
   }

   /**
    * The setters ignore NONE. Values arrive already clamped by method_25403; nothing here checks
    * them again.
    */
   private void setX(WidgetId id, int value) {
      switch (id) {
         case COORDS -> PelratecClient.config.coordsWidgetX = value;
         case BIOME -> PelratecClient.config.biomeWidgetX = value;
         case DIRECTION -> PelratecClient.config.directionWidgetX = value;
         case FPS -> PelratecClient.config.fpsWidgetX = value;
         case PING -> PelratecClient.config.pingWidgetX = value;
         case TIME -> PelratecClient.config.timeWidgetX = value;
         case EFFECTS -> PelratecClient.config.effectsWidgetX = value;
         case TARGET_DISTANCE -> PelratecClient.config.targetDistanceWidgetX = value;
         case ARMOR -> PelratecClient.config.armorWidgetX = value;
         case INVENTORY -> PelratecClient.config.inventoryWidgetX = value;
         default -> {
         }
      }
   }

   private void setY(WidgetId id, int value) {
      switch (id) {
         case COORDS -> PelratecClient.config.coordsWidgetY = value;
         case BIOME -> PelratecClient.config.biomeWidgetY = value;
         case DIRECTION -> PelratecClient.config.directionWidgetY = value;
         case FPS -> PelratecClient.config.fpsWidgetY = value;
         case PING -> PelratecClient.config.pingWidgetY = value;
         case TIME -> PelratecClient.config.timeWidgetY = value;
         case EFFECTS -> PelratecClient.config.effectsWidgetY = value;
         case TARGET_DISTANCE -> PelratecClient.config.targetDistanceWidgetY = value;
         case ARMOR -> PelratecClient.config.armorWidgetY = value;
         case INVENTORY -> PelratecClient.config.inventoryWidgetY = value;
         default -> {
         }
      }
   }

   private void setW(WidgetId id, int value) {
      switch (id) {
         case COORDS -> PelratecClient.config.coordsWidgetWidth = value;
         case BIOME -> PelratecClient.config.biomeWidgetWidth = value;
         case DIRECTION -> PelratecClient.config.directionWidgetWidth = value;
         case FPS -> PelratecClient.config.fpsWidgetWidth = value;
         case PING -> PelratecClient.config.pingWidgetWidth = value;
         case TIME -> PelratecClient.config.timeWidgetWidth = value;
         case EFFECTS -> PelratecClient.config.effectsWidgetWidth = value;
         case TARGET_DISTANCE -> PelratecClient.config.targetDistanceWidgetWidth = value;
         case ARMOR -> PelratecClient.config.armorWidgetWidth = value;
         case INVENTORY -> PelratecClient.config.inventoryWidgetWidth = value;
         default -> {
         }
      }
   }

   private void setH(WidgetId id, int value) {
      switch (id) {
         case COORDS -> PelratecClient.config.coordsWidgetHeight = value;
         case BIOME -> PelratecClient.config.biomeWidgetHeight = value;
         case DIRECTION -> PelratecClient.config.directionWidgetHeight = value;
         case FPS -> PelratecClient.config.fpsWidgetHeight = value;
         case PING -> PelratecClient.config.pingWidgetHeight = value;
         case TIME -> PelratecClient.config.timeWidgetHeight = value;
         case EFFECTS -> PelratecClient.config.effectsWidgetHeight = value;
         case TARGET_DISTANCE -> PelratecClient.config.targetDistanceWidgetHeight = value;
         case ARMOR -> PelratecClient.config.armorWidgetHeight = value;
         case INVENTORY -> PelratecClient.config.inventoryWidgetHeight = value;
         default -> {
         }
      }
   }

   /**
    * The lower bound wins when max is below min. For example, clamp(5, 0, -10) returns 0.
    */
   private int clamp(int value, int min, int max) {
      return Math.max(min, Math.min(max, value));
   }

   @Override
   public boolean method_25421() {
      // Returning false means opening this screen does not pause the game.
      return false;
   }
}

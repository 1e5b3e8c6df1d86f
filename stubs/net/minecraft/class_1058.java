// Stand-in for Minecraft's Sprite: the name of an image on an atlas.
package net.minecraft;

public record class_1058(String id) {
}

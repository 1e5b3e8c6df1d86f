// Stand-in for Minecraft's NarrationPart: which part of a narration a text is.
package net.minecraft;

public enum class_6381 {
	field_33788
}

/*
 * Common entry point of the mod; its initializer does nothing when the mod loads.
 */
package com.pelratec;

import net.fabricmc.api.ModInitializer;

public class Pelratec implements ModInitializer {
	@Override
	public void onInitialize() {
	}
}

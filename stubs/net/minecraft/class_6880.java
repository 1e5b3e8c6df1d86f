// Stand-in for Minecraft's RegistryEntry: an entry known by its key.
package net.minecraft;

import java.util.Optional;

public record class_6880<T>(class_5321<T> key) {
	public static <T> class_6880<T> of(String id) {
		return new class_6880<>(new class_5321<>(class_2960.method_60654(id)));
	}

	public Optional<class_5321<T>> method_40230() {
		return Optional.of(key);
	}
}

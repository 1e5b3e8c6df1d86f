// Stand-in for Minecraft's Registry: ids to entries in registration order; an unknown id gives the default entry.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public class class_2378<T> {
	private final Map<class_2960, T> entries = new LinkedHashMap<>();
	private final Map<T, class_2960> ids = new HashMap<>();
	private final class_2960 defaultId;

	public class_2378(class_2960 defaultId) {
		this.defaultId = defaultId;
	}

	/**
	 * A repeated id quietly replaces its entry; Minecraft's registries throw on duplicates or when
	 * frozen.
	 */
	public static <T> T method_10230(class_2378<T> registry, class_2960 id, T entry) {
		registry.entries.put(id, entry);
		registry.ids.put(entry, id);
		return entry;
	}

	public Stream<T> method_10220() {
		return entries.values().stream();
	}

	public class_2960 method_10221(T entry) {
		return ids.get(entry);
	}

	public T method_10223(class_2960 id) {
		return entries.containsKey(id) ? entries.get(id) : entries.get(defaultId);
	}

	public boolean method_10250(class_2960 id) {
		return entries.containsKey(id);
	}
}

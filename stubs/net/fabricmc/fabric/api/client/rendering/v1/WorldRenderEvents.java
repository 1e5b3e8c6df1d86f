// Stand-in for Fabric API's WorldRenderEvents: after the entities are drawn, and last in the world's frame.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
	public static final Event<AfterEntities> AFTER_ENTITIES = new Event<>(listeners -> context -> listeners.forEach(l -> l.afterEntities(context)));
	public static final Event<Last> LAST = new Event<>(listeners -> context -> listeners.forEach(l -> l.onLast(context)));

	public interface AfterEntities {
		void afterEntities(WorldRenderContext context);
	}

	public interface Last {
		void onLast(WorldRenderContext context);
	}
}

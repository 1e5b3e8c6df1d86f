// Stand-in for Fabric Loader and the game: loads the mod named in fabric.mod.json, sets up a client, a player and a world, and acts on commands read from standard input.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_3966;
import net.minecraft.class_4184;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_640;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_9779;

public class StandInHost {
	private static final String[] BLOCKS = {"air", "stone", "dirt", "grass_block", "cobblestone", "oak_log", "oak_planks", "sand", "gravel", "coal_ore", "iron_ore", "diamond_ore"};
	/**
	 * The tick delta is fixed at 1 here, whereas the game's counter gives the varying fraction of
	 * a tick that has passed.
	 */
	private static final class_9779 TICK_COUNTER = ignoreFreeze -> 1.0F;

	private record Frame(class_4587 matrixStack, class_4184 camera, class_9779 tickCounter) implements WorldRenderContext {
	}

	public final class_310 client = new class_310();
	public final class_638 world = new class_638();
	public final class_746 player = new class_746("Player");
	private double mouseX;
	private double mouseY;

	public StandInHost() {
		if (!class_7923.field_41175.method_10250(class_2960.method_60655("minecraft", "air"))) {
			// Registers only these twelve ids, where the game's registry holds every block, so a
			// "block" command that names any other id fails.
			for (String block : BLOCKS)
				class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", block), new class_2248());
		}
		world.entities.add(player);
		client.field_1687 = world;
		client.field_1724 = player;
		client.networkHandler.playerList.put(player.method_5667(), new class_640());
	}

	public static void main(String[] args) throws IOException, ReflectiveOperationException {
		StandInHost host = new StandInHost();
		host.loadMod();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine())
			host.run(line);
	}

	/** Creates the classes named under the "main" and "client" entrypoints, and calls them in that order. */
	public void loadMod() throws IOException, ReflectiveOperationException {
		JsonObject entrypoints;
		try (Reader reader = new InputStreamReader(StandInHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
			entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
		}
		// Each entrypoint must be a plain class-name string; Fabric Loader also accepts objects
		// with an adapter and a value, which getAsString cannot read.
		for (JsonElement name : entrypoints.getAsJsonArray("main"))
			((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
		for (JsonElement name : entrypoints.getAsJsonArray("client"))
			((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
	}

	/** Acts on one command; a blank line or one that starts with # does nothing. */
	public void run(String line) {
		String[] args = line.trim().split("\\s+");
		String rest = line.trim().substring(args[0].length()).trim();
		class_437 screen = client.field_1755;
		try {
			switch (args[0]) {
				case "tick" -> tick(args.length > 1 ? Integer.parseInt(args[1]) : 1);
				case "key" -> {
					int keyCode = Integer.parseInt(args[1]);
					class_3675.pressedKeys.add(keyCode);
					if (screen != null)
						screen.method_25404(keyCode, 0, 0);
				}
				case "release" -> class_3675.pressedKeys.remove(Integer.parseInt(args[1]));
				case "type" -> {
					for (char chr : rest.toCharArray())
						if (client.field_1755 != null)
							client.field_1755.method_25400(chr, 0);
				}
				case "click", "drag", "mouseup", "scroll" -> mouse(screen, args);
				case "chat" -> ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(class_2561.method_43470(rest), false);
				case "frame" -> frame();
				case "player" -> player.method_5814(Double.parseDouble(args[1]), Double.parseDouble(args[2]), Double.parseDouble(args[3]));
				case "yaw" -> player.yaw = Float.parseFloat(args[1]);
				case "velocity" -> player.velocity = new class_243(Double.parseDouble(args[1]), Double.parseDouble(args[2]), Double.parseDouble(args[3]));
				case "health" -> player.method_6033(Float.parseFloat(args[1]));
				case "biome" -> world.biome = class_6880.of(args[1]);
				case "ping" -> client.networkHandler.method_2871(player.method_5667()).latency = Integer.parseInt(args[1]);
				case "fps" -> client.currentFps = Integer.parseInt(args[1]);
				case "block" -> {
					class_2960 id = class_2960.method_60654(args[4]);
					if (!class_7923.field_41175.method_10250(id))
						throw new IllegalArgumentException("no block " + id);
					world.setBlock(Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]), class_7923.field_41175.method_10223(id));
				}
				case "entity" -> {
					class_1309 entity = new class_1309(args[1]);
					entity.method_5814(Double.parseDouble(args[2]), Double.parseDouble(args[3]), Double.parseDouble(args[4]));
					entity.method_6033(Float.parseFloat(args[5]));
					world.entities.add(entity);
				}
				case "look" -> client.field_1765 = new class_3966(entity(args[1]));
				case "hurt" -> entity(args[1]).field_6235 = 10;
				case "item" -> player.method_31548().field_7547.set(Integer.parseInt(args[1]), args.length > 4
						? new class_1799(args[2], Integer.parseInt(args[3]), Integer.parseInt(args[4]))
						: new class_1799(args[2], 0, 0));
				case "armor" -> player.armor.set(Integer.parseInt(args[1]), new class_1799(args[2], 0, 0));
				case "effect" -> player.method_6092(new class_1293(class_6880.of(args[1]), Integer.parseInt(args[2]) * 20, 0, false, true, true));
				default -> {
					if (!args[0].isEmpty() && !args[0].startsWith("#"))
						System.out.println("error: unknown command: " + args[0]);
				}
			}
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			System.out.println("error: " + line.trim() + ": " + e.getMessage());
		}
	}

	private class_1309 entity(String name) {
		for (class_1297 entity : world.entities)
			if (entity instanceof class_1309 living && entity.method_5477().getString().equals(name))
				return living;
		throw new IllegalArgumentException("no entity " + name);
	}

	/** Mouse input goes to the open screen; the position is kept for the next frame. */
	private void mouse(class_437 screen, String[] args) {
		double x = Double.parseDouble(args[1]);
		double y = Double.parseDouble(args[2]);
		double deltaX = x - mouseX;
		double deltaY = y - mouseY;
		mouseX = x;
		mouseY = y;
		if (screen == null)
			return;
		switch (args[0]) {
			case "click" -> screen.method_25402(x, y, args.length > 3 ? Integer.parseInt(args[3]) : 0);
			case "drag" -> screen.method_25403(x, y, 0, deltaX, deltaY);
			case "mouseup" -> screen.method_25406(x, y, 0);
			default -> screen.method_25401(x, y, 0, Double.parseDouble(args[3]));
		}
	}

	/** Living entities count their hurt time down, then the tick ends. */
	private void tick(int count) {
		// The only entity work in a tick is counting field_6235 down; nothing moves or ages,
		// unlike the game's entity ticking.
		for (int i = 0; i < count; i++) {
			for (class_1297 entity : world.entities)
				if (entity instanceof class_1309 living && living.field_6235 > 0)
					living.field_6235--;
			ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
		}
	}

	/** The world seen from the player's eyes, then the HUD, then the open screen. */
	private void frame() {
		if (client.field_1687 != null) {
			class_243 eyes = new class_243(player.method_23317(), player.method_23318() + 1.62, player.method_23321());
			Frame context = new Frame(new class_4587(), new class_4184(eyes), TICK_COUNTER);
			// Only AFTER_ENTITIES and LAST fire here, while Fabric's WorldRenderEvents has further
			// stages, such as START and END, that this frame skips.
			WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(context);
			WorldRenderEvents.LAST.invoker().onLast(context);
		}
		class_332 drawContext = new class_332();
		// The HUD callback fires even when no world is set, whereas the game draws the HUD only
		// while a world is loaded.
		HudRenderCallback.EVENT.invoker().onHudRender(drawContext, TICK_COUNTER);
		if (client.field_1755 != null)
			client.field_1755.method_25394(drawContext, (int) mouseX, (int) mouseY, 1.0F);
	}
}

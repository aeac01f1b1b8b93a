// Stand-in for Fabric Loader (not the real loader): a Java agent that applies the mods' mixins with the
// real Mixin library before any target class loads, and the start that calls the mods' entrypoints.
// Mods are found by their fabric.mod.json on the class path.
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Knot {
	private static List<JsonObject> mods;
	private static boolean launched;

	/** Each fabric.mod.json on the class path, parsed. */
	public static synchronized List<JsonObject> mods() {
		if (mods == null) {
			mods = new ArrayList<>();
			try {
				for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
					try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
						mods.add(JsonParser.parseReader(reader).getAsJsonObject());
					}
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return mods;
	}

	public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		for (JsonObject mod : mods()) {
			if (mod.has("mixins")) {
				for (JsonElement config : mod.getAsJsonArray("mixins")) {
					Mixins.addConfiguration(config.getAsString());
				}
			}
		}
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		IMixinTransformer transformer = KnotMixinService.transformerFactory.createTransformer();
		ThreadLocal<Boolean> busy = ThreadLocal.withInitial(() -> false);
		instrumentation.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				// classes Mixin loads while it transforms one are its own, never targets
				if (loader == null || name == null || busy.get()) {
					return null;
				}
				busy.set(true);
				try {
					String className = name.replace('/', '.');
					return transformer.transformClassBytes(className, className, bytes);
				} catch (Throwable t) {
					// a mixin that can't be applied stops the game, as Fabric Loader does
					t.printStackTrace();
					Runtime.getRuntime().halt(1);
					return null;
				} finally {
					busy.set(false);
				}
			}
		});
	}

	/** Calls every mod's "main" entrypoints, then every mod's "client" ones; once. */
	public static synchronized void launch() throws ReflectiveOperationException {
		if (launched) {
			return;
		}
		launched = true;
		for (String kind : List.of("main", "client")) {
			for (JsonObject mod : mods()) {
				JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
				if (entrypoints == null || !entrypoints.has(kind)) {
					continue;
				}
				for (JsonElement className : entrypoints.getAsJsonArray(kind)) {
					Object entrypoint = Class.forName(className.getAsString()).getConstructor().newInstance();
					if (kind.equals("main")) {
						((ModInitializer) entrypoint).onInitialize();
					} else {
						((ClientModInitializer) entrypoint).onInitializeClient();
					}
				}
			}
		}
	}
}

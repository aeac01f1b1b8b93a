// Stand-in for Minecraft 26.1 (not the game): English text from assets/<namespace>/lang/en_us.json of the
// game and of every mod on the class path.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import net.fabricmc.loader.impl.launch.Knot;

/**
 * Builds one table on first lookup from the game's, then each mod's, en_us.json; later files
 * override; unknown keys return themselves.
 */
public final class Language {
	private static Map<String, String> table;

	public static synchronized String getOrDefault(String key) {
		if (table == null) {
			table = new HashMap<>();
			load("minecraft");
			for (JsonObject mod : Knot.mods()) {
				load(mod.get("id").getAsString());
			}
		}
		return table.getOrDefault(key, key);
	}

	private static void load(String namespace) {
		InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + namespace + "/lang/en_us.json");
		if (in == null) {
			return;
		}
		try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			table.putAll(new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}

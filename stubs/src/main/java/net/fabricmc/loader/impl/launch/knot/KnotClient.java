// Stand-in for Fabric Loader's client launcher (Knot): boots the real Mixin, loads the game and the mod through a class
// loader that passes their bytes through Mixin's transformer, runs the entrypoints of fabric.mod.json, then hands over
// to the game's main class. Nothing here touches a game class but through that loader, by reflection or an interface.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class KnotClient {
	static KnotClassLoader loader;

	private KnotClient() {}

	public static void main(String[] args) throws Exception {
		Class.forName("net.minecraft.client.main.Main", true, boot()).getMethod("main", String[].class).invoke(null, (Object) args);
	}

	/** Boots Mixin with the mod's configs and runs the `main` then the `client` entrypoints, once per JVM; answers the game's loader. */
	public static synchronized ClassLoader boot() throws Exception {
		if (loader != null) return loader;
		JsonObject mod;
		try (InputStream in = KnotClient.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
			if (in == null) throw new IOException("fabric.mod.json not found on the class path");
			mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
		loader = new KnotClassLoader(KnotClient.class.getClassLoader());
		MixinBootstrap.init();
		for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		loader.transformer = MixinServiceKnot.transformerFactory.createTransformer();
		JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
		// Every entrypoint runs here, before the game's main method starts, whereas Fabric Loader
		// runs them from inside the game's own startup.
		for (JsonElement main : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(main)).onInitialize();
		for (JsonElement client : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(client)).onInitializeClient();
		return loader;
	}

	private static Object create(JsonElement entrypoint) throws Exception {
		return Class.forName(entrypoint.getAsString(), true, loader).getDeclaredConstructor().newInstance();
	}

	/** Loads the game's, the Fabric API's and the mod's classes itself; only the game's and the mod's go through Mixin. */
	static final class KnotClassLoader extends ClassLoader {
		IMixinTransformer transformer;

		KnotClassLoader(ClassLoader parent) { super("knot", parent); }

		private static boolean transformed(String name) {
			return name.startsWith("net.minecraft.") || name.startsWith("com.garnorio.");
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> c = findLoadedClass(name);
				if (c == null && !transformed(name) && !name.startsWith("net.fabricmc.fabric.")) return super.loadClass(name, resolve);
				if (c == null) {
					byte[] bytes = classBytes(name);
					if (bytes == null) throw new ClassNotFoundException(name);
					if (transformed(name)) bytes = transformer.transformClassBytes(name, name, bytes);
					c = defineClass(name, bytes, 0, bytes.length);
				}
				if (resolve) resolveClass(c);
				return c;
			}
		}

		byte[] classBytes(String name) throws ClassNotFoundException {
			try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
				return in == null ? null : in.readAllBytes();
			} catch (IOException e) { throw new ClassNotFoundException(name, e); }
		}

		boolean isLoaded(String name) { return findLoadedClass(name) != null; }
	}
}

// Stand-in for Fabric Loader's FabricLoader: the game and config folders.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {
	Path getConfigDir();

	static FabricLoader getInstance() { return () -> Path.of(System.getProperty("fabric.gameDir", "run")).resolve("config"); }
}

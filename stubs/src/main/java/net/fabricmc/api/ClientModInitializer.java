// Stand-in for Fabric Loader (not the real loader): the "client" entrypoint of a mod.
package net.fabricmc.api;

public interface ClientModInitializer {
	void onInitializeClient();
}

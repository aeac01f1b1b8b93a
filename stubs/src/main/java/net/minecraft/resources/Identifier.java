// Stand-in for Minecraft 26.1 (not the game): a namespaced id such as minecraft:oak_log.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
	public static Identifier fromNamespaceAndPath(String namespace, String path) {
		return new Identifier(namespace, path);
	}

	/** "ns:path", or "path" in the minecraft namespace. */
	public static Identifier parse(String id) {
		// Characters are not checked here, whereas the game throws on an invalid namespace or
		// path.
		int colon = id.indexOf(':');
		return colon < 0 ? new Identifier("minecraft", id) : new Identifier(id.substring(0, colon), id.substring(colon + 1));
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}

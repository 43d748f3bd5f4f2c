// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.server.packs;

public enum PackType {
    CLIENT_RESOURCES("assets");

    private final String directory;

    PackType(String directory) { this.directory = directory; }

    public String getDirectory() { return directory; }
}

// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.data;

import java.nio.file.Path;
import net.minecraft.resources.ResourceLocation;

/** The output folder of data generation, laid out as a pack (assets/ and data/). */
public class PackOutput {
    private final Path outputFolder;

    public PackOutput(Path outputFolder) { this.outputFolder = outputFolder; }

    public Path getOutputFolder() { return outputFolder; }

    public Path getOutputFolder(Target target) { return outputFolder.resolve(target.directory); }

    public PathProvider createPathProvider(Target target, String kind) { return new PathProvider(getOutputFolder(target), kind); }

    public enum Target {
        DATA_PACK("data"),
        RESOURCE_PACK("assets");

        final String directory;

        Target(String directory) { this.directory = directory; }
    }

    /** Files of one kind: <root>/<ns>/<kind>/<path>.json. */
    public record PathProvider(Path root, String kind) {
        public Path json(ResourceLocation id) { return root.resolve(id.getNamespace()).resolve(kind).resolve(id.getPath() + ".json"); }
    }
}

// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.server.packs.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

public abstract class SimpleJsonResourceReloadListener {
    public static Map<ResourceLocation, JsonElement> scanDirectory(String directory) {
        Map<ResourceLocation, JsonElement> out = new TreeMap<>();
        try {
            for (URL root : Collections.list(SimpleJsonResourceReloadListener.class.getClassLoader().getResources("data"))) {
                // Only folders on disk are scanned, so a data directory inside a jar is skipped,
                // whereas the game reads every pack, jars included, through its resource manager.
                if (!root.getProtocol().equals("file")) continue;
                try (Stream<Path> namespaces = Files.list(Path.of(root.toURI()))) {
                    for (Path ns : namespaces.toList()) {
                        Path dir = ns.resolve(directory);
                        if (!Files.isDirectory(dir)) continue;
                        try (Stream<Path> files = Files.walk(dir)) {
                            for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                                String path = dir.relativize(file).toString().replace('\\', '/');
                                out.put(ResourceLocation.fromNamespaceAndPath(ns.getFileName().toString(), path.substring(0, path.length() - 5)),
                                        JsonParser.parseString(Files.readString(file)));
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }
}

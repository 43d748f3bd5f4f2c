// Stand-in for the NeoForge host API (plain behaviour for this project).
package net.neoforged.fml.config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.config.ModConfigEvent;

public class ModConfig {
    private final Type type;
    private final IConfigSpec spec;
    private final ModContainer container;
    private final Path file;
    private String lastRead;

    public ModConfig(Type type, IConfigSpec spec, ModContainer container, String fileName) {
        this.type = type;
        this.spec = spec;
        this.container = container;
        this.file = Path.of("run", "config", fileName);
    }

    public Type getType() { return type; }

    public IConfigSpec getSpec() { return spec; }

    public Path getFullPath() { return file; }

    public void load() {
        read();
        container.getEventBus().post(new ModConfigEvent.Loading(this));
    }

    /**
     * This reloads only when called and the file text differs from the last read; NeoForge notices
     * edits through a file watcher instead.
     */
    public void reloadIfChanged() {
        try {
            if (lastRead == null || !Files.exists(file) || Files.readString(file).equals(lastRead)) return;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        read();
        container.getEventBus().post(new ModConfigEvent.Reloading(this));
    }

    private void read() {
        try {
            spec.load(file);
            lastRead = Files.readString(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public enum Type {
        COMMON, CLIENT, SERVER;

        public String extension() { return name().toLowerCase(Locale.ROOT); }
    }
}

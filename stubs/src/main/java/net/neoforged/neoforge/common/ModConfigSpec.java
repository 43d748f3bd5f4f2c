// Stand-in for the NeoForge host API (plain behaviour for this project).
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.neoforged.fml.config.IConfigSpec;

/**
 * Only boolean entries exist in this stub, read from plain "name = value" lines rather than
 * NeoForge's TOML files; a missing or non-boolean entry takes its default and the whole file is
 * rewritten.
 */
public class ModConfigSpec implements IConfigSpec {
    private final List<BooleanValue> values;

    private ModConfigSpec(List<BooleanValue> values) { this.values = values; }

    @Override
    public void load(Path file) throws IOException {
        Map<String, String> read = new HashMap<>();
        for (String line : Files.exists(file) ? Files.readAllLines(file) : List.<String>of()) {
            int eq = line.indexOf('=');
            if (!line.strip().startsWith("#") && eq > 0) read.put(line.substring(0, eq).strip(), line.substring(eq + 1).strip());
        }
        boolean rewrite = false;
        for (BooleanValue value : values) {
            String text = read.get(value.name);
            boolean ok = "true".equals(text) || "false".equals(text);
            value.value = ok ? Boolean.valueOf(text) : value.defaultValue;
            rewrite |= !ok;
        }
        if (!rewrite) return;
        StringBuilder out = new StringBuilder();
        for (BooleanValue value : values) {
            for (String line : value.comment) out.append('#').append(line).append('\n');
            out.append(value.name).append(" = ").append(value.value).append('\n');
        }
        Files.createDirectories(file.toAbsolutePath().getParent());
        Files.writeString(file, out);
    }

    public static class Builder {
        private final List<BooleanValue> values = new ArrayList<>();
        private String[] comment = new String[0];

        public Builder comment(String... lines) {
            this.comment = lines;
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            BooleanValue value = new BooleanValue(name, defaultValue, comment);
            comment = new String[0];
            values.add(value);
            return value;
        }

        public ModConfigSpec build() { return new ModConfigSpec(List.copyOf(values)); }
    }

    public static class ConfigValue<T> {
        final String name;
        final T defaultValue;
        final String[] comment;
        T value;

        ConfigValue(String name, T defaultValue, String[] comment) {
            this.name = name;
            this.value = this.defaultValue = defaultValue;
            this.comment = comment;
        }

        public T get() { return value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String name, boolean defaultValue, String[] comment) { super(name, defaultValue, comment); }
    }
}

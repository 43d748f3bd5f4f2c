// Stand-in for the NeoForge host API (plain behaviour for this project).
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import net.neoforged.fml.config.IConfigSpec;

/**
 * The values of a config file, made with a Builder. The file is plain TOML: a [section] per pushed
 * path, then "key = value" lines under their comments. A missing or invalid value takes its default,
 * and the file is then written again with the values in use.
 */
public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    @Override
    public void load(Path file) throws IOException {
        Map<String, String> read = new HashMap<>();
        String section = "";
        for (String line : Files.exists(file) ? Files.readAllLines(file) : List.<String>of()) {
            line = line.strip();
            int eq = line.indexOf('=');
            if (line.startsWith("[")) section = line.substring(1, line.indexOf(']')).strip() + ".";
            else if (!line.startsWith("#") && eq > 0) read.put(section + line.substring(0, eq).strip(), line.substring(eq + 1).strip());
        }
        boolean rewrite = false;
        for (ConfigValue<?> value : values) rewrite |= !value.accept(read.get(value.path));
        if (!rewrite) return;
        StringBuilder out = new StringBuilder();
        section = "";
        for (ConfigValue<?> value : values) {
            int dot = value.path.lastIndexOf('.');
            if (!value.path.substring(0, dot + 1).equals(section)) out.append("\n[").append(value.path, 0, Math.max(dot, 0)).append("]\n");
            section = value.path.substring(0, dot + 1);
            for (String line : value.comment) out.append("\t#").append(line).append('\n');
            Object v = value.get();
            out.append('\t').append(value.path.substring(dot + 1)).append(" = ").append(v instanceof String ? "\"" + v + "\"" : v).append('\n');
        }
        Files.createDirectories(file.toAbsolutePath().getParent());
        Files.writeString(file, out.toString().replaceFirst("^\n", ""));
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<String> path = new ArrayList<>();
        private String[] comment = new String[0];

        public Builder comment(String... lines) {
            this.comment = lines;
            return this;
        }

        public Builder translation(String key) { return this; }

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) { return add(new BooleanValue(), name, defaultValue); }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            IntValue value = add(new IntValue(), name, defaultValue);
            value.parser = s -> Integer.parseInt(s) >= min && Integer.parseInt(s) <= max ? Integer.parseInt(s) : null;
            return value;
        }

        /** A string value. */
        public ConfigValue<String> define(String name, String defaultValue) { return add(new ConfigValue<>(), name, defaultValue); }

        private <T, V extends ConfigValue<T>> V add(V value, String name, T defaultValue) {
            path.add(name);
            value.path = String.join(".", path);
            path.remove(path.size() - 1);
            value.comment = comment;
            value.value = value.defaultValue = defaultValue;
            comment = new String[0];
            values.add(value);
            return value;
        }

        public ModConfigSpec build() { return new ModConfigSpec(List.copyOf(values)); }
    }

    public static class ConfigValue<T> {
        String path;
        String[] comment;
        T defaultValue;
        T value;
        /** Text from the file to a value, or null (or an exception) when invalid. */
        @SuppressWarnings("unchecked")
        Function<String, T> parser = s -> s.startsWith("\"") && s.endsWith("\"") && s.length() > 1 ? (T) s.substring(1, s.length() - 1) : null;

        public T get() { return value; }

        public T getDefault() { return defaultValue; }

        public void set(T value) { this.value = value; }

        /** Takes the text read from the file; false (keeping the default) when it is missing or invalid. */
        boolean accept(String text) {
            try {
                value = text == null ? null : parser.apply(text);
            } catch (IllegalArgumentException e) {
                value = null;
            }
            if (value != null) return true;
            value = defaultValue;
            return false;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue() { parser = s -> s.equals("true") || s.equals("false") ? Boolean.valueOf(s) : null; }
    }

    public static class IntValue extends ConfigValue<Integer> {
    }
}

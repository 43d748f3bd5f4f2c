// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MutableComponent implements Component {
    private static Map<String, String> language;
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(String text) { return append(Component.literal(text)); }

    public String getKey() { return key; }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(text != null ? text : translate());
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    /** Fills %s and %n$s in the translation with the arguments; an unknown key stands for itself. */
    private String translate() {
        String pattern = lang().getOrDefault(key, key);
        // The regex never matches %%, so it stays as two characters, while Minecraft turns it into
        // a single %.
        Matcher m = Pattern.compile("%(?:(\\d+)\\$)?s").matcher(pattern);
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            Object arg = index < args.length ? args[index] : "";
            m.appendReplacement(out, Matcher.quoteReplacement(arg instanceof Component c ? c.getString() : String.valueOf(arg)));
        }
        return m.appendTail(out).toString();
    }

    /** Reads assets/<ns>/lang/en_us.json for the minecraft namespace and every mod id on the class path, once. */
    private static synchronized Map<String, String> lang() {
        if (language == null) {
            language = new HashMap<>();
            try {
                ClassLoader loader = Thread.currentThread().getContextClassLoader();
                List<String> namespaces = new ArrayList<>(List.of("minecraft"));
                for (URL toml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
                    Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
                    while (m.find()) namespaces.add(m.group(1));
                }
                for (String ns : namespaces) {
                    for (URL url : Collections.list(loader.getResources("assets/" + ns + "/lang/en_us.json"))) {
                        try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                            language.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
                        }
                    }
                }
            } catch (Exception e) {
                System.out.println("[lang] can't read language files: " + e);
            }
        }
        return language;
    }

    /**
     * Gives the plain text, while Minecraft's toString gives a debug form such as literal{text}
     * with its style and siblings.
     */
    @Override
    public String toString() { return getString(); }
}

// Stand-in for the NeoForge host API (plain behaviour for this project).
package net.neoforged.fml.loading;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EnumExtensions {
    private EnumExtensions() {
    }

    public static void apply(URL modsToml) {
        try (InputStream toml = modsToml.openStream()) {
            Matcher m = Pattern.compile("enumExtensions\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find()) return;
            try (InputStream in = EnumExtensions.class.getClassLoader().getResourceAsStream(m.group(1))) {
                for (JsonElement e : JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("entries")) {
                    add(e.getAsJsonObject());
                }
            }
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("Enum extension failed", e);
        }
    }

    private static void add(JsonObject entry) throws ReflectiveOperationException {
        List<Class<?>> types = new ArrayList<>(List.of(String.class));
        // Only the parameters form that names a class and a static (int, Class) method is read
        // here, with Z or object descriptor types. NeoForge also accepts a list of constants or a
        // class and field, and extends the enum by transforming its bytecode.
        Matcher param = Pattern.compile("Z|L([^;]+);").matcher(entry.get("constructor").getAsString().replaceAll("^\\(|\\).*$", ""));
        while (param.find()) types.add(param.group(1) == null ? boolean.class : type(param.group(1)));
        JsonObject params = entry.getAsJsonObject("parameters");
        Method method = type(params.get("class").getAsString()).getMethod(params.get("method").getAsString(), int.class, Class.class);
        Object[] args = new Object[types.size()];
        args[0] = entry.get("name").getAsString();
        for (int i = 1; i < args.length; i++) args[i] = method.invoke(null, i - 1, types.get(i));
        type(entry.get("enum").getAsString()).getConstructor(types.toArray(Class<?>[]::new)).newInstance(args);
    }

    private static Class<?> type(String internalName) throws ClassNotFoundException {
        return Class.forName(internalName.replace('/', '.'), true, EnumExtensions.class.getClassLoader());
    }
}

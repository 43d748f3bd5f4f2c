// Stand-in for the NeoForge host API (plain behaviour for this project).
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

/**
 * Only a subtitle and sound names with their type are kept here; NeoForge's class also takes
 * replace, volume, pitch, weight and streaming settings.
 */
public final class SoundDefinition {
    final List<Sound> sounds = new ArrayList<>();
    private String subtitle;

    private SoundDefinition() {
    }

    public static SoundDefinition definition() { return new SoundDefinition(); }

    public SoundDefinition with(Sound... sounds) {
        this.sounds.addAll(List.of(sounds));
        return this;
    }

    public SoundDefinition subtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    JsonObject serialize() {
        JsonObject json = new JsonObject();
        if (subtitle != null) json.addProperty("subtitle", subtitle);
        JsonArray array = new JsonArray();
        sounds.forEach(s -> array.add(s.serialize()));
        json.add("sounds", array);
        return json;
    }

    public enum SoundType {
        SOUND("file"),
        EVENT("event");

        private final String jsonType;

        SoundType(String jsonType) { this.jsonType = jsonType; }
    }

    public static final class Sound {
        final ResourceLocation name;
        final SoundType type;

        private Sound(ResourceLocation name, SoundType type) {
            this.name = name;
            this.type = type;
        }

        public static Sound sound(ResourceLocation name, SoundType type) { return new Sound(name, type); }

        JsonElement serialize() {
            if (type == SoundType.SOUND) return new JsonPrimitive(name.toString());
            JsonObject json = new JsonObject();
            json.addProperty("name", name.toString());
            json.addProperty("type", type.jsonType);
            return json;
        }
    }
}

// Stand-in for the NeoForge host API (plain behaviour for this project).
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.sounds.SoundEvent;

public abstract class SoundDefinitionsProvider implements DataProvider {
    private final PackOutput output;
    private final String modId;
    private final ExistingFileHelper helper;
    private final Map<String, SoundDefinition> sounds = new LinkedHashMap<>();

    protected SoundDefinitionsProvider(PackOutput output, String modId, ExistingFileHelper helper) {
        this.output = output;
        this.modId = modId;
        this.helper = helper;
    }

    public abstract void registerSounds();

    protected static SoundDefinition.Sound sound(ResourceLocation name) { return SoundDefinition.Sound.sound(name, SoundDefinition.SoundType.SOUND); }

    protected void add(Supplier<SoundEvent> sound, SoundDefinition definition) {
        ResourceLocation soundEvent = sound.get().getLocation();
        if (!soundEvent.getNamespace().equals(modId)) throw new IllegalArgumentException("Sound " + soundEvent + " is not in namespace " + modId);
        if (sounds.put(soundEvent.getPath(), definition) != null) throw new IllegalStateException("Sound event " + soundEvent + " already defined");
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        sounds.clear();
        registerSounds();
        JsonObject json = new JsonObject();
        long missing = 0;
        for (Map.Entry<String, SoundDefinition> e : sounds.entrySet()) {
            json.add(e.getKey(), e.getValue().serialize());
            missing += e.getValue().sounds.stream().filter(s -> s.type == SoundDefinition.SoundType.SOUND
                    && !helper.exists(s.name.withPath("sounds/" + s.name.getPath() + ".ogg"), PackType.CLIENT_RESOURCES)).count();
        }
        // Missing sound files only print a warning here and sounds.json is still written, whereas
        // NeoForge's provider treats sound files it can't find as validation errors.
        if (missing > 0) System.out.println("[datagen] warning: " + missing + " sound files named in sounds.json are not on the class path");
        return DataProvider.saveStable(cache, json, output.getOutputFolder(PackOutput.Target.RESOURCE_PACK).resolve(modId).resolve("sounds.json"));
    }

    @Override
    public String getName() { return "Sound Definitions"; }
}

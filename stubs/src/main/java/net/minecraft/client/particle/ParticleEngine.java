// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.client.particle;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class ParticleEngine {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();
    private final TextureManager textureManager;
    private ClientLevel level;

    public ParticleEngine(TextureManager textureManager) {
        this.textureManager = textureManager;
    }

    public void setLevel(ClientLevel level) {
        this.level = level;
        particles.clear();
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) {
        providers.put(type, provider);
    }

    /**
     * Unlike the game, which loads particle descriptions on resource reload and stitches them into
     * the particle atlas, this stub reads the JSON from the classpath at registration. It keeps
     * only sprite names, and a missing or bad description just prints a message.
     */
    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        ResourceLocation key = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
        String path = "assets/" + key.getNamespace() + "/particles/" + key.getPath() + ".json";
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        try (InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) System.out.println("Missing particle description for " + key + " (no " + path + ")");
            else for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("textures")) {
                ResourceLocation name = ResourceLocation.parse(e.getAsString());
                ResourceLocation texture = ResourceLocation.fromNamespaceAndPath(name.getNamespace(), "textures/particle/" + name.getPath() + ".png");
                if (textureManager.getTexture(texture) == null) System.out.println("Missing texture " + texture + " for particle " + key);
                sprites.add(new TextureAtlasSprite(texture));
            }
        } catch (Exception e) {
            System.out.println("Bad particle description " + path + ": " + e);
        }
        register(type, registration.create(new SpriteSet() {
            @Override
            public TextureAtlasSprite get(int age, int lifetime) { return check().get(age * (sprites.size() - 1) / Math.max(1, lifetime)); }

            @Override
            public TextureAtlasSprite get(RandomSource random) { return check().get(random.nextInt(sprites.size())); }

            private List<TextureAtlasSprite> check() {
                if (sprites.isEmpty()) throw new IllegalStateException("No sprites for particle " + key);
                return sprites;
            }
        }));
    }

    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle createParticle(T options, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.getType());
        Particle particle = provider == null || level == null ? null : provider.createParticle(options, level, x, y, z, xd, yd, zd);
        if (particle != null) particles.add(particle);
        return particle;
    }

    public void tick() {
        particles.forEach(Particle::tick);
        particles.removeIf(p -> !p.isAlive());
    }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }
}

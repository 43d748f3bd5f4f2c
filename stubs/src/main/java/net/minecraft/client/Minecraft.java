// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class Minecraft {
    private static Minecraft instance;
    public final Font font = new Font();
    public final Options options = new Options();
    public final TextureManager textureManager = new TextureManager();
    public final ParticleEngine particleEngine = new ParticleEngine(textureManager);
    public final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    public ClientLevel level;
    public LocalPlayer player;
    public Screen screen;

    /**
     * Made on first call; Minecraft's instance is set when the game starts.
     */
    public static Minecraft getInstance() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // A fixed 320 by 240 size; Minecraft passes the window's scaled GUI size.
        if (screen != null) screen.init(this, 320, 240);
    }

    public void setLevel(ClientLevel level) {
        this.level = level;
        particleEngine.setLevel(level);
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public boolean shouldEntityAppearGlowing(Entity entity) {
        return entity instanceof LivingEntity living && living.hasEffect(MobEffects.GLOWING);
    }
}

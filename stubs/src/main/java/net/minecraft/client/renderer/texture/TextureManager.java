// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;
import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    /**
     * This returns null when the texture is missing or unreadable, while the game never returns
     * null.
     */
    public BufferedImage getTexture(ResourceLocation location) {
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("assets/" + location.getNamespace() + "/" + location.getPath())) {
            return in == null ? null : ImageIO.read(in);
        } catch (IOException e) {
            return null;
        }
    }
}

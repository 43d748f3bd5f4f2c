// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.client.renderer;

public class LightTexture {
    public static final int FULL_BRIGHT = 15728880;
}

// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.client;

public class Options {
    public final KeyMapping keyJump = new KeyMapping();
}

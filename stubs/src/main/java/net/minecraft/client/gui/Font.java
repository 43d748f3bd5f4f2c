// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.client.gui;

public class Font {
    public int width(String text) {
        return text.length() * 6;
    }
}

// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public String getValue() { return value; }

    /**
     * Truncates, but skips Minecraft's filter check, cursor update and change responder.
     */
    public void setValue(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    /**
     * Appends at the end, where Minecraft inserts at the cursor.
     */
    public void insertText(String text) { setValue(value + text); }

    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawString(font, "[" + value + "]", getX() + 4, getY() + (height - 8) / 2, 0xE0E0E0);
    }
}

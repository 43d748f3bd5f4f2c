// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private int x, y;
    protected int width, height;
    private Component message;
    public boolean active = true, visible = true;
    private boolean focused;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /**
     * Skips the hovered-state update that Minecraft makes before drawing.
     */
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (visible) renderWidget(graphics, mouseX, mouseY, partialTick);
    }

    protected abstract void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    public void onClick(double mouseX, double mouseY) {
    }

    /**
     * Plays no click sound, unlike Minecraft, which plays one before calling onClick.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!isActive() || button != 0 || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        onClick(mouseX, mouseY);
        return true;
    }

    public Component getMessage() { return message; }

    public void setMessage(Component message) { this.message = message; }

    public int getX() { return x; }

    public int getY() { return y; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public boolean isActive() { return active && visible; }

    public boolean isFocused() { return focused; }

    public void setFocused(boolean focused) { this.focused = focused; }
}

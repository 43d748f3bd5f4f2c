// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.client;

public class KeyMapping {
    private int clickCount;

    /** The launcher's part: the player pressed the key once. */
    public void click() { clickCount++; }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}

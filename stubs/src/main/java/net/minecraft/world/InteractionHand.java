// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}

// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity;

public enum MoverType {
    SELF
}

// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.core;

public interface Position {
    double x();

    double y();

    double z();
}

// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty base;

    public DifficultyInstance(Difficulty base) { this.base = base; }

    public Difficulty getDifficulty() { return base; }
}

// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.effect;

/** A kind of status effect; its work is done where it is checked (LivingEntity.travel). */
public class MobEffect {
    private final String descriptionId;

    public MobEffect(String descriptionId) { this.descriptionId = descriptionId; }

    @Override
    public String toString() { return descriptionId; }
}

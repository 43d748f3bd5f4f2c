// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;
import net.minecraft.world.entity.Entity;

public record ContextAwarePredicate(EntityPredicate entity) {
    public static final Codec<ContextAwarePredicate> CODEC = EntityPredicate.CODEC.xmap(ContextAwarePredicate::new, ContextAwarePredicate::entity);

    public boolean matches(Entity entity) { return this.entity.matches(entity); }
}

// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

/** What hurt an entity: a damage type, the entity that hit directly and the one that caused it. */
public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity directEntity, causingEntity;

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(Holder<DamageType> type) { this(type, null, null); }

    /** The entity that caused the damage (the shooter of a projectile). */
    public Entity getEntity() { return causingEntity; }

    public Entity getDirectEntity() { return directEntity; }

    public DamageType type() { return type.value(); }

    public String getMsgId() { return type.value().msgId(); }

    public boolean is(ResourceKey<DamageType> key) { return type.is(key); }

    @Override
    public String toString() { return "DamageSource (" + getMsgId() + ")"; }
}

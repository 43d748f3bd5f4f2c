// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** Makes damage sources from the damage type registry of a world. */
public class DamageSources {
    private final Registry<DamageType> damageTypes;

    public DamageSources(RegistryAccess registries) { this.damageTypes = registries.registryOrThrow(Registries.DAMAGE_TYPE); }

    /** A type missing from the registry is taken as a plain one named after its key. */
    public DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) {
        Holder<DamageType> holder = damageTypes.getHolder(key).<Holder<DamageType>>map(h -> h).orElseGet(() -> new Holder.Reference<>(key, new DamageType(key.location().getPath(), 0.1F)));
        return new DamageSource(holder, direct, causing);
    }

    public DamageSource genericKill() { return source(DamageTypes.GENERIC_KILL, null, null); }

    public DamageSource lava() { return source(DamageTypes.LAVA, null, null); }

    public DamageSource onFire() { return source(DamageTypes.ON_FIRE, null, null); }

    public DamageSource fall() { return source(DamageTypes.FALL, null, null); }

    public DamageSource mobAttack(LivingEntity mob) { return source(DamageTypes.MOB_ATTACK, mob, mob); }

    public DamageSource playerAttack(Player player) { return source(DamageTypes.PLAYER_ATTACK, player, player); }

    public DamageSource thrown(Entity projectile, Entity thrower) { return source(DamageTypes.THROWN, projectile, thrower); }

    /** An explosion that an entity caused, a creeper's say, has the player-explosion type. */
    public DamageSource explosion(Entity direct, Entity causing) { return source(direct != null && causing != null ? DamageTypes.PLAYER_EXPLOSION : DamageTypes.EXPLOSION, direct, causing); }

    public DamageSource arrow(Entity arrow, Entity shooter) { return source(DamageTypes.ARROW, arrow, shooter); }
}

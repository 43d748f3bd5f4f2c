/*
 * Declares resource keys for two custom damage types and gives their definitions in bootstrap,
 * which data generation uses to write the damage-type registry.
 */
package net.dalvelio.morecreeps.common.init;

import net.dalvelio.morecreeps.MoreCreeps;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageScaling;
import net.minecraft.world.damagesource.DamageType;

public class MoreCreepsDamageTypes {

    public static final ResourceKey<DamageType> SHRUNK = ResourceKey.create(
            Registries.DAMAGE_TYPE,
            MoreCreeps.prefix("shrunk")
    );

    public static final ResourceKey<DamageType> SHOT = ResourceKey.create(
            Registries.DAMAGE_TYPE,
            MoreCreeps.prefix("shot")
    );



    public static void bootstrap(BootstrapContext<DamageType> context) {
        // The message id "morecreeps.shrunk" selects the death-message translation. ALWAYS scales
        // damage with difficulty whatever the source, and 0.0F causes no exhaustion.
        context.register(SHRUNK, new DamageType("morecreeps.shrunk", DamageScaling.ALWAYS, 0.0F));
        // This constructor uses the vanilla default scaling, which applies only when a living
        // non-player causes the damage.
        context.register(SHOT, new DamageType("morecreeps.shot", 0.0F));
    }

}

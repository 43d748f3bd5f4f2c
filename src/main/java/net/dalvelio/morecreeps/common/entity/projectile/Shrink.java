/*
 * Turns a thrown shrink-ray projectile into either a pet-armor converter or a shrinking weapon,
 * run only on the server. When it hits a living entity, onHitEntity shrinks the target through its
 * SIZE attachment and kills it once it falls below a minimum size. onHit then looks for dropped
 * armor near the impact and swaps the first matching piece for pet armor. A kill is sent to
 * clients as entity event 3, and handleEntityEvent draws the burst of particles. A static method
 * handle, built once, lets the projectile read each victim's own death sound.
 */
package net.dalvelio.morecreeps.common.entity.projectile;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.util.List;

import net.dalvelio.morecreeps.common.attachment.SizeData;
import net.dalvelio.morecreeps.common.entity.ExtraShrinkData;
import net.dalvelio.morecreeps.common.init.MoreCreepsAttachments;
import net.dalvelio.morecreeps.common.init.MoreCreepsDamageTypes;
import net.dalvelio.morecreeps.common.init.MoreCreepsEntities;
import net.dalvelio.morecreeps.common.init.MoreCreepsItems;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.fml.util.ObfuscationReflectionHelper;

public class Shrink extends ThrowableProjectile {

    private static final MethodHandles.Lookup LOOKUP = MethodHandles.lookup();
    private static final Method LivingEntity_getDeathSound;
    private static final MethodHandle handle_LivingEntity_getDeathSound;

    // LivingEntity#getDeathSound is protected, so it is reached through a method handle
    static {

        // findMethod looks up the method on LivingEntity and makes it accessible, so unreflect
        // below normally succeeds.
        Method tmp_LivingEntity_getDeathSound = ObfuscationReflectionHelper.findMethod(LivingEntity.class, "getDeathSound");
        LivingEntity_getDeathSound = tmp_LivingEntity_getDeathSound;

        // If unreflect fails, the handle stays null and getDeathSound falls back to the generic
        // death sound instead of failing.
        MethodHandle tmp_handle_LivingEntity_getDeathSound = null;
        try {
            tmp_handle_LivingEntity_getDeathSound = LOOKUP.unreflect(tmp_LivingEntity_getDeathSound);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        handle_LivingEntity_getDeathSound = tmp_handle_LivingEntity_getDeathSound;
    }

    /**
     * Used by the entity type factory when the projectile is created or loaded without a shooter.
     */
    public Shrink(EntityType<? extends Shrink> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * The shooter becomes the owner, and the owner is credited as the attacker in the SHRUNK
     * damage source.
     */
    public Shrink(Level level, LivingEntity shooter) {
        super(MoreCreepsEntities.SHRINK_RAY.get(), shooter, level);
    }

    /**
     * Left empty because the projectile keeps no extra state that clients need.
     */
    protected void defineSynchedData(SynchedEntityData.Builder builder) {

    }

    /**
     * Lighter than the default throwable gravity of 0.03, so the shot falls more slowly.
     */
    protected double getDefaultGravity() {
        return 0.02F;
    }

    protected void onHitBlock(BlockHitResult result) {
        super.onHitBlock(result);
        discard();
    }

    /**
     * super.onHit dispatches to onHitBlock or onHitEntity, and both of those discard this
     * projectile. The scan below still runs in the same call, using the current bounding box.
     */
    protected void onHit(HitResult result) {
        super.onHit(result);

        if (!level().isClientSide()) {
            // The box is widened by one block on every side, so items lying next to the impact
            // point are found as well.
            AABB searchBox = getBoundingBox().inflate(1.0D);
            List<ItemEntity> nearbyItems = level().getEntitiesOfClass(ItemEntity.class, searchBox);

            for (ItemEntity itemEntity : nearbyItems) {
                ItemStack stack = itemEntity.getItem();

                Item dropItem = null;

                if (stack.is(Items.LEATHER_HELMET) || stack.is(Items.LEATHER_CHESTPLATE) || stack.is(Items.LEATHER_LEGGINGS) || stack.is(Items.LEATHER_BOOTS)) {
                    dropItem = MoreCreepsItems.LEATHER_PET_ARMOR.get();
                } else if (stack.is(Items.GOLDEN_HELMET) || stack.is(Items.GOLDEN_CHESTPLATE) || stack.is(Items.GOLDEN_LEGGINGS) || stack.is(Items.GOLDEN_BOOTS)) {
                    dropItem = MoreCreepsItems.GOLD_PET_ARMOR.get();
                } else if (stack.is(Items.IRON_HELMET) || stack.is(Items.IRON_CHESTPLATE) || stack.is(Items.IRON_LEGGINGS) || stack.is(Items.IRON_BOOTS)) {
                    dropItem = MoreCreepsItems.IRON_PET_ARMOR.get();
                } else if (stack.is(Items.DIAMOND_HELMET) || stack.is(Items.DIAMOND_CHESTPLATE) || stack.is(Items.DIAMOND_LEGGINGS) || stack.is(Items.DIAMOND_BOOTS)) {
                    dropItem = MoreCreepsItems.DIAMOND_PET_ARMOR.get();
                } else if (stack.is(Items.NETHERITE_HELMET) || stack.is(Items.NETHERITE_CHESTPLATE) || stack.is(Items.NETHERITE_LEGGINGS) || stack.is(Items.NETHERITE_BOOTS)) {
                    dropItem = MoreCreepsItems.NETHERITE_PET_ARMOR.get();
                }

                // Only the first armor item that matches is converted; the return below ends the
                // loop, so any other armor in range is left alone. The new stack always holds one
                // item.
                if (dropItem != null) {

                    itemEntity.discard();

                    ItemEntity newItem = new ItemEntity(level(),
                            itemEntity.getX(),
                            itemEntity.getY(),
                            itemEntity.getZ(),
                            new ItemStack(dropItem));

                    level().addFreshEntity(newItem);

                    // The pitch is 1 divided by a value from 0.95 to 1.05, so it ranges from about
                    // 0.952 to about 1.053.
                    level().playSound(null, itemEntity.blockPosition(), MoreCreepsSounds.JINGLE.get(), SoundSource.NEUTRAL, 1.0F, 1.0F / (getRandom().nextFloat() * 0.1F + 0.95F));

                    discard();

                    if (level() instanceof ServerLevel serverLevel) {
                        // Spawned from the server so every nearby client sees 10 POOF particles,
                        // spread half the width across and a quarter of the height up and down.
                        serverLevel.sendParticles(ParticleTypes.POOF, getX(), getY() + getBbHeight() / 2.0D, getZ(), 10, getBbWidth() / 2.0D, getBbHeight() / 4.0D, getBbWidth() / 2.0D, 0.05D);
                    }

                    return;
                }
            }
        }
    }

    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        boolean shrunkToDeath = false;
        if (!this.level().isClientSide() && result.getEntity() instanceof LivingEntity) {
            LivingEntity livingentity = (LivingEntity)result.getEntity();
            // Players are never shrunk by this projectile.
            if (livingentity instanceof Player) {
                return;
            }
            SizeData size = livingentity.getData(MoreCreepsAttachments.SIZE);
            // An entity that implements ExtraShrinkData sets its own shrink step and death
            // threshold, and its onShrink is called after each hit.
            if (livingentity instanceof ExtraShrinkData shrinkData) {

                size.shrink(livingentity, shrinkData.getShrinkInterval());

                if (size.getSize() < shrinkData.getMinSize()) {
                    shrunkToDeath = true;
                }

                shrinkData.onShrink();

            } else {
                // For other entities the wither, ender dragon and warden are exempt. Every other
                // entity shrinks by 0.25 and dies once its size drops below 0.45; for example, a
                // size of 0.4 after shrinking counts as shrunk to death.
                if (livingentity instanceof WitherBoss || livingentity instanceof EnderDragon || livingentity instanceof Warden) return;

                size.shrink(livingentity, 0.25F);

                if (size.getSize() < 0.45F) {
                    shrunkToDeath = true;
                }
            }
            this.level().playSound(null, blockPosition(), MoreCreepsSounds.ENTITY_SHRINKS.get(), SoundSource.NEUTRAL, 0.5F, 1.0F / (getRandom().nextFloat() * 0.1F + 0.95F));
            if (shrunkToDeath) {
                // Event 3 reaches clients and runs handleEntityEvent there, which draws the kill
                // particles.
                this.level().broadcastEntityEvent(this, (byte)3);
                playSound(MoreCreepsSounds.SHRINK_KILL.get(), 0.25F, 1.0F / (getRandom().nextFloat() * 0.1F + 0.95F));
                playSound(this.getDeathSound(livingentity), 10.0F, livingentity.getVoicePitch());

                // die runs the normal death handling with the SHRUNK damage type. discard then
                // removes the body at once, so no death animation plays.
                livingentity.die(damageSources().source(MoreCreepsDamageTypes.SHRUNK, this, getOwner()));
                livingentity.discard();
            }
        }

        discard();
    }

    /**
     * Returns GENERIC_DEATH when the handle is missing or the call throws. invokeExact needs the
     * exact (LivingEntity) SoundEvent signature, which is why both the argument and the cast are
     * typed that way.
     */
    public SoundEvent getDeathSound(LivingEntity livingentity) {
        SoundEvent tmp_deathSound = SoundEvents.GENERIC_DEATH;
        if (handle_LivingEntity_getDeathSound != null) {
            try {
                tmp_deathSound = (SoundEvent) handle_LivingEntity_getDeathSound.invokeExact(livingentity);
            } catch (Throwable e) {
            }
        }

        return tmp_deathSound;
    }

    public void handleEntityEvent(byte id) {
        // Draws 50 POOF particles. Each lands within one bounding-box width of the projectile on x
        // and z and within its height on y, with Gaussian velocity (standard deviation 0.12).
        // Other event ids do nothing, because super is not called.
        if (id == 3) {
            for(int i = 0; i < 50; ++i) {
                level().addParticle(ParticleTypes.POOF, this.getX() + this.getRandom().nextFloat() * this.getBbWidth() * 2.0F - this.getBbWidth(), this.getY() + this.getRandom().nextFloat() * this.getBbHeight(), this.getZ() + this.getRandom().nextFloat() * this.getBbWidth() * 2.0F - this.getBbWidth(), this.getRandom().nextGaussian() * 0.12D, this.getRandom().nextGaussian() * 0.12D, this.getRandom().nextGaussian() * 0.12D);
            }
        }

    }

}

package net.dalvelio.morecreeps.common.entity.passive;

import java.util.List;

import javax.annotation.Nullable;

import net.dalvelio.morecreeps.common.entity.CreepBase;
import net.dalvelio.morecreeps.common.init.MoreCreepsParticles;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * A small passive creep that an empty-handed player can pick up. It mounts the top of whatever
 * stack the player is in, and once carried it is kept from despawning.
 */
public class BubbleScum extends CreepBase {
    @Nullable
    private Player tossedPlayer;  // Player that last carried us

    public BubbleScum(EntityType<? extends BubbleScum> type, Level world) {
        super(type, world);
    }

    public static AttributeSupplier.Builder registerAttributes() {
        return PathfinderMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 5.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D)
                .add(Attributes.ATTACK_DAMAGE, 1.0D)
                .add(Attributes.ATTACK_SPEED, 1.0D);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        // Lower numbers win, so floating takes precedence over strolling when in water.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new RandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(3, new WaterAvoidingRandomStrollGoal(this, 1.0D));
    }

    @Override
    public void tick() {
        super.tick();
        
        // Spawn bubble particles periodically on client side
        if (this.level().isClientSide) {
            spawnBubbleParticles();
        }
    }

    @Override
    protected SoundEvent getAmbientSound() {
        // Don't play ambient sound while being held
        return !this.isPassenger() ? MoreCreepsSounds.BUBBLE_SCUM_AMBIENT.get() : null;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return MoreCreepsSounds.BUBBLE_SCUM_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return MoreCreepsSounds.BUBBLE_SCUM_DEATH.get();
    }

    @Override
    public int getExperienceReward() {
        return 3;
    }


    @Override
    public boolean startRiding(Entity entity) {
        boolean rode = super.startRiding(entity);
        if (rode) {
            // Play pick up sound when entity starts riding
            this.playSound(MoreCreepsSounds.BUBBLE_SCUM_PICK_UP.get(), this.getSoundVolume(), this.getVoicePitch());
        }
        return rode;
    }

    @Override
    public void stopRiding() {
        // The vehicle is read before super.stopRiding() clears it. Without this, the put-down
        // sound and tossedPlayer would have nothing to act on.
        Entity entity = this.getVehicle();
        if (entity != null) {
            // Play put down sound when entity stops riding
            this.playSound(MoreCreepsSounds.BUBBLE_SCUM_PUT_DOWN.get(), this.getSoundVolume(), this.getVoicePitch());
            // Remember the player that carried us
            if (entity instanceof Player player) {
                // This private field is only held in memory, so the saved persistence flag keeps a
                // reloaded scum from despawning.
                this.tossedPlayer = player;
                this.setPersistenceRequired();
            }
        }
        
        // Shake off all passengers by forcing them to stop riding
        // Create a defensive copy to avoid ConcurrentModificationException
        if (!this.getPassengers().isEmpty()) {
            // Each passenger.stopRiding() removes that passenger from this list, so the loop walks
            // a snapshot taken beforehand.
            List<Entity> passengersToRemove = List.copyOf(this.getPassengers());
            for (Entity passenger : passengersToRemove) {
                passenger.stopRiding();
            }
        }
        
        // Call super to handle the main vehicle dismount
        super.stopRiding();
    }

    @Override
    public InteractionResult interactAt(Player player, Vec3 vec, InteractionHand hand) {
        // Only an empty-handed player can pick us up
        if (player.getItemInHand(hand).isEmpty()) {
            // Find the top entity in the player's tree hierarchy
            Entity topEntity = this.findTopEntity(player);
            
            // Don't allow riding ourselves
            if (topEntity != null && topEntity != this) {
                // Don't mount if not allowed or already riding that entity
                if (canRide(topEntity) && this.getVehicle() != topEntity) {
                    // If the mount is refused, the click falls through to the default handling.
                    if (this.startRiding(topEntity)) {
                        // Show "dismount" hint message above hotbar
                        player.displayClientMessage(Component.translatable("message.morecreeps.entity.dismount"), true);
                        // The client gets SUCCESS, so the hand swings, and the server gets CONSUME.
                        return InteractionResult.sidedSuccess(this.level().isClientSide());
                    }
                }
            }
        }
        return super.interactAt(player, vec, hand);
    }
    
    /**
     * Finds the top entity in the entity mount hierarchy starting from the given entity.
     * If the entity has no passengers, returns the entity itself.
     */
    private Entity findTopEntity(Entity entity) {
        // May return null, so the caller must check before mounting.
        return findTopEntityRecursive(entity, 0);
    }
    
    /**
     * Recursively finds the top of an entity mount tree, avoiding infinite loops.
     */
    private Entity findTopEntityRecursive(Entity entity, int depth) {
        // Prevent infinite recursion (max 10 layers)
        if (depth > 10) {
            // Follows at most 11 passenger hops. A longer stack stops at the entity reached at
            // depth 11 instead of the true top.
            return entity;
        }
        
        // Don't allow riding ourselves or any part of our own mount tree
        if (entity == this) {
            // Returns null when the scum itself appears anywhere up the chain, for example when it
            // already sits on this player's head. This keeps a click from mounting it onto its own
            // stack.
            return null;
        }
        
        // If entity has passengers, use the first passenger (typically the "rider")
        if (!entity.getPassengers().isEmpty()) {
            // Only the first passenger is followed. Other riders of a multi-seat vehicle are
            // ignored.
            Entity passenger = entity.getPassengers().get(0);
            
            // Prevent self-reference in mount tree
            if (passenger == entity) {
                // Guards against a list that reports the entity as its own passenger, which would
                // otherwise recurse to the depth cap.
                return entity;
            }
            
            return findTopEntityRecursive(passenger, depth + 1);
        }
        
        // No passengers, this is the top entity
        return entity;
    }

    @Override
    public void positionRider(Entity passenger, Entity.MoveFunction moveFunction) {
        if (this.hasPassenger(passenger)) {
            // Position the passenger on top of the bubble scum
            double yOffset = this.getBbHeight() + passenger.getBbHeight() * 0.25; // 25% of passenger height
            
            // Center horizontally above the bubble scum
            moveFunction.accept(passenger, this.getX(), this.getY() + yOffset, this.getZ());
        }
    }

    /**
     * True only while empty, so the scum carries at most one rider and further mount attempts onto
     * it fail.
     */
    @Override
    protected boolean canAddPassenger(Entity passenger) {
        // Only allow one passenger at a time
        return this.getPassengers().isEmpty();
    }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        // Don't despawn once a player has carried us
        return this.tossedPlayer == null;
    }

    @Override
    public boolean causeFallDamage(float distance, float damageMultiplier, DamageSource source) {
        boolean result = super.causeFallDamage(distance, damageMultiplier, source);
        
        if (result && !this.level().isClientSide() && this.tossedPlayer instanceof ServerPlayer serverPlayer) {
            Mth.floor(distance);
        }
        return result;
    }
    
    @Override
    public float getMaxSize() {
        return 3.0F;
    }

    @Override
    public float getScaleInterval() {
        return 0.15F;
    }
    
    /**
     * Spawns periodic bubble particles from the bubble scum.
     * Only spawns particles every so often to avoid constant spam.
     */
    private void spawnBubbleParticles() {
        // Spawn bubbles every 30 ticks (1.5 seconds) for a short burst
        int pulseInterval = 30;  // How often to spawn bubbles
        int pulseDuration = 4;  // How many ticks to spawn for
        
        // Only spawn during the active phase of the pulse
        if (tickCount % pulseInterval < pulseDuration) {
            // Spawn 1-2 particles
            int particleCount = 1 + random.nextInt(2);
            
            for (int i = 0; i < particleCount; i++) {
                // Random position near the bubble scum's body
                double offsetX = (random.nextDouble() - 0.5) * this.getBbWidth();
                double offsetZ = (random.nextDouble() - 0.5) * this.getBbWidth();
                double x = this.getX() + offsetX;
                double y = this.getY() + this.getBbHeight();  // Spawn at top of body
                double z = this.getZ() + offsetZ;
                
                // Random upward velocity with slight horizontal drift (gentle motion)
                double velocityX = (random.nextDouble() - 0.5) * 0.04;
                // The upward speed falls in [0.1, 0.15).
                double velocityY = 0.1 + random.nextDouble() * 0.05;  // Slow upward drift
                double velocityZ = (random.nextDouble() - 0.5) * 0.03;
                
                // Spawn custom bubble particle
                this.level().addParticle(MoreCreepsParticles.BUBBLE.get(),
                    x, y, z, velocityX, velocityY, velocityZ);
            }
        }
    }
    
    @Override
    public boolean shouldDropExperience() {
        return true;
    }

    @Override
    public void die(DamageSource source) {
        super.die(source);
    }
}

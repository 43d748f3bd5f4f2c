// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** An arrow: hurts what it hits by its speed times its base damage; sticks in blocks and is gone after a minute there. */
public class Arrow extends Projectile {
    private double baseDamage = 2.0;
    private boolean inGround;

    public Arrow(EntityType<? extends Arrow> type, Level level) { super(type, level); }

    public Arrow(Level level, double x, double y, double z, ItemStack pickup, ItemStack weapon) {
        this(EntityType.ARROW, level);
        // The pickup and weapon stacks are ignored, unlike the game, which keeps them for pickup
        // and enchantments.
        setPos(x, y, z);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    public void setBaseDamage(double damage) { this.baseDamage = damage; }

    @Override
    protected double getDefaultGravity() { return 0.05; }

    @Override
    public void tick() {
        super.tick();
        if (inGround) {
            if (tickCount >= 1200) discard();
            return;
        }
        HitResult hit = findHitOnMove();
        if (hit.getType() != HitResult.Type.MISS) onHit(hit);
        if (isRemoved() || inGround) return;
        setPos(position().add(getDeltaMovement()));
        setDeltaMovement(getDeltaMovement().scale(isInWater() ? 0.6 : 0.99));
        applyGravity();
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        Entity owner = getOwner();
        int damage = Mth.ceil(getDeltaMovement().length() * baseDamage);
        if (result.getEntity().hurt(damageSources().arrow(this, owner != null ? owner : this), damage)) {
            if (owner instanceof LivingEntity living) living.setLastHurtMob(result.getEntity());
            discard();
        } else {
            setDeltaMovement(getDeltaMovement().scale(-0.1));
        }
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        setPos(result.getLocation());
        setDeltaMovement(Vec3.ZERO);
        this.inGround = true;
        this.tickCount = 0;
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putDouble("damage", baseDamage);
        tag.putBoolean("inGround", inGround);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.baseDamage = tag.getDouble("damage");
        this.inGround = tag.getBoolean("inGround");
    }
}

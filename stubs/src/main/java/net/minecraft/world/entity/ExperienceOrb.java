// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Experience on the ground; a touching player takes its value. */
public class ExperienceOrb extends Entity {
    private int value;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) { super(type, level); }

    /**
     * Puts the whole amount into one orb, whereas Minecraft's award splits it into several orbs of
     * set sizes.
     */
    public static void award(ServerLevel level, Vec3 pos, int amount) {
        if (amount <= 0) return;
        ExperienceOrb orb = new ExperienceOrb(EntityType.EXPERIENCE_ORB, level);
        orb.setPos(pos);
        orb.value = amount;
        level.addFreshEntity(orb);
    }

    public int getValue() { return value; }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    @Override
    protected double getDefaultGravity() { return 0.03; }

    @Override
    public void tick() {
        super.tick();
        applyGravity();
        move(MoverType.SELF, getDeltaMovement());
        if (tickCount >= 6000) discard();
    }

    @Override
    public void playerTouch(Player player) {
        if (level().isClientSide || isRemoved()) return;
        player.giveExperiencePoints(value);
        System.out.println("[" + player.getName().getString() + " got " + value + " experience]");
        discard();
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) { tag.putInt("Value", value); }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) { this.value = tag.getInt("Value"); }
}

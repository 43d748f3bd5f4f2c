package net.dalvelio.morecreeps.common.entity.misc;

import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.dalvelio.morecreeps.common.network.SpawnConfettiPacket;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * A trophy to show off. It celebrates with a fanfare and confetti for every player within 64
 * blocks when it first appears, and again each time a player clicks it.
 */
public class Trophy extends Entity {

    /**
     * Not saved, so a trophy loaded again celebrates again.
     */
    private boolean celebrated;

    public Trophy(EntityType<? extends Trophy> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    public boolean isPickable() {
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        if (!this.celebrated && !this.level().isClientSide()) {
            this.celebrated = true;
            this.celebrate();
        }
    }

    @Override
    public InteractionResult interactAt(Player player, Vec3 vec, InteractionHand hand) {
        this.celebrate();
        return InteractionResult.sidedSuccess(this.level().isClientSide());
    }

    /**
     * Runs on the server; the confetti bursts a block above the trophy on each nearby client.
     */
    private void celebrate() {
        if (this.level() instanceof ServerLevel serverLevel) {
            this.playSound(MoreCreepsSounds.ACHIEVEMENT.get(), 1.0F, 1.0F);
            for (ServerPlayer player : serverLevel.players()) {
                if (player.distanceTo(this) < 64.0F) {
                    PacketDistributor.sendToPlayer(player, new SpawnConfettiPacket(this.getX(), this.getY() + 1.0D, this.getZ()));
                }
            }
        }
    }
}

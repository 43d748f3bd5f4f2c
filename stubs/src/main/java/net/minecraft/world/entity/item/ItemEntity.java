// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A dropped stack: falls, is picked up by a touching player after its delay, vanishes after five minutes. */
public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private int age, pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        setDeltaMovement(random.nextDouble() * 0.2 - 0.1, 0.2, random.nextDouble() * 0.2 - 0.1);
        this.item = stack;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    public ItemStack getItem() { return item; }

    public void setPickUpDelay(int ticks) { this.pickupDelay = ticks; }

    @Override
    protected double getDefaultGravity() { return 0.04; }

    @Override
    public Component getName() { return hasCustomName() ? super.getName() : item.getHoverName(); }

    @Override
    public void tick() {
        super.tick();
        if (pickupDelay > 0) pickupDelay--;
        applyGravity();
        move(MoverType.SELF, getDeltaMovement());
        // Ground friction is fixed at 0.588, whereas the game uses the friction of the block
        // below.
        setDeltaMovement(getDeltaMovement().multiply(onGround() ? 0.588 : 0.98, 0.98, onGround() ? 0.588 : 0.98));
        if (item.isEmpty() || ++age >= 6000) discard();
    }

    @Override
    public void playerTouch(Player player) {
        ItemStack before = item.copy();
        if (level().isClientSide || pickupDelay > 0 || !player.getInventory().add(item)) return;
        System.out.println("[" + player.getName().getString() + " picked up " + (before.getCount() - item.getCount()) + " " + before.getItem() + "]");
        if (item.isEmpty()) discard();
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        // Saves only the stack; the game also saves age and pickup delay.
        if (!item.isEmpty()) tag.put("Item", item.save(registryAccess()));
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) { this.item = ItemStack.parseOptional(registryAccess(), tag.getCompound("Item")); }
}

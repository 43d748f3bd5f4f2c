// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.projectile;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A thrown item, shown as its stack (its default item when none was set). */
public abstract class ThrowableItemProjectile extends ThrowableProjectile implements ItemSupplier {
    private ItemStack item = ItemStack.EMPTY;

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) { super(type, level); }

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, double x, double y, double z, Level level) { super(type, x, y, z, level); }

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) { super(type, shooter, level); }

    /**
     * Defines no synced data, unlike Minecraft, which syncs the item stack to clients; here the
     * item is a plain field.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    protected abstract Item getDefaultItem();

    public void setItem(ItemStack stack) { this.item = stack.copyWithCount(1); }

    @Override
    public ItemStack getItem() { return item.isEmpty() ? new ItemStack(getDefaultItem()) : item; }
}

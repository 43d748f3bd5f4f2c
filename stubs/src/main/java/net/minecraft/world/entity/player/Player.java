// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** A player: inventory (hot bar, armour, off hand), abilities (creative), food and experience; its messages are printed. */
public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    public int totalExperience;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1).add(Attributes.ATTACK_SPEED).add(Attributes.LUCK);
    }

    public Inventory getInventory() { return inventory; }

    public Abilities getAbilities() { return abilities; }

    public boolean isCreative() { return abilities.instabuild; }

    @Override
    public boolean hasInfiniteMaterials() { return isCreative(); }

    public boolean canEat(boolean canAlwaysEat) { return abilities.invulnerable || isCreative() || canAlwaysEat || foodData.needsFood(); }

    @Override
    public ItemStack eat(Level level, ItemStack stack, FoodProperties food) {
        foodData.eat(food);
        return super.eat(level, stack, food);
    }

    @Override
    public Component getName() { return Component.literal(name); }

    @Override
    public SoundSource getSoundSource() { return SoundSource.PLAYERS; }

    @Override
    public float getSpeed() { return (float) getAttributeValue(Attributes.MOVEMENT_SPEED); }

    /**
     * Prints to standard output instead of sending the message to a client.
     */
    @Override
    public void sendSystemMessage(Component message) { System.out.println("[chat to " + name + "] " + message.getString()); }

    public void displayClientMessage(Component message, boolean actionBar) {
        System.out.println((actionBar ? "[action bar of " : "[chat to ") + name + "] " + message.getString());
    }


    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : slot == EquipmentSlot.OFFHAND ? inventory.offhand.get(0) : inventory.armor.get(slot.getIndex());
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.setItem(inventory.selected, stack);
        else if (slot == EquipmentSlot.OFFHAND) inventory.offhand.set(0, stack);
        else inventory.armor.set(slot.getIndex(), stack);
    }


    /** Within reach: 3 blocks from the eyes to the box, plus the margin. */
    public boolean canInteractWithEntity(Entity entity, double extra) {
        AABB box = entity.getBoundingBox();
        Vec3 eye = getEyePosition();
        double dx = Math.max(Math.max(box.minX - eye.x, eye.x - box.maxX), 0.0);
        double dy = Math.max(Math.max(box.minY - eye.y, eye.y - box.maxY), 0.0);
        double dz = Math.max(Math.max(box.minZ - eye.z, eye.z - box.maxZ), 0.0);
        // Reach is fixed at 3 here; the game reads the entity interaction range attribute.
        return dx * dx + dy * dy + dz * dz < (3.0 + extra) * (3.0 + extra);
    }

    /** Right-click on an entity: its interactAt, then its interact, then the held item's interactLivingEntity. */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        // Unlike the game, interactAt is called here too, and a creative player's held stack is
        // not restored after use.
        InteractionResult result = entity.interactAt(this, new Vec3(0.0, entity.getBbHeight() / 2.0, 0.0), hand);
        if (!result.consumesAction()) result = entity.interact(this, hand);
        ItemStack stack = getItemInHand(hand);
        if (!result.consumesAction() && !stack.isEmpty() && entity instanceof LivingEntity living) {
            result = stack.interactLivingEntity(this, living, hand);
            if (stack.isEmpty()) setItemInHand(hand, ItemStack.EMPTY);
        }
        return result;
    }

    /** Left-click on an entity: hits it with the ATTACK_DAMAGE attribute. */
    public void attack(Entity target) {
        swing(InteractionHand.MAIN_HAND);
        // Plain hit: no attack cooldown, critical hits, knockback or sweep as in the game.
        if (!target.skipAttackInteraction(this) && target.hurt(damageSources().playerAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE))) setLastHurtMob(target);
    }

    public ItemEntity drop(ItemStack stack, boolean randomly) {
        if (stack.isEmpty()) return null;
        // The randomly flag is ignored, and the item keeps the constructor's small random push
        // rather than being thrown along the look direction.
        ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        item.setPickUpDelay(40);
        level().addFreshEntity(item);
        return item;
    }

    /**
     * Only the total grows; levels and the progress bar are not updated as in the game.
     */
    public void giveExperiencePoints(int points) { this.totalExperience += points; }


    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        return super.isInvulnerableTo(source) || (abilities.invulnerable || isCreative()) && !source.is(DamageTypes.GENERIC_KILL);
    }

    @Override
    public boolean canBeSeenAsEnemy() { return !isCreative() && super.canBeSeenAsEnemy(); }

    @Override
    public void die(DamageSource source) {
        super.die(source);
        System.out.println("[" + name + " died: " + source.getMsgId() + "]");
    }

    /** A dead player stays in the world. */
    @Override
    protected void tickDeath() { this.deathTime++; }

    /** Picks up what it touches. */
    @Override
    public void aiStep() {
        super.aiStep();
        if (isDeadOrDying()) return;
        for (Entity entity : level().getEntitiesOfClass(Entity.class, getBoundingBox().inflate(1.0, 0.5, 1.0))) {
            if (entity != this && !entity.isRemoved()) entity.playerTouch(this);
        }
    }
}

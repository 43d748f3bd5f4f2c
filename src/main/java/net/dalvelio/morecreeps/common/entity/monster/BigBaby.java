/*
 * Defines a large baby monster whose scale, held by the shared creep base, decides what it can do.
 * At the minimum scale of 0.25 it is named as a plain baby, it can no longer land attacks, and it
 * can be collected into a baby jar. Right-clicking it with an empty jar runs the same minimum-size
 * test. Above that size the entity stays where it is, and the player only hears a shrink sound and
 * sees a too-big notice.
 */
package net.dalvelio.morecreeps.common.entity.monster;

import net.dalvelio.morecreeps.common.entity.CreepBase;
import net.dalvelio.morecreeps.common.init.MoreCreepsItems;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class BigBaby extends CreepBase implements Enemy {

  public BigBaby(EntityType<? extends BigBaby> type, Level level) {
    super(type, level);
  }

  /**
   * Starts from the vanilla monster attribute set and overrides health to 40, speed to 0.25 and
   * attack damage to 1.
   */
  public static AttributeSupplier.Builder registerAttributes() {
    return Monster.createMonsterAttributes()
      .add(Attributes.MAX_HEALTH, 40.0D)
      .add(Attributes.MOVEMENT_SPEED, 0.25D)
      .add(Attributes.ATTACK_DAMAGE, 1.0D);
  }

  // uses the plain baby name instead of Big Baby when shrunk to minimum size
  @Override
  public Component getName() {
    return this.getScale() <= this.getMinSize() ? Component.translatable("entity.morecreeps.baby") : super.getName();
  }

  @Override
  protected SoundEvent getAmbientSound() {
    return MoreCreepsSounds.BIG_BABY_AMBIENT.get();
  }

  @Override
  protected SoundEvent getHurtSound(DamageSource source) {
    return MoreCreepsSounds.BIG_BABY_HURT.get();
  }

  @Override
  protected SoundEvent getDeathSound() {
    return MoreCreepsSounds.BIG_BABY_DEATH.get();
  }

  @Override
  public int getExperienceReward() {
    return 5;
  }

  @Override
  public InteractionResult interactAt(Player player, Vec3 vec, InteractionHand hand) {
    // Only an empty baby jar is handled here; any other held item falls through to the base class
    // interaction at the end.
    ItemStack itemStack = player.getItemInHand(hand);
    if (itemStack.is(MoreCreepsItems.EMPTY_BABY_JAR.get())) {
      // This is the same size test that getName and doHurtTarget use, so a collectable baby is
      // exactly one that shows the plain baby name. At scale 0.5 the test fails and the else
      // branch runs.
      if (this.getScale() <= this.getMinSize()) {
        this.discard();
        // createFilledResult takes one empty jar from the stack and returns what the hand should
        // hold afterwards, putting the full jar either in the hand or in the inventory.
        player.setItemInHand(hand, ItemUtils.createFilledResult(itemStack, player, new ItemStack(MoreCreepsItems.FULL_BABY_JAR.get())));
        this.playSound(MoreCreepsSounds.BABY_TAKE_HOME.get(), this.getSoundVolume(), 1.0F);
        // The chat message is sent only on the server, so the player does not also get a copy from
        // the client's run of this interaction.
        if (!this.level().isClientSide()) {
          player.sendSystemMessage(Component.translatable("message.morecreeps.big_baby.schlump"));
        }
      } else {
        // The oversized branch only plays a sound and shows an action-bar notice; nothing here
        // changes the scale.
        this.playSound(MoreCreepsSounds.BABY_SHRINK.get(), this.getSoundVolume(), 1.0F);
        if (!this.level().isClientSide()) {
          player.displayClientMessage(Component.translatable("message.morecreeps.big_baby.too_big"), true);
        }

      }

      // Returns success on the client and consume on the server whether or not the baby was
      // collected, so clicking with a jar always uses up the interaction.
      return InteractionResult.sidedSuccess(this.level().isClientSide());
    }

    return super.interactAt(player, vec, hand);
  }

  @Override
  public boolean doHurtTarget(Entity entity) {
    // A minimum-size baby deals no damage and reports the attack as failed.
    if (this.getScale() <= this.getMinSize()) return false;
    return super.doHurtTarget(entity);
  }

  @Override
  public float getMinSize() {
    // Size range is 0.25 (the smallest size the SIZE attachment keeps) to 2.0, stepped by getScaleInterval().
    return 0.25F;
  }

  @Override
  public float getMaxSize() {
    return 2.0F;
  }

  @Override
  public float getScaleInterval() {
    return 0.25F;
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

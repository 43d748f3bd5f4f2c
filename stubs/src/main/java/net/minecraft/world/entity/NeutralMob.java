// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity;

import java.util.UUID;

/** A mob that is angry for a while at whoever hurt it. */
public interface NeutralMob {
    int getRemainingPersistentAngerTime();

    void setRemainingPersistentAngerTime(int time);

    UUID getPersistentAngerTarget();

    void setPersistentAngerTarget(UUID target);

    void startPersistentAngerTimer();

    default boolean isAngryAt(LivingEntity entity) {
        return entity.getUUID().equals(getPersistentAngerTarget()) && getRemainingPersistentAngerTime() > 0;
    }
}

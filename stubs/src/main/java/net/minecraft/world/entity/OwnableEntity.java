// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity;

import java.util.UUID;

public interface OwnableEntity {
    UUID getOwnerUUID();

    /** The owning player, if it is in the world. */
    default LivingEntity getOwner() {
        return getOwnerUUID() == null || !(this instanceof Entity self) ? null : self.level().getPlayerByUUID(getOwnerUUID());
    }
}

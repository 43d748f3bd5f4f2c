/*
 * Keeps an entity's size factor as attachment data, saved by CODEC under "scale". shrink and grow
 * read the clamped current size and pass the new value to setSize. setSize clamps it, sends it to
 * tracking players when on the server, and applies it as a multiplier on the SCALE attribute
 * before refreshing the entity's dimensions.
 */
package net.dalvelio.morecreeps.common.attachment;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.common.network.UpdateSizePacket;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.neoforge.network.PacketDistributor;

public class SizeData {
    private static final float sizeThreshold = 0.25F; // 25% of normal size

    public static final Codec<SizeData> CODEC =
            RecordCodecBuilder.create(instance -> instance.group(
                    Codec.FLOAT.fieldOf("scale").forGetter(d -> d.size)
                    ).apply(instance, SizeData::new)
            );

    private float size;

    /**
     * The constructor does not clamp, but getSize does on every read, so a decoded value outside
     * 0.25 to 5 still reads inside that range.
     */
    public SizeData(float scale) {
        this.size = scale;
    }

    /**
     * Reduces the entity's size by the specified amount
     */
    public void shrink(LivingEntity entity, float amount) {
        setSize(entity, getSize() - amount);
    }

    /**
     * Increases the entity's size by the specified amount
     */
    public void grow(LivingEntity entity, float amount) {
        setSize(entity, getSize() + amount);
    }

    /**
     * Gets the current size, clamped between the threshold and 5
     */
    public float getSize() {
        return Mth.clamp(size, sizeThreshold, 5.0F);
    }

    /**
     * Sets the size directly
     */
    public void setSize(LivingEntity entity, float size) {
        this.size = Mth.clamp(size, sizeThreshold, 5.0F);

        if (entity != null) {
            sendUpdatePacket(entity);
            // ADD_MULTIPLIED_TOTAL multiplies the total by (1 + amount), so an amount of size − 1
            // scales the entity by size. For example, size 0.5 gives −0.5, which halves it.
            // Reusing the same id replaces the earlier modifier instead of stacking on it.
            entity.getAttribute(Attributes.SCALE)
                    .addOrReplacePermanentModifier(
                            new AttributeModifier(
                                    MoreCreeps.prefix("size_modifier"),
                                    this.size - 1,
                                    AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                            ));
            // Recomputes the hitbox so it matches the new scale.
            entity.refreshDimensions();
        }
    }

    private void sendUpdatePacket(LivingEntity entity) {
        if (!entity.level().isClientSide()) {
            PacketDistributor.sendToPlayersTrackingEntity(
                    entity,
                    new UpdateSizePacket(entity.getId(), this.size)
            );
        }
    }
}

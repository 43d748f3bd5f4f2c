/*
 * Tells a client that an entity's scale has changed. It carries the entity id and a float scale,
 * and the handler stores the scale as SizeData in the entity's SIZE attachment in the client's
 * current level. refreshDimensions follows so that the bounding box is rebuilt from the new size.
 * Because the handler reads Minecraft.getInstance(), it only works on the client side.
 */
package net.dalvelio.morecreeps.common.network;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.common.attachment.SizeData;
import net.dalvelio.morecreeps.common.init.MoreCreepsAttachments;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record UpdateSizePacket(int entityID, float scale) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<UpdateSizePacket> TYPE = new CustomPacketPayload.Type<>(MoreCreeps.prefix("update_size"));
    public static final StreamCodec<RegistryFriendlyByteBuf, UpdateSizePacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, UpdateSizePacket::entityID, ByteBufCodecs.FLOAT, UpdateSizePacket::scale, UpdateSizePacket::new
    );
    

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(UpdateSizePacket message, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Entity entity = Minecraft.getInstance().level.getEntity(message.entityID());
            // An id the client does not know resolves to null, and the update is dropped.
            if (entity != null) {
                entity.setData(MoreCreepsAttachments.SIZE, new SizeData(message.scale()));
                // This must come after setData so that the recomputed size sees the new scale.
                // Otherwise the entity keeps its old dimensions.
                entity.refreshDimensions();
            }
        });
    }
}

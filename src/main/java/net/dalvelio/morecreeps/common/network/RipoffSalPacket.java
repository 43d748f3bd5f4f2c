/*
 * Carries an entity id from a client and, once queued on the main thread, makes that entity rip
 * off the sending player if it is a SneakySal within reach. The codec writes the id as a fixed
 * four-byte int, and handle looks the id up in the sender's own level.
 */
package net.dalvelio.morecreeps.common.network;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.common.entity.monster.SneakySal;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record RipoffSalPacket(int entityID) implements CustomPacketPayload {
    public static final Type<RipoffSalPacket> TYPE = new Type<>(MoreCreeps.prefix("ripoff_sal"));
    public static final StreamCodec<RegistryFriendlyByteBuf, RipoffSalPacket> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.INT, RipoffSalPacket::entityID, RipoffSalPacket::new);


    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(RipoffSalPacket packet, final IPayloadContext context) {
        context.enqueueWork(() -> {
            Level level = context.player().level();
            Entity entity = level.getEntity(packet.entityID);
            // An unknown id gives no entity and fails the instanceof. The 3.0 reach check means a
            // Sal the player is not standing near is left alone.
            if(entity instanceof SneakySal sal && context.player().canInteractWithEntity(sal, 3.0D)) {
                sal.ripOff(context.player());
            }
        });
    }
}

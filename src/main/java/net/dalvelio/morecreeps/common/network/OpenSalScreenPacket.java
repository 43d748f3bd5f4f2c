/*
 * Tells a client to open the trading screen for one SneakySal, whose id is sent as a fixed
 * four-byte int. handle acts only when the packet is flowing to the client, then on the main
 * thread resolves the id in the local player's level and opens the screen if the entity is a
 * SneakySal.
 */
package net.dalvelio.morecreeps.common.network;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.common.entity.monster.SneakySal;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record OpenSalScreenPacket(int entityID) implements CustomPacketPayload {
	public static final Type<OpenSalScreenPacket> TYPE = new Type<>(MoreCreeps.prefix("open_sal_screen"));
	
	public static final StreamCodec<RegistryFriendlyByteBuf, OpenSalScreenPacket> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.INT,
			OpenSalScreenPacket::entityID,
			OpenSalScreenPacket::new
	);
	
	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
	
	public static void handle(OpenSalScreenPacket packet, IPayloadContext context) {
		// A copy arriving at the server fails this test and is ignored without queuing any work.
		if (context.flow().isClientbound()) {
			context.enqueueWork(() -> {
				Entity entity = context.player().level().getEntity(packet.entityID());
				if (entity instanceof SneakySal sal) {
					ClientScreenHandler.openSalScreen(sal);
				}
			});
		}
	}
}

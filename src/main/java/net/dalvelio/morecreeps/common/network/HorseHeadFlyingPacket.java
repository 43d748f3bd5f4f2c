/*
 * Sets whether a HorseHead entity is flying. The id is a VarInt and the flag a boolean;
 * NetworkHandler registers this payload as client-to-server, so handle runs on the server main
 * thread, finds the entity in the sending player's level and calls setFlying only when it is a
 * HorseHead.
 */
package net.dalvelio.morecreeps.common.network;

import io.netty.buffer.ByteBuf;

import net.dalvelio.morecreeps.common.entity.passive.HorseHead;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record HorseHeadFlyingPacket(int entityId, boolean isFlying) implements CustomPacketPayload {
	public static final Type<HorseHeadFlyingPacket> TYPE =
			new Type<>(ResourceLocation.fromNamespaceAndPath("morecreeps", "horse_head_flying"));
	
	public static final StreamCodec<ByteBuf, HorseHeadFlyingPacket> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.VAR_INT, HorseHeadFlyingPacket::entityId,
			ByteBufCodecs.BOOL, HorseHeadFlyingPacket::isFlying,
			HorseHeadFlyingPacket::new
	);
	
	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
	
	public static void handle(HorseHeadFlyingPacket packet, IPayloadContext context) {
		context.enqueueWork(() -> {
			// Skips the update when the context carries no player.
			if (context.player() != null) {
				Entity entity = context.player().level().getEntity(packet.entityId);
				if (entity instanceof HorseHead horseHead) {
					horseHead.setFlying(packet.isFlying);
				}
			}
		});
	}
}

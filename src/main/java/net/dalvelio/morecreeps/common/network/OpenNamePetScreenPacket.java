/*
 * Tells a client to open the naming screen for a pet. The VarInt entity id is resolved in the
 * local player's level on the main thread, and the screen opens through ClientScreenHandler only
 * if the entity is a CreepPet; an id the client has not loaded does nothing.
 */
package net.dalvelio.morecreeps.common.network;

import io.netty.buffer.ByteBuf;

import net.dalvelio.morecreeps.common.entity.CreepPet;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record OpenNamePetScreenPacket(int entityId) implements CustomPacketPayload {
	public static final Type<OpenNamePetScreenPacket> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("morecreeps", "open_name_pet_screen")
	);
	
	public static final StreamCodec<ByteBuf, OpenNamePetScreenPacket> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.VAR_INT, OpenNamePetScreenPacket::entityId,
			OpenNamePetScreenPacket::new
	);
	
	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
	
	public static void handleClient(OpenNamePetScreenPacket packet, IPayloadContext context) {
		context.enqueueWork(() -> {
			// On the receiving client, context.player() is the local player, so the lookup uses
			// the client's copy of the world.
			Entity entity = context.player().level().getEntity(packet.entityId);
			if (entity instanceof CreepPet pet) {
				ClientScreenHandler.openNamePetScreen(pet);
			}
		});
	}
}

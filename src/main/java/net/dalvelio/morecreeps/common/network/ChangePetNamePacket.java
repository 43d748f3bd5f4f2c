/*
 * Renames a commandable pet at a player's request. The entity id travels as a VarInt and the name
 * as a UTF-8 string; handleServer runs on the main thread, acts only for a server-side sender and
 * a pet found in that sender's level, and then stores the trimmed name.
 */
package net.dalvelio.morecreeps.common.network;

import io.netty.buffer.ByteBuf;

import net.dalvelio.morecreeps.common.entity.CommandableCreepPet;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ChangePetNamePacket(int entityId, String name) implements CustomPacketPayload {
	public static final Type<ChangePetNamePacket> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("morecreeps", "change_pet_name")
	);
	
	public static final StreamCodec<ByteBuf, ChangePetNamePacket> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.VAR_INT, ChangePetNamePacket::entityId,
			ByteBufCodecs.STRING_UTF8, ChangePetNamePacket::name,
			ChangePetNamePacket::new
	);
	
	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
	
	public static void handleServer(ChangePetNamePacket packet, IPayloadContext context) {
		context.enqueueWork(() -> {
			Player sender = context.player();
			if (sender instanceof ServerPlayer player) {
				Entity entity = player.level().getEntity(packet.entityId);
				// Only the pet's owner may rename it; the test compares the owner with the sending
				// ServerPlayer by reference.
				if (entity instanceof CommandableCreepPet pet && pet.getOwner() == player) {
					String trimmedName = packet.name.trim();
					// Blank input clears the name: "  Rex " becomes "Rex", while "   " trims to
					// empty and sets the custom name to null.
					pet.setCustomName(trimmedName.isEmpty() ? null : Component.literal(trimmedName));
				}
			}
		});
	}
}

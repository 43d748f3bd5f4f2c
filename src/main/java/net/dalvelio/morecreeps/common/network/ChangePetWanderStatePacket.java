/*
 * Changes how a commandable pet wanders at a player's request. The entity id and the new state
 * both travel as VarInts; handleServer runs on the main thread, acts only for a server-side
 * sender, looks the pet up in that sender's level and applies the state.
 */
package net.dalvelio.morecreeps.common.network;

import io.netty.buffer.ByteBuf;

import net.dalvelio.morecreeps.common.entity.CommandableCreepPet;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ChangePetWanderStatePacket(int entityId, int state) implements CustomPacketPayload {
	public static final Type<ChangePetWanderStatePacket> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("morecreeps", "change_pet_wander_state")
	);
	
	public static final StreamCodec<ByteBuf, ChangePetWanderStatePacket> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.VAR_INT, ChangePetWanderStatePacket::entityId,
			ByteBufCodecs.VAR_INT, ChangePetWanderStatePacket::state,
			ChangePetWanderStatePacket::new
	);
	
	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
	
	public static void handleServer(ChangePetWanderStatePacket packet, IPayloadContext context) {
		context.enqueueWork(() -> {
			Player sender = context.player();
			if (sender instanceof ServerPlayer player) {
				Entity entity = player.level().getEntity(packet.entityId);
				// Only the pet's owner may change it; the test compares the owner with the sending
				// ServerPlayer by reference, and any other entity type is ignored.
				if (entity instanceof CommandableCreepPet pet && pet.getOwner() == player) {
					// The int is passed on as received; what each value means is decided by
					// setWanderState.
					pet.setWanderState(packet.state);
				}
			}
		});
	}
}

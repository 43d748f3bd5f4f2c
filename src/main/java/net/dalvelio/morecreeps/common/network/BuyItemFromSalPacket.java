/*
 * Carries a purchase request naming a SneakySal entity and an item number, both sent as fixed
 * four-byte ints. handle queues the work onto the main thread, looks the entity up in the level of
 * the player tied to the connection, and calls buyItem with that player and the item number only
 * when the id resolves to a SneakySal; an unknown or unloaded id does nothing.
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

public record BuyItemFromSalPacket(int entityID, int item) implements CustomPacketPayload {
	public static final Type<BuyItemFromSalPacket> TYPE = new Type<>(MoreCreeps.prefix("buy_item_from_sal"));
	
	public static final StreamCodec<RegistryFriendlyByteBuf, BuyItemFromSalPacket> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.INT,
			BuyItemFromSalPacket::entityID,
			ByteBufCodecs.INT,
			BuyItemFromSalPacket::item,
			BuyItemFromSalPacket::new
	);
	
	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
	
	public static void handle(BuyItemFromSalPacket packet, IPayloadContext context) {
		context.enqueueWork(() -> {
			Level level = context.player().level();
			Entity entity = level.getEntity(packet.entityID());
			if (entity instanceof SneakySal sal) {
				sal.buyItem(context.player(), packet.item());
			}
		});
	}
}

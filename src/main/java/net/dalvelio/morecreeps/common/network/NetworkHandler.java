/*
 * Registers the mod's custom payloads on the mod event bus and offers helpers for sending them
 * from the server. register declares three payloads under protocol version "1.0.0": ParticlePacket
 * and SpawnConfettiPacket go to clients and HorseHeadFlyingPacket to the server, each paired with
 * its codec and static handler. The send helpers reach one player, the players tracking an entity,
 * or every player in one level.
 */
package net.dalvelio.morecreeps.common.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "morecreeps", bus = EventBusSubscriber.Bus.MOD)
public class NetworkHandler {
	
	@SubscribeEvent
	public static void register(RegisterPayloadHandlersEvent event) {
		final PayloadRegistrar registrar = event.registrar("1.0.0");
		
		registrar.playToClient(
				ParticlePacket.TYPE,
				ParticlePacket.STREAM_CODEC,
				(packet, context) -> ParticlePacket.handle(packet, context)
		);
		
		registrar.playToClient(
				SpawnConfettiPacket.TYPE,
				SpawnConfettiPacket.STREAM_CODEC,
				(packet, context) -> SpawnConfettiPacket.handle(packet, context)
		);
		
		registrar.playToServer(
				HorseHeadFlyingPacket.TYPE,
				HorseHeadFlyingPacket.STREAM_CODEC,
				(packet, context) -> HorseHeadFlyingPacket.handle(packet, context)
		);
	}
	
	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload packet) {
		player.connection.send(packet);
	}
	
	public static void sendToPlayersTrackingEntity(Entity entity, CustomPacketPayload packet) {
		if (entity.level() instanceof ServerLevel level) {
			// Does nothing for an entity in a client level; the server chunk source sends to the
			// players currently tracking this entity.
			level.getChunkSource().broadcast(entity, packet);
		}
	}
	
	/**
	 * Reaches only players in this level, not those in other dimensions.
	 */
	public static void sendToAllPlayers(ServerLevel level, CustomPacketPayload packet) {
		for (ServerPlayer player : level.players()) {
			sendToPlayer(player, packet);
		}
	}
}

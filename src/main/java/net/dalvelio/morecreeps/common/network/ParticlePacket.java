package net.dalvelio.morecreeps.common.network;

import net.dalvelio.morecreeps.MoreCreeps;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Tells a client to show a burst of count particles of any type around a position.
 */
public record ParticlePacket(ParticleOptions particle, double x, double y, double z, int count) implements CustomPacketPayload {
	public static final Type<ParticlePacket> TYPE = new Type<>(MoreCreeps.prefix("particle"));
	
	/**
	 * The particle is written with its type id and options, so any registered particle type can
	 * be sent.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, ParticlePacket> STREAM_CODEC = StreamCodec.composite(
			ParticleTypes.STREAM_CODEC, ParticlePacket::particle,
			ByteBufCodecs.DOUBLE, ParticlePacket::x,
			ByteBufCodecs.DOUBLE, ParticlePacket::y,
			ByteBufCodecs.DOUBLE, ParticlePacket::z,
			ByteBufCodecs.VAR_INT, ParticlePacket::count,
			ParticlePacket::new
	);
	
	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
	
	public static void handle(ParticlePacket packet, IPayloadContext context) {
		context.enqueueWork(() -> {
			Level level = context.player().level();
			// Each particle starts within half a block of the position and drifts slowly.
			for (int i = 0; i < packet.count(); i++) {
				level.addParticle(packet.particle(),
						packet.x() + level.random.nextDouble() - 0.5D,
						packet.y() + level.random.nextDouble() - 0.5D,
						packet.z() + level.random.nextDouble() - 0.5D,
						level.random.nextGaussian() * 0.02D,
						level.random.nextGaussian() * 0.02D,
						level.random.nextGaussian() * 0.02D);
			}
		});
	}
}

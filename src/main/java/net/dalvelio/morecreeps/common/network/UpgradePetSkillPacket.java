/*
 * Asks the server to level up one skill of a tamed pet. A client sends the pet's entity id and a
 * skill index, both as variable-length ints, and handleServer applies the request on the main
 * thread. The request is only honoured when the sender is a ServerPlayer, the id resolves in the
 * sender's level to a CommandableCreepPet, and that pet is tame with an owner UUID equal to the
 * sender's. tryToLevelUpSkillFromInt decides how the int maps to a skill.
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

public record UpgradePetSkillPacket(int entityId, int skill) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<UpgradePetSkillPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("morecreeps", "upgrade_pet_skill"));

    public static final StreamCodec<ByteBuf, UpgradePetSkillPacket> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.VAR_INT, UpgradePetSkillPacket::entityId,
        ByteBufCodecs.VAR_INT, UpgradePetSkillPacket::skill,
        UpgradePetSkillPacket::new
    );   

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleServer(UpgradePetSkillPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            Player sender = context.player();
            if (sender instanceof ServerPlayer player) {
                Entity entity = player.level().getEntity(packet.entityId);
                if(entity instanceof CommandableCreepPet pet) {
                    // The null check must come before equals. Without it, a pet with no recorded
                    // owner would throw here.
                    if (pet.isTame() && (pet.getOwnerUUID() != null) && pet.getOwnerUUID().equals(player.getUUID())) {
                        pet.tryToLevelUpSkillFromInt(packet.skill);
                    }
                }
            }
        });
    }
}

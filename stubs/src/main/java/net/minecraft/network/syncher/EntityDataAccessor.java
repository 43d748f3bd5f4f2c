// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}

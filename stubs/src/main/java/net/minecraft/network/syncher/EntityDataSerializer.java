// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.network.syncher;

/** A value type that entity data can hold; copy keeps a stored value apart from the caller's. */
public interface EntityDataSerializer<T> {
    T copy(T value);
}

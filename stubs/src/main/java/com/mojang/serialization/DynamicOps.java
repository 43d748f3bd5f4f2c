// Stand-in for the DataFixerUpper host API (plain behaviour for this project).
package com.mojang.serialization;

/**
 * A serialized format (JSON, NBT). Codecs work on plain Java values (Number, Boolean, String,
 * List of values, Map of String to values); each format converts those to and from its own tree.
 */
public interface DynamicOps<T> {
    T fromJava(Object value);

    Object toJava(T value);
}

// Stand-in for the DataFixerUpper host API (plain behaviour for this project).
package com.mojang.serialization;

public interface DynamicOps<T> {
    T fromJava(Object value);

    Object toJava(T value);
}

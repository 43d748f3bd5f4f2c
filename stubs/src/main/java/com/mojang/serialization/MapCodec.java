// Stand-in for the DataFixerUpper host API (plain behaviour for this project).
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Works on a mutable Java Map; DataFixerUpper's MapCodec reads a MapLike and writes through a
 * RecordBuilder for any DynamicOps.
 */
public abstract class MapCodec<A> {
    public abstract DataResult<A> decode(Map<String, Object> map);

    public abstract DataResult<Map<String, Object>> encode(A value, Map<String, Object> map);

    public static <A> MapCodec<A> of(Function<Map<String, Object>, DataResult<A>> decode,
            BiFunction<A, Map<String, Object>, DataResult<Map<String, Object>>> encode) {
        return new MapCodec<>() {
            public DataResult<A> decode(Map<String, Object> map) { return decode.apply(map); }

            public DataResult<Map<String, Object>> encode(A value, Map<String, Object> map) { return encode.apply(value, map); }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(getter, this); }

    @SuppressWarnings("unchecked")
    public Codec<A> codec() {
        return Codec.of(a -> encode(a, new LinkedHashMap<>()).map(m -> m),
                o -> o instanceof Map<?, ?> m ? decode((Map<String, Object>) m) : DataResult.error(() -> "Not a map: " + o));
    }
}

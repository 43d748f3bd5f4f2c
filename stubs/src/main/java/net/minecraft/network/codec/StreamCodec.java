// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.network.codec;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function5;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

public interface StreamCodec<B, V> {
    V decode(B buffer);

    void encode(B buffer, V value);

    static <B, V> StreamCodec<B, V> of(StreamEncoder<B, V> encoder, Function<B, V> decoder) {
        return new StreamCodec<>() {
            public V decode(B buffer) { return decoder.apply(buffer); }

            public void encode(B buffer, V value) { encoder.encode(buffer, value); }
        };
    }

    interface StreamEncoder<B, V> {
        void encode(B buffer, V value);
    }

    @SuppressWarnings("unchecked")
    private static <B, C> StreamCodec<B, C> fields(List<StreamCodec<? super B, ?>> codecs, List<Function<C, ?>> getters, Function<Object[], C> factory) {
        return of((buf, value) -> {
            for (int i = 0; i < codecs.size(); i++) ((StreamCodec<? super B, Object>) codecs.get(i)).encode(buf, getters.get(i).apply(value));
        }, buf -> factory.apply(codecs.stream().map(c -> (Object) c.decode(buf)).toArray()));
    }

    static <B, C, T1> StreamCodec<B, C> composite(StreamCodec<? super B, T1> c1, Function<C, T1> g1, Function<T1, C> factory) {
        return fields(List.of(c1), List.of(g1), a -> factory.apply((T1) a[0]));
    }

    static <B, C, T1, T2> StreamCodec<B, C> composite(StreamCodec<? super B, T1> c1, Function<C, T1> g1, StreamCodec<? super B, T2> c2, Function<C, T2> g2,
            BiFunction<T1, T2, C> factory) {
        return fields(List.of(c1, c2), List.of(g1, g2), a -> factory.apply((T1) a[0], (T2) a[1]));
    }

    static <B, C, T1, T2, T3> StreamCodec<B, C> composite(StreamCodec<? super B, T1> c1, Function<C, T1> g1, StreamCodec<? super B, T2> c2, Function<C, T2> g2,
            StreamCodec<? super B, T3> c3, Function<C, T3> g3, Function3<T1, T2, T3, C> factory) {
        return fields(List.of(c1, c2, c3), List.of(g1, g2, g3), a -> factory.apply((T1) a[0], (T2) a[1], (T3) a[2]));
    }

    /**
     * There is no four-field overload here, while Minecraft's StreamCodec has a composite for four
     * fields too.
     */
    static <B, C, T1, T2, T3, T4, T5> StreamCodec<B, C> composite(StreamCodec<? super B, T1> c1, Function<C, T1> g1, StreamCodec<? super B, T2> c2, Function<C, T2> g2,
            StreamCodec<? super B, T3> c3, Function<C, T3> g3, StreamCodec<? super B, T4> c4, Function<C, T4> g4, StreamCodec<? super B, T5> c5, Function<C, T5> g5,
            Function5<T1, T2, T3, T4, T5, C> factory) {
        return fields(List.of(c1, c2, c3, c4, c5), List.of(g1, g2, g3, g4, g5), a -> factory.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4]));
    }
}

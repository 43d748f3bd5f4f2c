// Stand-in for the DataFixerUpper host API (plain behaviour for this project).
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

/**
 * Codecs here read and write plain Java values (maps, lists, numbers, strings) and touch
 * DynamicOps only in encodeStart and parse; DataFixerUpper codecs work on the ops' own type
 * throughout.
 */
public interface Codec<A> {
    Codec<Integer> INT = number(Number::intValue);
    Codec<Float> FLOAT = number(Number::floatValue);
    Codec<String> STRING = of(DataResult::success, o -> o instanceof String s ? DataResult.success(s) : DataResult.error(() -> "Not a string: " + o));

    DataResult<Object> write(A value);

    DataResult<A> read(Object value);

    static <A> Codec<A> of(Function<A, DataResult<Object>> write, Function<Object, DataResult<A>> read) {
        return new Codec<>() {
            public DataResult<Object> write(A value) { return write.apply(value); }

            public DataResult<A> read(Object value) { return read.apply(value); }
        };
    }

    private static <N extends Number> Codec<N> number(Function<Number, N> f) {
        return of(DataResult::success, o -> o instanceof Number n ? DataResult.success(f.apply(n)) : DataResult.error(() -> "Not a number: " + o));
    }

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) { return write(value).map(ops::fromJava); }

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return read(ops.toJava(input)); }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(s -> write(from.apply(s)), o -> read(o).map(to));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, DataResult<S>> to, Function<? super S, ? extends A> from) {
        return of(s -> write(from.apply(s)), o -> read(o).flatMap(to));
    }

    default Codec<List<A>> listOf() {
        return of(list -> {
            List<Object> out = new ArrayList<>();
            for (A a : list) {
                DataResult<Object> r = write(a);
                if (r.isError()) return r;
                out.add(r.getOrThrow());
            }
            return DataResult.success(out);
        }, o -> {
            if (!(o instanceof List<?> in)) return DataResult.error(() -> "Not a list: " + o);
            List<A> out = new ArrayList<>();
            for (Object e : in) {
                DataResult<A> r = read(e);
                if (r.isError()) return DataResult.error(() -> r.error().get());
                out.add(r.getOrThrow());
            }
            return DataResult.success(out);
        });
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of(map -> map.containsKey(name) ? read(map.get(name)) : DataResult.error(() -> "No key " + name),
                (a, map) -> write(a).map(v -> { map.put(name, v); return map; }));
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.of(map -> map.containsKey(name) ? read(map.get(name)).map(Optional::of) : DataResult.success(Optional.empty()),
                (a, map) -> a.isEmpty() ? DataResult.success(map) : write(a.get()).map(v -> { map.put(name, v); return map; }));
    }
}

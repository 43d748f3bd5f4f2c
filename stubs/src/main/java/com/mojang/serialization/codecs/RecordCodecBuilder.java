// Stand-in for the DataFixerUpper host API (plain behaviour for this project).
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    public RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) { return mapCodec(builder).codec(); }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) { return builder.apply(new Instance<>()).codec; }

    /**
     * Has no counterpart in DataFixerUpper; it decodes fields in order and stops at the first
     * failing one, while the real builder merges every field's error.
     */
    @SuppressWarnings("unchecked")
    public static <O> RecordCodecBuilder<O, O> build(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> ctor) {
        return new RecordCodecBuilder<>(Function.identity(), MapCodec.of(map -> {
            Object[] args = new Object[fields.size()];
            for (int i = 0; i < args.length; i++) {
                DataResult<?> r = fields.get(i).codec.decode(map);
                if (r.isError()) return DataResult.error(() -> r.error().get());
                args[i] = r.result().orElse(null);
            }
            return DataResult.success(ctor.apply(args));
        }, (o, map) -> {
            DataResult<Map<String, Object>> r = DataResult.success(map);
            for (RecordCodecBuilder<O, ?> f : fields) {
                RecordCodecBuilder<O, Object> field = (RecordCodecBuilder<O, Object>) f;
                r = r.flatMap(m -> field.codec.encode(field.getter.apply(o), m));
            }
            return r;
        }));
    }

    /**
     * Groups only up to four fields here; DataFixerUpper's Instance groups up to sixteen.
     */
    public static final class Instance<O> {
        public <F1> Products.P1<O, F1> group(RecordCodecBuilder<O, F1> f1) { return new Products.P1<>(f1); }

        public <F1, F2> Products.P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) { return new Products.P2<>(f1, f2); }

        public <F1, F2, F3> Products.P3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) {
            return new Products.P3<>(f1, f2, f3);
        }

        public <F1, F2, F3, F4> Products.P4<O, F1, F2, F3, F4> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
            return new Products.P4<>(f1, f2, f3, f4);
        }
    }
}

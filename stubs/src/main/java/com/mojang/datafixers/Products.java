// Stand-in for the DataFixerUpper host API (plain behaviour for this project).
package com.mojang.datafixers;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Each apply ignores its instance argument and builds a RecordCodecBuilder directly; in
 * DataFixerUpper the instance is the applicative that combines the fields.
 */
@SuppressWarnings("unchecked")
public interface Products {
    record P1<O, F1>(RecordCodecBuilder<O, F1> f1) {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function<F1, O> ctor) {
            return RecordCodecBuilder.build(List.of(f1), a -> ctor.apply((F1) a[0]));
        }
    }

    record P2<O, F1, F2>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, BiFunction<F1, F2, O> ctor) {
            return RecordCodecBuilder.build(List.of(f1, f2), a -> ctor.apply((F1) a[0], (F2) a[1]));
        }
    }

    record P3<O, F1, F2, F3>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function3<F1, F2, F3, O> ctor) {
            return RecordCodecBuilder.build(List.of(f1, f2, f3), a -> ctor.apply((F1) a[0], (F2) a[1], (F3) a[2]));
        }
    }

    record P4<O, F1, F2, F3, F4>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function4<F1, F2, F3, F4, O> ctor) {
            return RecordCodecBuilder.build(List.of(f1, f2, f3, f4), a -> ctor.apply((F1) a[0], (F2) a[1], (F3) a[2], (F4) a[3]));
        }
    }
}

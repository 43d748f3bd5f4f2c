// Stand-in for the DataFixerUpper host API (plain behaviour for this project).
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R value;
    private final String message;

    private DataResult(R value, String message) {
        this.value = value;
        this.message = message;
    }

    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }

    /**
     * The message supplier runs at once; DataFixerUpper keeps it lazy, and its errors may also
     * carry a partial result.
     */
    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message.get()); }

    public boolean isError() { return message != null; }

    public Optional<R> result() { return Optional.ofNullable(value); }

    public Optional<String> error() { return Optional.ofNullable(message); }

    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (message != null) onError.accept(message);
        return result();
    }

    public R getOrThrow() {
        if (message != null) throw new IllegalStateException(message);
        return value;
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> f) { return message != null ? new DataResult<>(null, message) : success(f.apply(value)); }

    public <T> DataResult<T> flatMap(Function<? super R, DataResult<T>> f) { return message != null ? new DataResult<>(null, message) : f.apply(value); }
}

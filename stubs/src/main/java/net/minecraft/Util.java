// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft;

import java.util.function.Consumer;

public class Util {
    public static <T> T make(T object, Consumer<? super T> initializer) {
        initializer.accept(object);
        return object;
    }
}

// Stand-in for the NeoForge host API (plain behaviour for this project).
package net.neoforged.fml.util;

import java.lang.reflect.Method;

public class ObfuscationReflectionHelper {
    /** Names are not obfuscated here, so the method is looked up by the given name and made accessible. */
    public static Method findMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
        try {
            Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Unable to find method " + methodName + " on " + clazz.getName(), e);
        }
    }
}

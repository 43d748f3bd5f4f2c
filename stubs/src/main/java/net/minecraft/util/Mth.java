// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.util;

public class Mth {
    public static final float PI = (float) Math.PI;
    public static final float DEG_TO_RAD = PI / 180.0F;
    public static int floor(double value) { return (int) Math.floor(value); }

    public static int floor(float value) { return (int) Math.floor(value); }

    /**
     * Exact here; the game's atan2 is a table-based approximation.
     */
    public static double atan2(double y, double x) { return Math.atan2(y, x); }

    public static int ceil(double value) { return (int) Math.ceil(value); }

    public static float sqrt(float value) { return (float) Math.sqrt(value); }

    /**
     * Exact Math.sin; the game's sin and cos read a lookup table, so values differ slightly.
     */
    public static float sin(float value) { return (float) Math.sin(value); }

    public static float cos(float value) { return (float) Math.cos(value); }

    public static int clamp(int value, int min, int max) { return Math.min(Math.max(value, min), max); }

    public static float clamp(float value, float min, float max) { return value < min ? min : Math.min(value, max); }

    public static double clamp(double value, double min, double max) { return value < min ? min : Math.min(value, max); }

    public static float lerp(float delta, float start, float end) { return start + delta * (end - start); }

    public static double lerp(double delta, double start, double end) { return start + delta * (end - start); }

    public static float wrapDegrees(float degrees) {
        float d = degrees % 360.0F;
        return d >= 180.0F ? d - 360.0F : d < -180.0F ? d + 360.0F : d;
    }

    public static double wrapDegrees(double degrees) {
        double d = degrees % 360.0;
        return d >= 180.0 ? d - 360.0 : d < -180.0 ? d + 360.0 : d;
    }

}

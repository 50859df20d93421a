// Stand-in for Minecraft's Mth: the maths helpers called here.
package net.minecraft.util;

public class Mth {
    public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);

    public static float wrapDegrees(float deg) {
        float f = deg % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    public static int floor(double v) { return (int) Math.floor(v); }

    /**
     * Uses exact Math.sin and Math.cos, whereas Minecraft's Mth reads a lookup table.
     */
    public static float sin(float v) { return (float) Math.sin(v); }

    public static float cos(float v) { return (float) Math.cos(v); }

}

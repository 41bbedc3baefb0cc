// Stand-in for Minecraft 1.20.1's StatusEffects (class_1294).
package net.minecraft;

/**
 * Holds only twelve unregistered effects, unlike Minecraft's StatusEffects, which registers every
 * effect.
 */
public final class class_1294 {
    public static final class_1291 field_5899 = new class_1291("poison");
    public static final class_1291 field_5904 = new class_1291("speed");
    public static final class_1291 field_5906 = new class_1291("slow_falling");
    public static final class_1291 field_5907 = new class_1291("resistance");
    public static final class_1291 field_5909 = new class_1291("slowness");
    public static final class_1291 field_5910 = new class_1291("strength");
    public static final class_1291 field_5911 = new class_1291("weakness");
    public static final class_1291 field_5917 = new class_1291("haste");
    public static final class_1291 field_5918 = new class_1291("fire_resistance");
    public static final class_1291 field_5920 = new class_1291("wither");
    public static final class_1291 field_5923 = new class_1291("water_breathing");
    public static final class_1291 field_5925 = new class_1291("night_vision");

    private class_1294() { }
}

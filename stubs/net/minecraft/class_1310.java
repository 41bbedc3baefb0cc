// Stand-in for Minecraft 1.20.1's EntityGroup (class_1310).
package net.minecraft;

/**
 * There are only three groups here; Minecraft has five.
 */
public final class class_1310 {
    public static final class_1310 DEFAULT = new class_1310();
    public static final class_1310 field_6289 = new class_1310();
    public static final class_1310 field_6293 = new class_1310();

    private class_1310() { }
}

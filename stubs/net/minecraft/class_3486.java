// Stand-in for Minecraft 1.20.1's FluidTags (class_3486).
package net.minecraft;

public final class class_3486 {
    public static final class_6862<Object> field_15517 = new class_6862<>("water");

    private class_3486() { }
}

// Stand-in for Minecraft 1.20.1's Enchantments (class_1893).
package net.minecraft;

public final class class_1893 {
    public static final class_1887 field_9119 = new class_1887("unbreaking");
    public static final class_1887 field_9131 = new class_1887("efficiency");

    private class_1893() { }
}

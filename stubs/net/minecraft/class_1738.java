// Stand-in for Minecraft 1.20.1's ArmorItem (class_1738).
package net.minecraft;

public class class_1738 extends class_1792 {
    public class_1738() { super(1, 0, false); }
}

// Stand-in for Minecraft 1.20.1's ArrowItem (class_1744).
package net.minecraft;

public class class_1744 extends class_1792 {
    public class_1744() { super(64, 0, false); }
}

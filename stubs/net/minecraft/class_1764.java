// Stand-in for Minecraft 1.20.1's CrossbowItem (class_1764).
package net.minecraft;

public class class_1764 extends class_1792 {
    public class_1764() { super(1, 465, false); }
}

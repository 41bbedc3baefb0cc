// Stand-in for Minecraft 1.20.1's ShearsItem (class_1820).
package net.minecraft;

public class class_1820 extends class_1792 {
    public class_1820() { super(1, 238, false); }
}

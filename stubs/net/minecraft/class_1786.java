// Stand-in for Minecraft 1.20.1's FlintAndSteelItem (class_1786).
package net.minecraft;

public class class_1786 extends class_1792 {
    public class_1786() { super(1, 64, false); }
}

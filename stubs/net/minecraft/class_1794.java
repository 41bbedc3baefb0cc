// Stand-in for Minecraft 1.20.1's HoeItem (class_1794).
package net.minecraft;

public class class_1794 extends class_1831 {
    public class_1794(Tier tier) { super(tier); }
}

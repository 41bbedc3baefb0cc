// Stand-in for Minecraft 1.20.1's PickaxeItem (class_1810).
package net.minecraft;

public class class_1810 extends class_1831 {
    public class_1810(Tier tier) { super(tier); }
}

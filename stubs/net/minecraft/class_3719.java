// Stand-in for Minecraft 1.20.1's BarrelBlockEntity (class_3719): 27 slots.
package net.minecraft;

public class class_3719 extends class_2624 {
    public class_3719(class_1937 world, class_2338 pos, class_2680 state) { super(world, pos, state, 27); }
}

// Stand-in for Minecraft 1.20.1's ChestBlockEntity (class_2595): 27 slots and a viewer count.
package net.minecraft;

public class class_2595 extends class_2624 {
    private int viewers;

    public class_2595(class_1937 world, class_2338 pos, class_2680 state) { super(world, pos, state, 27); }

    public void setViewerCount(int viewers) { this.viewers = viewers; }

    public static int method_11048(class_1937 world, class_2338 pos) {
        return world.method_8321(pos) instanceof class_2595 chest ? chest.viewers : 0;
    }
}

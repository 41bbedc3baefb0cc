// Stand-in for Minecraft 1.20.1's LockableContainerBlockEntity (class_2624): a block entity with slots.
package net.minecraft;

import java.util.Arrays;

public class class_2624 extends class_2586 implements class_1263 {
    private final class_1799[] slots;

    public class_2624(class_1937 world, class_2338 pos, class_2680 state, int size) {
        super(world, pos, state);
        slots = new class_1799[size];
        Arrays.fill(slots, class_1799.field_8037);
    }

    public int method_5439() { return slots.length; }
    public class_1799 method_5438(int slot) { return slots[slot]; }
    /**
     * Stores the stack as given, with no count capping or dirty marking.
     */
    public void method_5447(int slot, class_1799 stack) { slots[slot] = stack; }
}

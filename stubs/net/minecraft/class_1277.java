// Stand-in for Minecraft 1.20.1's SimpleInventory (class_1277).
package net.minecraft;

import java.util.Arrays;

public class class_1277 implements class_1263 {
    private final class_1799[] stacks;

    public class_1277(class_1799... stacks) { this.stacks = Arrays.copyOf(stacks, stacks.length); }

    public int method_5439() { return stacks.length; }
    public class_1799 method_5438(int slot) { return stacks[slot]; }
    /**
     * Unlike Minecraft, setting a stack never caps its count or marks the inventory dirty.
     */
    public void method_5447(int slot, class_1799 stack) { stacks[slot] = stack; }
}

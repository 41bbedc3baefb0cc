// Stand-in for Minecraft 1.20.1's ItemEntity (class_1542): an item stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(new class_1299<>("item"), world);
        method_5814(x, y, z);
        this.stack = stack;
    }

    public class_1799 getStack() { return stack; }
    /** Keeps the item from being picked up at once; nothing picks items up here. */
    public void method_6988() { }
}

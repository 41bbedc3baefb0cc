// Stand-in for Minecraft 1.20.1's PotionUtil (class_1844): the potion an item stack holds.
package net.minecraft;

public final class class_1844 {
    public static class_1842 method_8063(class_1799 stack) { return stack.potion == null ? class_1847.EMPTY : stack.potion; }

    public static class_1799 setPotion(class_1799 stack, class_1842 potion) {
        stack.potion = potion;
        return stack;
    }

    private class_1844() { }
}

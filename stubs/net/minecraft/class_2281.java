// Stand-in for Minecraft 1.20.1's ChestBlock (class_2281): facing and type, and a double chest's halves joined.
package net.minecraft;

/**
 * Unlike vanilla, states have no waterlogged property, and method_17458 ignores its blocked flag
 * and never returns null, so a blocked chest still gives its inventory.
 */
public class class_2281 extends class_2248 {
    public static final class_2769<class_2350> FACING = new class_2769<>("facing");
    public static final class_2769<class_2745> field_10770 = new class_2769<>("type");

    public class_2281() {
        super(2.5f, class_1743.class, -1, true, class_2498.WOOD);
        defaultState = defaultState.method_11657(FACING, class_2350.NORTH).method_11657(field_10770, class_2745.field_12569);
    }

    @Override
    public class_2586 createBlockEntity(class_1937 world, class_2338 pos, class_2680 state) {
        return new class_2595(world, pos, state);
    }

    /** The direction from this half toward the other half. */
    public static class_2350 method_9758(class_2680 state) {
        class_2350 facing = state.method_11654(FACING);
        return state.method_11654(field_10770) == class_2745.field_12574 ? facing.rotateYClockwise() : facing.rotateYCounterclockwise();
    }

    /** The chest's inventory; a double chest's two halves as one, the right half first. */
    public static class_1263 method_17458(class_2281 block, class_2680 state, class_1937 world, class_2338 pos, boolean ignoreBlocked) {
        class_1263 self = (class_1263) world.method_8321(pos);
        if (state.method_11654(field_10770) == class_2745.field_12569) return self;
        if (!(world.method_8321(pos.method_10093(method_9758(state))) instanceof class_2595 other)) return self;
        class_1263 first = state.method_11654(field_10770) == class_2745.field_12571 ? self : other;
        class_1263 second = first == self ? other : self;
        return new class_1263() {
            public int method_5439() { return first.method_5439() + second.method_5439(); }

            public class_1799 method_5438(int slot) {
                return slot < first.method_5439() ? first.method_5438(slot) : second.method_5438(slot - first.method_5439());
            }

            public void method_5447(int slot, class_1799 stack) {
                if (slot < first.method_5439()) first.method_5447(slot, stack);
                else second.method_5447(slot - first.method_5439(), stack);
            }
        };
    }
}

// Stand-in for Minecraft 1.20.1's BarrelBlock (class_3708), with its OPEN property.
package net.minecraft;

public class class_3708 extends class_2248 {
    public static final class_2746 field_18006 = new class_2746("open");

    public class_3708() {
        super(2.5f, class_1743.class, -1, true, class_2498.WOOD);
        // Unlike Minecraft, no facing is set; only OPEN is set.
        defaultState = defaultState.method_11657(field_18006, false);
    }

    @Override
    public class_2586 createBlockEntity(class_1937 world, class_2338 pos, class_2680 state) {
        return new class_3719(world, pos, state);
    }
}

// Stand-in for Minecraft 1.20.1's AbstractFurnaceBlock (class_2363), folded with the furnace block; LIT property.
package net.minecraft;

public class class_2363 extends class_2248 {
    public static final class_2746 field_11105 = new class_2746("lit");

    public class_2363() {
        super(3.5f, class_1810.class, 0, true, class_2498.STONE);
        defaultState = defaultState.method_11657(field_11105, false);
    }

    @Override
    public class_2586 createBlockEntity(class_1937 world, class_2338 pos, class_2680 state) {
        return new class_2609(world, pos, state);
    }
}

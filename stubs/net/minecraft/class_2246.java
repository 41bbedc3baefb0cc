// Stand-in for Minecraft 1.20.1's Blocks (class_2246): the few vanilla blocks the tasks meet, under their vanilla ids.
package net.minecraft;

/**
 * Registers a handful of blocks in the shared registry at class load; drops are fixed item ids
 * rather than vanilla loot tables, so fortune and chance drops never happen.
 */
public final class class_2246 {
    private static final Class<class_1810> PICKAXE = class_1810.class;
    private static final Class<class_1743> AXE = class_1743.class;

    public static final class_2248 field_10124 = register("air", new class_2248(0, null, -1, false, class_2498.STONE).drops(""));
    public static final class_2248 field_10382 = register("water", new class_2248(100, null, -1, false, class_2498.STONE).drops(""));
    public static final class_2248 STONE = register("stone", new class_2248(1.5f, PICKAXE, 0, true, class_2498.STONE, class_3481.field_25806).drops("cobblestone"));
    public static final class_2248 BEDROCK = register("bedrock", new class_2248(-1, null, -1, true, class_2498.STONE));
    public static final class_2248 COBBLESTONE = register("cobblestone", new class_2248(2, PICKAXE, 0, true, class_2498.STONE));
    public static final class_2248 DIRT = register("dirt", new class_2248(0.5f, class_1821.class, -1, true, class_2498.GRASS, class_3481.field_29822));
    public static final class_2248 COAL_ORE = register("coal_ore", new class_2248(3, PICKAXE, 0, true, class_2498.STONE, class_3481.field_29193).drops("coal"));
    public static final class_2248 IRON_ORE = register("iron_ore", new class_2248(3, PICKAXE, 1, true, class_2498.STONE, class_3481.field_28988).drops("raw_iron"));
    public static final class_2248 DIAMOND_ORE = register("diamond_ore", new class_2248(3, PICKAXE, 2, true, class_2498.STONE, class_3481.field_28989).drops("diamond"));
    public static final class_2248 COAL_BLOCK = register("coal_block", new class_2248(5, PICKAXE, 0, true, class_2498.STONE));
    public static final class_2248 OAK_LOG = register("oak_log", new class_2248(2, AXE, -1, true, class_2498.WOOD, class_3481.field_15475));
    public static final class_2248 CRIMSON_STEM = register("crimson_stem", new class_2248(2, AXE, -1, true, class_2498.WOOD, class_3481.field_15475));
    public static final class_2248 OAK_PLANKS = register("oak_planks", new class_2248(2, AXE, -1, true, class_2498.WOOD));
    /**
     * Leaves drop nothing here, whereas vanilla leaves can drop saplings, sticks and apples by
     * chance.
     */
    public static final class_2248 OAK_LEAVES = register("oak_leaves", new class_2248(0.2f, class_1794.class, -1, true, class_2498.GRASS, class_3481.field_15503).drops(""));
    public static final class_2248 OAK_SAPLING = register("oak_sapling", new class_2248(0, null, -1, false, class_2498.GRASS, class_3481.field_15462) {
        @Override
        public boolean canPlaceAt(class_2680 state, class_1937 world, class_2338 pos) {
            return world.method_8320(pos.method_10074()).method_26164(class_3481.field_29822);
        }
    });
    public static final class_2281 CHEST = register("chest", new class_2281());
    public static final class_3708 BARREL = register("barrel", new class_3708());
    public static final class_2363 FURNACE = register("furnace", new class_2363());

    private static <B extends class_2248> B register(String id, B block) {
        return class_7923.field_41175.register(id, block);
    }

    private class_2246() { }
}

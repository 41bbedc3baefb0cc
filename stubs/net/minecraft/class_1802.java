// Stand-in for Minecraft 1.20.1's Items (class_1802): the few vanilla items the tasks meet, under their vanilla ids.
package net.minecraft;

import net.minecraft.class_1831.Tier;

/**
 * Only these few items exist here; Minecraft's Items registers every vanilla item.
 */
public final class class_1802 {
    /**
     * Air is a plain item here, not Minecraft's block item for the air block.
     */
    public static final class_1792 AIR = register("air", new class_1792());
    public static final class_1792 field_8705 = register("water_bucket", new class_1792(1, 0, false));
    public static final class_1792 field_8550 = register("bucket", new class_1792(16, 0, false));
    public static final class_1792 LAVA_BUCKET = register("lava_bucket", new class_1792(1, 0, false));
    public static final class_1792 STONE = block(class_2246.STONE);
    public static final class_1792 COBBLESTONE = block(class_2246.COBBLESTONE);
    public static final class_1792 DIRT = block(class_2246.DIRT);
    public static final class_1792 COAL_ORE = block(class_2246.COAL_ORE);
    public static final class_1792 IRON_ORE = block(class_2246.IRON_ORE);
    public static final class_1792 DIAMOND_ORE = block(class_2246.DIAMOND_ORE);
    public static final class_1792 COAL_BLOCK = block(class_2246.COAL_BLOCK);
    public static final class_1792 OAK_LOG = block(class_2246.OAK_LOG);
    public static final class_1792 OAK_PLANKS = block(class_2246.OAK_PLANKS);
    public static final class_1792 OAK_LEAVES = block(class_2246.OAK_LEAVES);
    public static final class_1792 OAK_SAPLING = block(class_2246.OAK_SAPLING);
    public static final class_1792 field_8106 = block(class_2246.CHEST);
    public static final class_1792 BARREL = block(class_2246.BARREL);
    public static final class_1792 FURNACE = block(class_2246.FURNACE);
    public static final class_1792 field_8713 = register("coal", new class_1792());
    public static final class_1792 CHARCOAL = register("charcoal", new class_1792());
    public static final class_1792 STICK = register("stick", new class_1792());
    public static final class_1792 BLAZE_ROD = register("blaze_rod", new class_1792());
    public static final class_1792 RAW_IRON = register("raw_iron", new class_1792());
    public static final class_1792 IRON_INGOT = register("iron_ingot", new class_1792());
    public static final class_1792 DIAMOND = register("diamond", new class_1792());
    public static final class_1792 BREAD = register("bread", new class_1792(64, 0, true));
    public static final class_1792 WOODEN_PICKAXE = register("wooden_pickaxe", new class_1810(Tier.WOOD));
    public static final class_1792 IRON_PICKAXE = register("iron_pickaxe", new class_1810(Tier.IRON));
    public static final class_1792 field_8377 = register("diamond_pickaxe", new class_1810(Tier.DIAMOND));
    public static final class_1792 field_8475 = register("iron_axe", new class_1743(Tier.IRON));
    public static final class_1792 IRON_SWORD = register("iron_sword", new class_1829(Tier.IRON));
    public static final class_1792 ARROW = register("arrow", new class_1744());
    public static final class_1792 field_8436 = register("splash_potion", new class_1828());
    public static final class_1792 LINGERING_POTION = register("lingering_potion", new class_1803());

    private static class_1792 block(class_2248 block) {
        return register(class_7923.field_41175.method_10221(block).getPath(), new class_1747(block));
    }

    private static class_1792 register(String id, class_1792 item) {
        return class_7923.field_41178.register(id, item);
    }

    private class_1802() { }
}

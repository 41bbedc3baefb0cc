// Stand-in for Minecraft 1.20.1's ToolItem (class_1831), with MiningToolItem folded in: a tier's level,
// durability and speed on the blocks its kind mines.
package net.minecraft;

public class class_1831 extends class_1792 {
    public enum Tier {
        WOOD(0, 59, 2), STONE(1, 131, 4), IRON(2, 250, 6), DIAMOND(3, 1561, 8), GOLD(0, 32, 12), NETHERITE(4, 2031, 9);

        final int level, durability;
        final float speed;

        Tier(int level, int durability, float speed) { this.level = level; this.durability = durability; this.speed = speed; }
    }

    private final Tier tier;

    public class_1831(Tier tier) {
        super(1, tier.durability, false);
        this.tier = tier;
    }

    private boolean mines(class_2680 state) {
        class_2248 block = state.method_26204();
        return block.tool != null && block.tool.isInstance(this);
    }

    @Override
    public float getMiningSpeed(class_2680 state) { return mines(state) ? tier.speed : 1.0f; }

    @Override
    public boolean isSuitableFor(class_2680 state) { return mines(state) && tier.level >= state.method_26204().tier; }
}

// Stand-in for Minecraft 1.20.1's Block (class_2248): hardness, the tool kind and tier that mine it,
// tags, collision, sound, drops and a default state.
package net.minecraft;

import java.util.List;
import java.util.Set;

public class class_2248 {
    final float hardness;
    final Class<? extends class_1831> tool;
    /** The tool tier needed for drops, or -1 where the block drops without a tool. */
    final int tier;
    final boolean solid;
    final class_2498 sound;
    final Set<class_6862<class_2248>> tags;
    /** The id of the item dropped, null for the block's own item, "" for none. */
    String drop;
    protected class_2680 defaultState = new class_2680(this, java.util.Map.of());

    @SafeVarargs
    public class_2248(float hardness, Class<? extends class_1831> tool, int tier, boolean solid, class_2498 sound, class_6862<class_2248>... tags) {
        this.hardness = hardness;
        this.tool = tool;
        this.tier = tier;
        this.solid = solid;
        this.sound = sound;
        this.tags = Set.of(tags);
    }

    public class_2248 drops(String itemId) {
        this.drop = itemId;
        return this;
    }

    public class_2680 method_9564() { return defaultState; }

    public boolean canPlaceAt(class_2680 state, class_1937 world, class_2338 pos) { return true; }

    public class_2586 createBlockEntity(class_1937 world, class_2338 pos, class_2680 state) { return null; }

    /** What breaking the block with this tool drops: nothing where the block needs a tool that this one is not. */
    public static List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        class_2248 block = state.method_26204();
        if ("".equals(block.drop) || (block.tier >= 0 && !tool.method_7951(state))) return List.of();
        class_2960 id = block.drop != null ? new class_2960(block.drop) : class_7923.field_41175.method_10221(block);
        class_1792 item = class_7923.field_41178.get(id);
        return item == null ? List.of() : List.of(new class_1799(item));
    }

    @Override
    public String toString() { return "Block{" + class_7923.field_41175.method_10221(this) + "}"; }
}

// Stand-in for Minecraft 1.20.1's BlockState (class_2680), with State and AbstractBlockState folded in.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> properties;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> properties) {
        this.block = block;
        this.properties = properties;
    }

    public class_2248 method_26204() { return block; }
    public boolean method_27852(class_2248 other) { return block == other; }
    public boolean method_26164(class_6862<class_2248> tag) { return block.tags.contains(tag); }
    public boolean method_26215() { return block == class_2246.field_10124; }
    /**
     * Only air and water count as replaceable here.
     */
    public boolean method_45474() { return block == class_2246.field_10124 || block == class_2246.field_10382; }
    public float method_26214(class_1937 world, class_2338 pos) { return block.hardness; }
    public class_265 method_26220(class_1937 world, class_2338 pos) { return block.solid ? class_265.FULL_CUBE : class_265.EMPTY; }
    public class_2498 method_26231() { return block.sound; }
    public boolean method_26184(class_1937 world, class_2338 pos) { return block.canPlaceAt(this, world, pos); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!properties.containsKey(property)) throw new IllegalArgumentException(block + " has no property " + property);
        return (T) properties.get(property);
    }

    /**
     * Vanilla throws for a property the block lacks, but this adds it, building a new state
     * compared by value.
     */
    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        Map<class_2769<?>, Comparable<?>> changed = new HashMap<>(properties);
        changed.put(property, value);
        return new class_2680(block, Map.copyOf(changed));
    }

    @Override
    public boolean equals(Object o) { return o instanceof class_2680 s && s.block == block && s.properties.equals(properties); }

    @Override
    public int hashCode() { return block.hashCode() * 31 + properties.hashCode(); }

    @Override
    public String toString() { return block + properties.toString(); }
}

// Stand-in for Minecraft 1.20.1's TagKey (class_6862): a tag's id.
package net.minecraft;

public class class_6862<T> {
    private final class_2960 id;

    public class_6862(String id) { this.id = new class_2960(id); }

    @Override
    public String toString() { return "#" + id; }
}

// Stand-in for Minecraft 1.20.1's MemoryModuleType (class_4140): the walk and look memories.
package net.minecraft;

public class class_4140<U> {
    public static final class_4140<Object> field_18451 = new class_4140<>("path");
    public static final class_4140<Object> field_18452 = new class_4140<>("walk_target");
    public static final class_4140<Object> field_18453 = new class_4140<>("look_target");
    private final String name;

    public class_4140(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}

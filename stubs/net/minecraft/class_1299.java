// Stand-in for Minecraft 1.20.1's EntityType (class_1299): a type's name.
package net.minecraft;

public class class_1299<T extends class_1297> {
    private final String id;

    public class_1299(String id) { this.id = id; }

    @Override
    public String toString() { return id; }
}

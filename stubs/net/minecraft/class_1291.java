// Stand-in for Minecraft 1.20.1's StatusEffect (class_1291).
package net.minecraft;

public class class_1291 {
    private final String name;

    public class_1291(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}

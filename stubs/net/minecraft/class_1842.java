// Stand-in for Minecraft 1.20.1's Potion (class_1842).
package net.minecraft;

public class class_1842 {
    private final String name;

    /**
     * Only a name here; Minecraft's potions also carry their status effects.
     */
    public class_1842(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}

// Stand-in for Minecraft 1.20.1's BlockItem (class_1747).
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block) { this.block = block; }

    public class_2248 method_7711() { return block; }
}

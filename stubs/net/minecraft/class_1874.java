// Stand-in for Minecraft 1.20.1's AbstractCookingRecipe (class_1874): one input item, an output and a cook time.
package net.minecraft;

public class class_1874 {
    final class_3956<?> type;
    private final class_1792 input;
    private final class_1799 output;
    private final int cookTime;

    public class_1874(class_3956<?> type, class_1792 input, class_1799 output, int cookTime) {
        this.type = type;
        this.input = input;
        this.output = output;
        this.cookTime = cookTime;
    }

    public boolean matches(class_1263 inventory) { return inventory.method_5438(0).method_31574(input); }

    public int method_8167() { return cookTime; }
}

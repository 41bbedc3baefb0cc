// Stand-in for Minecraft 1.20.1's RecipeType (class_3956).
package net.minecraft;

public class class_3956<T> {
    public static final class_3956<class_3861> field_17546 = new class_3956<>();
}

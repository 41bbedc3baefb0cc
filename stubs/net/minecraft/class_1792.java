// Stand-in for Minecraft 1.20.1's Item (class_1792): max count, max damage and food; toString is the id's path.
package net.minecraft;

public class class_1792 {
    final int maxCount, maxDamage;
    private final boolean food;

    public class_1792() { this(64, 0, false); }

    public class_1792(int maxCount, int maxDamage, boolean food) {
        this.maxCount = maxCount;
        this.maxDamage = maxDamage;
        this.food = food;
    }

    public class_1799 method_7854() { return new class_1799(this); }
    public boolean method_19263() { return food; }
    public float getMiningSpeed(class_2680 state) { return 1.0f; }
    public boolean isSuitableFor(class_2680 state) { return false; }

    @Override
    public String toString() { return class_7923.field_41178.method_10221(this).getPath(); }
}

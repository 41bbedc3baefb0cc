// Stand-in for Minecraft 1.20.1's BlockEntity (class_2586).
package net.minecraft;

public class class_2586 {
    private final class_1937 world;
    private class_2680 cachedState;

    /**
     * The position is not kept; vanilla stores it.
     */
    public class_2586(class_1937 world, class_2338 pos, class_2680 state) {
        this.world = world;
        this.cachedState = state;
    }

    public class_1937 method_10997() { return world; }
    public class_2680 method_11010() { return cachedState; }
    void setCachedState(class_2680 state) { cachedState = state; }
}

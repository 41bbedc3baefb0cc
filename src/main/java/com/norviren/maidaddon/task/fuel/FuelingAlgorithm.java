/*
 * Three fueling strategy constants, each holding a display label that toString returns instead of
 * the constant name.
 */
package com.norviren.maidaddon.task.fuel;

public enum FuelingAlgorithm {
    COST_EFFICIENCY("Cost Efficiency"),
    BEST_FUEL("Best Fuel"),
    WORST_FUEL("Worst Fuel");

    private final String name;

    FuelingAlgorithm(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

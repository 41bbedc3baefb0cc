// Stand-in for Minecraft 1.20.1's Task (class_7893): a brain behaviour with a start, a tick and a stop.
package net.minecraft;

public interface class_7893<E extends class_1309> {
    enum Status { STOPPED, RUNNING }

    Status getStatus();

    boolean method_18922(class_3218 world, E entity, long time);

    void method_18923(class_3218 world, E entity, long time);

    void method_18925(class_3218 world, E entity, long time);
}

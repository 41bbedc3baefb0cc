// Stand-in for Minecraft 1.20.1's MultiTickTask (class_4097): runs at most 60 ticks a start, while
// shouldKeepRunning holds.
package net.minecraft;

import java.util.Map;

public abstract class class_4097<E extends class_1309> implements class_7893<E> {
    private final int runTime;
    private Status status = Status.STOPPED;
    private long endTime;

    public class_4097(Map<class_4140<?>, ?> requiredMemoryState) { this(requiredMemoryState, 60); }

    public class_4097(Map<class_4140<?>, ?> requiredMemoryState, int runTime) { this.runTime = runTime; }

    @Override
    public Status getStatus() { return status; }

    @Override
    public final boolean method_18922(class_3218 world, E entity, long time) {
        // Unlike Minecraft, requiredMemoryState is never checked, so only method_18919 decides
        // whether the task starts.
        if (!method_18919(world, entity)) return false;
        status = Status.RUNNING;
        endTime = time + runTime;
        method_18920(world, entity, time);
        return true;
    }

    @Override
    public final void method_18923(class_3218 world, E entity, long time) {
        if (time <= endTime && method_18927(world, entity, time)) method_18924(world, entity, time);
        else method_18925(world, entity, time);
    }

    @Override
    public final void method_18925(class_3218 world, E entity, long time) {
        status = Status.STOPPED;
        method_18926(world, entity, time);
    }

    protected boolean method_18919(class_3218 world, E entity) { return true; }
    protected void method_18920(class_3218 world, E entity, long time) { }
    protected void method_18924(class_3218 world, E entity, long time) { }
    protected boolean method_18927(class_3218 world, E entity, long time) { return false; }
    protected void method_18926(class_3218 world, E entity, long time) { }
}

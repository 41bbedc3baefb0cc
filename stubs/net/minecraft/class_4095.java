// Stand-in for Minecraft 1.20.1's Brain (class_4095): memories, and tasks started and ticked by priority,
// lower first.
package net.minecraft;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class class_4095<E extends class_1309> {
    private final Map<class_4140<?>, Object> memories = new HashMap<>();
    private final List<Pair<Integer, class_7893<? super E>>> tasks = new ArrayList<>();

    public <U> void remember(class_4140<U> type, U value) { memories.put(type, value); }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> getOptionalMemory(class_4140<U> type) { return Optional.ofNullable((U) memories.get(type)); }

    public void method_18875(class_4140<?> type) { memories.remove(type); }

    public void setTasks(List<Pair<Integer, class_7893<? super E>>> newTasks) {
        tasks.clear();
        tasks.addAll(newTasks);
        tasks.sort(Comparator.comparing(Pair::getFirst));
    }

    /**
     * Unlike Minecraft, no activities or required memories gate starting, and memories never
     * expire.
     */
    public void tick(class_3218 world, E entity) {
        long time = world.method_8510();
        for (Pair<Integer, class_7893<? super E>> task : tasks) {
            if (task.getSecond().getStatus() == class_7893.Status.STOPPED) task.getSecond().method_18922(world, entity, time);
        }
        for (Pair<Integer, class_7893<? super E>> task : tasks) {
            if (task.getSecond().getStatus() == class_7893.Status.RUNNING) task.getSecond().method_18923(world, entity, time);
        }
    }
}

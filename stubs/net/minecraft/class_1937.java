// Stand-in for Minecraft 1.20.1's World (class_1937), with BlockView, WorldView, WorldAccess, ModifiableWorld and
// EntityView folded in: blocks in a map (air elsewhere), block entities, entities, time, a seedable random,
// recipes and light; breaking progress, sounds and synced block events are recorded for a run to read.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Keeps blocks, block entities and entities in plain collections and sends nothing to clients,
 * unlike vanilla; sounds, breaking progress and synced block events only go into public lists for
 * a run to read.
 */
public class class_1937 {
    public record Sound(class_3414 sound, class_243 pos) { }

    public record BlockEvent(class_2338 pos, class_2248 block, int type, int data) { }

    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final Map<class_2338, Integer> light = new HashMap<>();
    private final class_1863 recipeManager = new class_1863();
    public final class_5819 field_9229;
    private long time;
    /** Block-breaking progress by breaker id: the position and the crack stage. */
    public final Map<Integer, BlockEvent> breakingInfo = new HashMap<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<BlockEvent> blockEvents = new ArrayList<>();

    public class_1937(long seed) { field_9229 = new class_5819(seed); }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    /**
     * The flags are ignored, so no neighbor updates or client notifications happen, which
     * vanilla's flags would trigger.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (state.method_26215()) blocks.remove(pos);
        else blocks.put(pos, state);
        if (old.method_26204() != state.method_26204()) {
            blockEntities.remove(pos);
            class_2586 be = state.method_26204().createBlockEntity(this, pos, state);
            if (be != null) blockEntities.put(pos, be);
        } else if (blockEntities.containsKey(pos)) {
            blockEntities.get(pos).setCachedState(state);
        }
        return !old.equals(state);
    }

    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); }

    public boolean method_22352(class_2338 pos, boolean drop) { return method_8651(pos, drop, null); }

    /** Breaks the block; with drop, what it drops without a tool lies there as item entities. */
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        if (drop) {
            for (class_1799 stack : class_2248.method_9609(state, (class_3218) this, pos, method_8321(pos), breaker, class_1799.field_8037)) {
                method_8649(new class_1542(this, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack));
            }
        }
        sounds.add(new Sound(state.method_26231().method_10595(), class_243.method_24953(pos)));
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    public boolean method_8649(class_1297 entity) { return entities.add(entity); }

    public List<class_1297> getEntities() { return entities; }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> test) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.method_5829().intersects(box) && test.test(e)).toList();
    }

    public long method_8510() { return time; }

    /** One game tick: time advances and every entity still there ticks. */
    public void tick() {
        time++;
        entities.removeIf(e -> !e.method_5805() && !(e instanceof class_1309));
        for (class_1297 entity : new ArrayList<>(entities)) entity.method_5773();
    }

    public class_5819 method_8409() { return field_9229; }
    public class_1863 method_8433() { return recipeManager; }

    /**
     * Light comes from a settable map that defaults to 15, not from a lighting engine as in
     * vanilla.
     */
    public int method_22339(class_2338 pos) { return light.getOrDefault(pos, 15); }
    public void setLightLevel(class_2338 pos, int level) { light.put(pos, level); }

    public void method_8517(int breakerId, class_2338 pos, int stage) {
        if (stage < 0 || stage >= 10) breakingInfo.remove(breakerId);
        else breakingInfo.put(breakerId, new BlockEvent(pos, method_8320(pos).method_26204(), 0, stage));
    }

    /**
     * The event is only recorded; vanilla queues it and later calls the block's synced-event
     * handler.
     */
    public void method_8427(class_2338 pos, class_2248 block, int type, int data) {
        blockEvents.add(new BlockEvent(pos, block, type, data));
    }

    public void method_8396(class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new Sound(sound, class_243.method_24953(pos)));
    }

    public void method_43128(class_1657 player, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new Sound(sound, new class_243(x, y, z)));
    }

    /** Walks the segment cell by cell; the first block with a collision shape is the hit. */
    public class_3965 method_17742(class_3959 context) {
        // Only the context's start and end are read, so its shape and fluid choices, which vanilla
        // honors, have no effect.
        class_243 a = context.start, d = context.end.method_1020(a);
        double[] from = {a.field_1352, a.field_1351, a.field_1350}, dir = {d.field_1352, d.field_1351, d.field_1350};
        int[] cell = new int[3], step = new int[3];
        double[] next = new double[3], delta = new double[3];
        for (int i = 0; i < 3; i++) {
            cell[i] = (int) Math.floor(from[i]);
            step[i] = (int) Math.signum(dir[i]);
            delta[i] = step[i] == 0 ? Double.POSITIVE_INFINITY : Math.abs(1 / dir[i]);
            next[i] = step[i] > 0 ? (cell[i] + 1 - from[i]) * delta[i] : step[i] < 0 ? (from[i] - cell[i]) * delta[i] : Double.POSITIVE_INFINITY;
        }
        double t = 0;
        while (t <= 1) {
            class_2338 pos = new class_2338(cell[0], cell[1], cell[2]);
            if (!method_8320(pos).method_26220(this, pos).method_1110()) {
                return new class_3965(a.method_1019(d.method_1021(t)), pos, class_239.class_240.field_1332);
            }
            int axis = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
            t = next[axis];
            next[axis] += delta[axis];
            cell[axis] += step[axis];
        }
        class_243 end = context.end;
        return new class_3965(end, new class_2338((int) Math.floor(end.field_1352), (int) Math.floor(end.field_1351),
                (int) Math.floor(end.field_1350)), class_239.class_240.field_1333);
    }
}

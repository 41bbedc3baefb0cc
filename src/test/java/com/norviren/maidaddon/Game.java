package com.norviren.maidaddon;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

/**
 * The mod loaded through the launcher into a fresh game folder, and a world to try its tasks in. Each game
 * lies 1000 blocks east of the one before.
 */
final class Game {
    /**
     * This counter is shared by every game in the run and never reset. The first game's origin
     * sits at x 1000, the second at x 2000, and so on.
     */
    private static int games;

    final Launcher.Loaded loaded;
    final class_3218 world = new class_3218(7);
    private final int east = 1000 * ++games;

    Game(Path dir) throws Exception {
        loaded = Launcher.load(dir);
    }

    /** A game whose world has a floor of the block at y = 0, from -8 to 8 around the origin. */
    Game(Path dir, class_2248 floor) throws Exception {
        this(dir);
        // The floor is 17 by 17 blocks: x and z each run from -8 to 8 inclusive.
        for (int x = -8; x <= 8; x++) for (int z = -8; z <= 8; z++) set(floor, x, 0, z);
    }

    /**
     * Coordinates are relative to this game's origin. Only x is shifted, and y and z are used as
     * given.
     */
    class_2338 pos(int x, int y, int z) {
        return new class_2338(east + x, y, z);
    }

    void set(class_2248 block, int x, int y, int z) {
        world.method_8501(pos(x, y, z), block.method_9564());
    }

    void set(class_2680 state, int x, int y, int z) {
        world.method_8501(pos(x, y, z), state);
    }

    class_2248 block(int x, int y, int z) {
        return world.method_8320(pos(x, y, z)).method_26204();
    }

    @SuppressWarnings("unchecked")
    <T extends class_2586> T blockEntity(int x, int y, int z) {
        return (T) world.method_8321(pos(x, y, z));
    }

    /** A maid standing at (x, y, z) holding the item, given the registered task with this uid path. */
    EntityMaid maid(String task, class_1799 held, double x, double y, double z) {
        EntityMaid maid = new EntityMaid(world);
        maid.method_5814(east + x, y, z);
        maid.method_6122(class_1268.field_5808, held);
        maid.setTask(loaded.tasks().getTask(new class_2960("maidaddon", task)));
        world.method_8649(maid);
        return maid;
    }

    static class_1799 stack(class_1792 item, int count) {
        return new class_1799(item, count);
    }

    /**
     * Each step is one world tick, with nothing run in between.
     */
    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) world.tick();
    }

    List<class_1799> drops() {
        return world.getEntities().stream().filter(e -> e instanceof class_1542).map(e -> ((class_1542) e).getStack()).toList();
    }
}

/*
 * Checks that the woodcutter maid fells trees with her axe and replants a sapling from her
 * inventory. tree builds a trunk along y with optional leaves on top, and maid gives her 2
 * saplings in slot 0. Each test places trees on a dirt floor, ticks, and checks blocks, drops,
 * saplings used and axe damage. Config settings cover placed logs, the blacklist and auto replant.
 */
package com.norviren.maidaddon;

import static com.norviren.maidaddon.Game.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.norviren.maidaddon.config.MaidAddonConfig;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoggingTest {
    @TempDir
    Path dir;

    /** A trunk of the log at (x, 1..height, 0), with leaves on top if asked. */
    private static void tree(Game game, class_2248 log, int x, int height, boolean leaves) {
        for (int y = 1; y <= height; y++) game.set(log, x, y, 0);
        if (leaves) game.set(class_2246.OAK_LEAVES, x, height + 1, 0);
    }

    private static EntityMaid maid(Game game, class_1799 axe) {
        EntityMaid maid = game.maid("woodcutter", axe, 0.5, 1, 0.5);
        maid.getMaidInv().setStackInSlot(0, stack(class_1802.OAK_SAPLING, 2));
        return maid;
    }

    @Test
    void aMaidWithAnAxeFellsTheTreeAndReplantsIt() throws Exception {
        Game game = new Game(dir, class_2246.DIRT);
        tree(game, class_2246.OAK_LOG, 3, 4, true);
        class_1799 axe = stack(class_1802.field_8475, 1);
        EntityMaid maid = maid(game, axe);

        game.tick(100);

        // The logs from y 2 to 4 equal field_10124, and the base at y 1 is taken by the sapling
        // checked below.
        for (int y = 2; y <= 4; y++) assertEquals(class_2246.field_10124, game.block(3, y, 0));
        // Four logs give four single drops, and the axe takes 1 damage per log, which makes the 4
        // below.
        assertEquals(List.of("1 oak_log", "1 oak_log", "1 oak_log", "1 oak_log"), game.drops().stream().map(Object::toString).toList());
        assertEquals(class_2246.OAK_SAPLING, game.block(3, 1, 0));
        assertEquals(1, maid.getMaidInv().getStackInSlot(0).method_7947());
        assertEquals(4, axe.method_7919());
    }

    @Test
    void placedAndBlacklistedLogsAreLeftAlone() throws Exception {
        Game game = new Game(dir, class_2246.DIRT);
        // The oak trunk has no leaves, so it counts as placed and is left until
        // LOGGING_CHOP_PLACED is turned on. The crimson stem has leaves but is on the default
        // logging blacklist and stays in both phases.
        tree(game, class_2246.OAK_LOG, 3, 3, false);
        tree(game, class_2246.CRIMSON_STEM, -3, 3, true);
        maid(game, stack(class_1802.field_8475, 1));
        game.tick(150);
        assertEquals(class_2246.OAK_LOG, game.block(3, 1, 0));
        assertEquals(class_2246.CRIMSON_STEM, game.block(-3, 1, 0));

        MaidAddonConfig.LOGGING_CHOP_PLACED.set(true);
        game.tick(100);
        assertEquals(class_2246.OAK_SAPLING, game.block(3, 1, 0));
        assertEquals(class_2246.CRIMSON_STEM, game.block(-3, 1, 0));
    }

    @Test
    void aTreeOutOfReachIsGivenUpAfterTheTimeLimit() throws Exception {
        Game game = new Game(dir, class_2246.DIRT);
        // A dirt pillar from y 1 to 4 lifts the only log to y 5, out of her reach. A reachable
        // two-log tree is added only after she has already picked the high one.
        for (int y = 1; y <= 4; y++) game.set(class_2246.DIRT, 3, y, 0);
        game.set(class_2246.OAK_LOG, 3, 5, 0);
        game.set(class_2246.OAK_LEAVES, 3, 6, 0);
        maid(game, stack(class_1802.field_8475, 1));
        game.tick(10);
        tree(game, class_2246.OAK_LOG, 1, 2, true);

        // 3900 ticks is long enough for the time limit on the first target to pass, so she moves
        // on, fells the low tree and replants it, while the high log stays.
        game.tick(3900);

        assertEquals(class_2246.OAK_SAPLING, game.block(1, 1, 0));
        assertEquals(class_2246.OAK_LOG, game.block(3, 5, 0));
    }

    @Test
    void noSaplingIsPlantedWithAutoReplantOff() throws Exception {
        Game game = new Game(dir, class_2246.DIRT);
        MaidAddonConfig.LOGGING_AUTO_REPLANT.set(false);
        tree(game, class_2246.OAK_LOG, 3, 2, true);
        EntityMaid maid = maid(game, stack(class_1802.field_8475, 1));

        game.tick(100);

        // With replanting off, the base equals field_10124 and both saplings stay in slot 0.
        assertEquals(class_2246.field_10124, game.block(3, 1, 0));
        assertEquals(2, maid.getMaidInv().getStackInSlot(0).method_7947());
    }
}

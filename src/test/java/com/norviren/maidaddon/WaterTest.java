/*
 * Checks the maid "water" task in a Game world built with STONE, where each test places a maid
 * holding one stack at (0.5, 1, 0.5), ticks the game and asserts which block stands at a position
 * and what the maid holds. The first test drops an owner from y 10.5 and runs once for each
 * retrieve delay. The second sets the maid herself on fire while she holds field_8550. The third
 * puts cobblestone ahead of a burning, moving owner. Each scenario gets a fresh Game in the
 * temporary folder.
 */
package com.norviren.maidaddon;

import static com.norviren.maidaddon.Game.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.norviren.maidaddon.config.MaidAddonConfig;

import java.nio.file.Path;

import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_243;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WaterTest {
    @TempDir
    Path dir;

    /**
     * Adds a new owner to the world at x blocks along the x axis from pos(0, 0, 0), at height y
     * and z 0.5, and sets it as the maid's owner.
     */
    private static class_1657 owner(Game game, EntityMaid maid, double x, double y) {
        class_1657 owner = new class_1657(game.world);
        owner.method_5814(game.pos(0, 0, 0).method_10263() + x, y, 0.5);
        maid.setOwner(owner);
        game.world.method_8649(owner);
        return owner;
    }

    @Test
    void waterBreaksTheOwnersFallAndIsTakenBackAfterTheDelay() throws Exception {
        // Runs the whole fall once per delay, each on a new Game, setting the shared config value
        // before the maid is made.
        for (int delay : new int[] {5, 80}) {
            Game game = new Game(dir, class_2246.STONE);
            MaidAddonConfig.WATER_RETRIEVE_DELAY.set(delay);
            EntityMaid maid = game.maid("water", stack(class_1802.field_8705, 1), 0.5, 1, 0.5);
            class_1657 owner = owner(game, maid, 1.5, 10.5);
            owner.setVelocity(new class_243(0, -1, 0));

            boolean waterBeforeLanding = false;
            // Ticks while the owner's y velocity (field_1351 of method_18798) is negative, and
            // records whether field_10382 stood at (1, 1, 0) on any tick while the owner was still
            // above y 1.
            while (owner.method_18798().field_1351 < 0) {
                game.tick(1);
                waterBeforeLanding |= owner.method_23318() > 1 && game.block(1, 1, 0) == class_2246.field_10382;
            }
            assertTrue(waterBeforeLanding);
            assertEquals(1, owner.method_23318());

            // Counted from landing, the block must last exactly delay ticks: with delay 5 it is
            // still field_10382 after 5 ticks and field_10124 after the 6th.
            game.tick(delay);
            assertEquals(class_2246.field_10382, game.block(1, 1, 0));
            game.tick(1);
            assertEquals(class_2246.field_10124, game.block(1, 1, 0), "taken back after " + delay + " ticks");
            // The maid's method_6047 stack matches field_8705 again, the item she started with.
            assertTrue(maid.method_6047().method_31574(class_1802.field_8705));
        }
    }

    @Test
    void aBurningMaidFillsHerBucketAndPutsWaterAtHerFeet() throws Exception {
        Game game = new Game(dir, class_2246.STONE);
        EntityMaid maid = game.maid("water", stack(class_1802.field_8550, 1), 0.5, 1, 0.5);
        maid.setOnFire(true);

        // One tick is enough to place field_10382 at her own block (0, 1, 0) and leave her holding
        // field_8705.
        game.tick(1);

        assertEquals(class_2246.field_10382, game.block(0, 1, 0));
        assertTrue(maid.method_6047().method_31574(class_1802.field_8705));

        // Something else takes the water's place before the cleanup: it stays.
        game.set(class_2246.COBBLESTONE, 0, 1, 0);
        // Ten ticks carry past the cleanup, which must leave the cobblestone alone.
        game.tick(10);
        assertEquals(class_2246.COBBLESTONE, game.block(0, 1, 0));
    }

    @Test
    void aSolidBlockWhereTheWaterWouldGoIsNotReplaced() throws Exception {
        Game game = new Game(dir, class_2246.STONE);
        EntityMaid maid = game.maid("water", stack(class_1802.field_8705, 1), 0.5, 1, 0.5);
        // The owner stands at x 1.5 and moves +1 along x each tick, with the cobblestone at x 3
        // ahead of it.
        class_1657 owner = owner(game, maid, 1.5, 1);
        owner.setOnFire(true);
        owner.setVelocity(new class_243(1, 0, 0));
        game.set(class_2246.COBBLESTONE, 3, 1, 0);

        game.tick(1);

        assertEquals(class_2246.COBBLESTONE, game.block(3, 1, 0));
        assertTrue(game.drops().isEmpty());
    }
}

/*
 * Checks that the fueling maid picks a fuel for a furnace and leaves alone any furnace that does
 * not need one. Each test places furnaces loaded with 8 of an input, spawns a maid at 0.5 with
 * fuel in her hand and inventory, ticks, and reads the furnace's slot 1 and the maid's stacks by
 * their toString. Config settings choose the algorithm, strict no-waste mode, the blacklists and
 * the furnace cooldown behaviour.
 */
package com.norviren.maidaddon;

import static com.norviren.maidaddon.Game.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.norviren.maidaddon.config.MaidAddonConfig;
import com.norviren.maidaddon.task.fuel.FuelingAlgorithm;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2363;
import net.minecraft.class_2609;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FuelingTest {
    @TempDir
    Path dir;

    /**
     * Places a furnace x blocks along at height 1 and puts 8 of the input in its slot 0, so it has
     * something to smelt.
     */
    private static class_2609 furnace(Game game, int x, class_1792 input) {
        game.set(class_2246.FURNACE, x, 1, 0);
        class_2609 furnace = game.blockEntity(x, 1, 0);
        furnace.method_5447(0, stack(input, 8));
        return furnace;
    }

    /** A maid beside the furnace at x = 1, holding the first stack and carrying the others. */
    private static EntityMaid maid(Game game, class_1799 held, class_1799... carried) {
        EntityMaid maid = game.maid("fueling", held, 0.5, 1, 0.5);
        // Carried stacks go into inventory slots 0, 1, 2 in order, which keeps slot 0 predictable
        // for the checks.
        for (int i = 0; i < carried.length; i++) maid.getMaidInv().setStackInSlot(i, carried[i]);
        return maid;
    }

    @Test
    void theFuelThatWastesLeastGoesIntoAnUnlitFurnace() throws Exception {
        Game game = new Game(dir);
        class_2609 furnace = furnace(game, 1, class_1802.RAW_IRON);
        // Only 8 raw iron wait to be smelted, so one coal is enough. The maid moves exactly one
        // from her hand, 5 goes to 4, and the planks in slot 0 stay untouched.
        EntityMaid maid = maid(game, stack(class_1802.field_8713, 5), stack(class_1802.OAK_PLANKS, 10));

        game.tick(45);

        assertEquals("1 coal", furnace.method_5438(1).toString());
        assertEquals("4 coal", maid.method_6047().toString());
        assertEquals("10 oak_planks", maid.getMaidInv().getStackInSlot(0).toString());
    }

    @Test
    void eachAlgorithmPicksItsFuel() throws Exception {
        // Each row is the algorithm, the strict no-waste flag, and what slot 1 must hold
        // afterwards. The row's first value is also the failure message.
        Object[][] cases = {
                {FuelingAlgorithm.BEST_FUEL, false, "5 coal"},
                {FuelingAlgorithm.WORST_FUEL, false, "3 stick"},
                {FuelingAlgorithm.COST_EFFICIENCY, true, "6 oak_planks"}};
        for (Object[] c : cases) {
            Game game = new Game(dir);
            MaidAddonConfig.FUELING_ALGORITHM.set((FuelingAlgorithm) c[0]);
            MaidAddonConfig.FUELING_STRICTLY_NO_WASTE.set((Boolean) c[1]);
            class_2609 furnace = furnace(game, 1, class_1802.RAW_IRON);
            // With strict no-waste on, only the planks are offered, and 6 of them are put in
            // rather than the whole stack.
            if ((Boolean) c[1]) maid(game, stack(class_1802.OAK_PLANKS, 10));
            else maid(game, stack(class_1802.field_8713, 5), stack(class_1802.OAK_PLANKS, 10), stack(class_1802.STICK, 3));

            game.tick(45);

            assertEquals(c[2], furnace.method_5438(1).toString(), c[0].toString());
        }
    }

    @Test
    void furnacesThatNeedNoFuelAreSkipped() throws Exception {
        Game game = new Game(dir);
        MaidAddonConfig.FUELING_ITEM_BLACKLIST.set(List.of("minecraft:raw_iron"));
        // Three furnaces that need no fuel: the one at 1 already has a stick in slot 1, the one at
        // -1 is given a state with field_11105 set, and the one at 0 smelts raw iron, which is on
        // the item blacklist. The held coal must stay at 5.
        furnace(game, 1, class_1802.COBBLESTONE).method_5447(1, stack(class_1802.STICK, 1));
        furnace(game, -1, class_1802.COBBLESTONE);
        game.set(class_2246.FURNACE.method_9564().method_11657(class_2363.field_11105, true), -1, 1, 0);
        furnace(game, 0, class_1802.RAW_IRON);
        EntityMaid maid = maid(game, stack(class_1802.field_8713, 5));

        game.tick(100);

        assertEquals("5 coal", maid.method_6047().toString());
    }

    @Test
    void aBlacklistedFuelStaysInTheInventory() throws Exception {
        Game game = new Game(dir);
        MaidAddonConfig.FUELING_BLACKLIST.set(List.of("minecraft:oak_planks"));
        class_2609 furnace = furnace(game, 1, class_1802.RAW_IRON);
        // The hand is empty and the planks are blacklisted, so the blaze rod from slot 1 is the
        // only fuel she may use.
        maid(game, class_1799.field_8037, stack(class_1802.OAK_PLANKS, 10), stack(class_1802.BLAZE_ROD, 3));

        game.tick(45);

        assertEquals("1 blaze_rod", furnace.method_5438(1).toString());
    }

    @Test
    void aFueledFurnaceWaitsForItsCooldown() throws Exception {
        Game game = new Game(dir);
        class_2609 furnace = furnace(game, 1, class_1802.RAW_IRON);
        maid(game, stack(class_1802.field_8713, 5));
        game.tick(45);
        // Empties the fuel slot right after the first fueling. For 40 more ticks she must not
        // refill it, and within 100 ticks after that the cooldown has run out and a coal is back.
        furnace.method_5447(1, class_1799.field_8037);

        game.tick(40);
        assertEquals(class_1799.field_8037, furnace.method_5438(1));
        game.tick(100);
        assertEquals("1 coal", furnace.method_5438(1).toString());
    }
}

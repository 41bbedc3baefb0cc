/*
 * Checks how the mining maid picks and breaks ores with the held pickaxe. Each test lays a dirt
 * floor, places ores and other blocks near a maid at 0.5, ticks, and checks the blocks, the drops
 * and the pickaxe damage. Config settings cover the ore black- and whitelists and x-ray mode. In
 * x-ray mode, blocks hiding an ore are cleared first and unbreakable ones make her give up that
 * ore.
 */
package com.norviren.maidaddon;

import static com.norviren.maidaddon.Game.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.norviren.maidaddon.config.MaidAddonConfig;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MiningTest {
    @TempDir
    Path dir;

    @Test
    void aMaidWithAPickaxeMinesTheVeinInSight() throws Exception {
        Game game = new Game(dir, class_2246.DIRT);
        // Three iron ores that touch each other form one vein at x 3, and a lone coal ore at -2 is
        // nearer to the maid.
        game.set(class_2246.IRON_ORE, 3, 1, 0);
        game.set(class_2246.IRON_ORE, 3, 2, 0);
        game.set(class_2246.IRON_ORE, 3, 1, 1);
        game.set(class_2246.COAL_ORE, -2, 1, 0);
        class_1799 pickaxe = stack(class_1802.IRON_PICKAXE, 1);
        game.maid("mining", pickaxe, 0.5, 1, 0.5);

        game.tick(20);
        assertEquals(class_2246.field_10124, game.block(-2, 1, 0), "the nearest ore, alone, goes first");
        game.tick(25);
        assertEquals(class_2246.IRON_ORE, game.block(3, 1, 0), "the vein of three, found while running, takes three times as long");
        game.tick(40);

        assertEquals(class_2246.field_10124, game.block(3, 1, 0));
        assertEquals(class_2246.field_10124, game.block(3, 2, 0));
        assertEquals(class_2246.field_10124, game.block(3, 1, 1));
        // Drops are listed in world order: coal first, then the three iron. The pickaxe takes one
        // damage per block, which makes 4.
        assertEquals(List.of("1 coal", "1 raw_iron", "1 raw_iron", "1 raw_iron"), game.drops().stream().map(Object::toString).toList());
        assertEquals(4, pickaxe.method_7919());
    }

    @Test
    void listsOverrideTheOreTags() throws Exception {
        Game game = new Game(dir, class_2246.DIRT);
        // The blacklist wins over the ore tags for iron ore, and the whitelist makes plain stone a
        // target. The stone at z 3 is mined and drops cobblestone, while the iron stays.
        MaidAddonConfig.MINING_BLACKLIST.set(List.of("minecraft:iron_ore"));
        MaidAddonConfig.MINING_WHITELIST.set(List.of("minecraft:stone"));
        game.set(class_2246.IRON_ORE, 2, 1, 0);
        game.set(class_2246.STONE, 0, 1, 3);
        game.maid("mining", stack(class_1802.IRON_PICKAXE, 1), 0.5, 1, 0.5);

        game.tick(100);

        assertEquals(class_2246.IRON_ORE, game.block(2, 1, 0));
        assertEquals(class_2246.field_10124, game.block(0, 1, 3));
        assertEquals(List.of("1 cobblestone"), game.drops().stream().map(Object::toString).toList());
    }

    @Test
    void anOreBehindStoneIsMinedOnlyInXRayModeAndTheStoneGoesFirst() throws Exception {
        for (boolean xray : new boolean[] {false, true}) {
            Game game = new Game(dir, class_2246.DIRT);
            MaidAddonConfig.MINING_XRAY_MODE.set(xray);
            // Two stone blocks at x 2 cover the coal at x 3 from the maid.
            game.set(class_2246.STONE, 2, 1, 0);
            game.set(class_2246.STONE, 2, 2, 0);
            game.set(class_2246.COAL_ORE, 3, 1, 0);
            game.maid("mining", stack(class_1802.IRON_PICKAXE, 1), 0.5, 1, 0.5);

            game.tick(30);
            // In x-ray mode both stones are broken within 30 ticks while the coal is still there.
            // Without x-ray mode nothing is touched, even after 130 ticks.
            assertEquals(xray ? class_2246.field_10124 : class_2246.STONE, game.block(2, 2, 0));
            assertEquals(xray ? class_2246.field_10124 : class_2246.STONE, game.block(2, 1, 0));
            assertEquals(class_2246.COAL_ORE, game.block(3, 1, 0));
            game.tick(100);
            assertEquals(xray ? class_2246.field_10124 : class_2246.COAL_ORE, game.block(3, 1, 0));
        }
    }

    @Test
    void anOreBehindBedrockIsGivenUpForOneThatCanBeReached() throws Exception {
        Game game = new Game(dir, class_2246.DIRT);
        MaidAddonConfig.MINING_XRAY_MODE.set(true);
        // Bedrock at x -2 covers the coal at -3. She cannot break it, so she gives up that ore and
        // mines the iron at z 4 instead.
        game.set(class_2246.BEDROCK, -2, 1, 0);
        game.set(class_2246.BEDROCK, -2, 2, 0);
        game.set(class_2246.COAL_ORE, -3, 1, 0);
        game.set(class_2246.IRON_ORE, 0, 1, 4);
        game.maid("mining", stack(class_1802.IRON_PICKAXE, 1), 0.5, 1, 0.5);

        game.tick(100);

        assertEquals(class_2246.field_10124, game.block(0, 1, 4));
        assertEquals(class_2246.COAL_ORE, game.block(-3, 1, 0));
        assertEquals(class_2246.BEDROCK, game.block(-2, 1, 0));
    }

    @Test
    void aPickaxeThatCannotHarvestOrWouldBreakIsNotUsed() throws Exception {
        Game game = new Game(dir, class_2246.DIRT);
        game.set(class_2246.DIAMOND_ORE, 2, 1, 0);
        // A wooden pickaxe cannot harvest diamond ore. The second maid's pickaxe is one damage
        // away from breaking (max damage minus 1), so she must not use it, and its damage stays
        // the same.
        game.maid("mining", stack(class_1802.WOODEN_PICKAXE, 1), 0.5, 1, 0.5);
        class_1799 worn = stack(class_1802.field_8377, 1);
        worn.setDamage(worn.method_7936() - 1);
        game.maid("mining", worn, 0.5, 1, -0.5);

        game.tick(100);

        assertEquals(class_2246.DIAMOND_ORE, game.block(2, 1, 0));
        assertEquals(worn.method_7936() - 1, worn.method_7919());
    }
}

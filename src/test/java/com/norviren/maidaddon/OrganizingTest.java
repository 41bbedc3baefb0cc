/*
 * Checks that the organizing maid opens a nearby container, merges its stacks and reorders them,
 * and that she skips containers she should not touch. fill puts five stacks into fixed slots,
 * contents renders the non-empty slots as "slot:count item", and each test compares that rendering
 * after ticking. One test runs every SortAlgorithm comparator directly on a list, with no world at
 * all.
 */
package com.norviren.maidaddon;

import static com.norviren.maidaddon.Game.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.norviren.maidaddon.config.MaidAddonConfig;
import com.norviren.maidaddon.task.sort.SortAlgorithm;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2281;
import net.minecraft.class_2350;
import net.minecraft.class_2745;
import net.minecraft.class_2595;
import net.minecraft.class_3708;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OrganizingTest {
    @TempDir
    Path dir;

    /** The non-empty slots in order, as "slot:count item". */
    private static List<String> contents(class_1263 inventory) {
        // Only non-empty slots appear, each prefixed with its own index, so both the gaps and the
        // positions are checked.
        return IntStream.range(0, inventory.method_5439()).filter(i -> !inventory.method_5438(i).method_7960())
                .mapToObj(i -> i + ":" + inventory.method_5438(i)).toList();
    }

    private static void fill(class_1263 inventory) {
        // Leaves gaps and two cobblestone stacks, 20 and 30, so that a sort has to merge the two
        // and close the gaps.
        inventory.method_5447(3, stack(class_1802.COBBLESTONE, 20));
        inventory.method_5447(7, stack(class_1802.BREAD, 5));
        inventory.method_5447(10, stack(class_1802.IRON_SWORD, 1));
        inventory.method_5447(15, stack(class_1802.COBBLESTONE, 30));
        inventory.method_5447(20, stack(class_1802.IRON_PICKAXE, 1));
    }

    @Test
    void aChestBesideTheMaidIsSortedOnceUntilItsCooldownPasses() throws Exception {
        Game game = new Game(dir);
        game.set(class_2246.CHEST, 1, 1, 0);
        class_2595 chest = game.blockEntity(1, 1, 0);
        fill(chest);
        game.maid("organizing", class_1799.field_8037, 0.5, 1, 0.5);

        game.tick(25);
        // The two cobblestone stacks are merged into one 50. Sword, pickaxe, bread, cobblestone
        // keeps the same relative order as the fourth comparator list below, and everything is
        // packed from slot 0.
        List<String> sorted = List.of("0:1 iron_sword", "1:1 iron_pickaxe", "2:5 bread", "3:50 cobblestone");
        assertEquals(sorted, contents(chest));

        // Moves the sword from slot 0 to slot 9. No re-sort happens in the next 550 ticks, and
        // within 100 more the chest is back in the sorted order.
        chest.method_5447(0, class_1799.field_8037);
        chest.method_5447(9, stack(class_1802.IRON_SWORD, 1));
        game.tick(550);
        assertEquals(List.of("1:1 iron_pickaxe", "2:5 bread", "3:50 cobblestone", "9:1 iron_sword"), contents(chest));
        game.tick(100);
        assertEquals(sorted, contents(chest));
    }

    @Test
    void aLongAnimationStillSortsAndClosesTheBarrel() throws Exception {
        Game game = new Game(dir);
        // With an 80-tick animation the sort still finishes within 85 ticks, and the barrel's
        // field_18006 property is false again afterwards.
        MaidAddonConfig.ORGANIZING_ANIMATION_TICKS.set(80);
        game.set(class_2246.BARREL, 1, 1, 0);
        fill(game.blockEntity(1, 1, 0));
        game.maid("organizing", class_1799.field_8037, 0.5, 1, 0.5);

        game.tick(85);

        assertEquals("0:1 iron_sword", contents(game.blockEntity(1, 1, 0)).get(0));
        assertEquals(false, game.world.method_8320(game.pos(1, 1, 0)).method_11654(class_3708.field_18006));
    }

    @Test
    void eachAlgorithmOrdersTheItems() {
        List<class_1799> items = List.of(stack(class_1802.COBBLESTONE, 1), stack(class_1802.BREAD, 1), stack(class_1802.IRON_SWORD, 1),
                stack(class_1802.OAK_LOG, 1), stack(class_1802.ARROW, 1), stack(class_1802.IRON_PICKAXE, 1), stack(class_1802.IRON_ORE, 1));
        List<List<String>> orders = new ArrayList<>();
        for (SortAlgorithm algorithm : SortAlgorithm.values()) {
            // Sorts the same seven single items with each comparator and records the item names.
            orders.add(items.stream().sorted(algorithm.getComparator()).map(s -> s.method_7909().toString()).toList());
        }
        // One expected order for each SortAlgorithm constant, in values() order.
        assertEquals(List.of(
                List.of("iron_pickaxe", "iron_sword", "cobblestone", "iron_ore", "oak_log", "arrow", "bread"),
                List.of("arrow", "bread", "cobblestone", "iron_ore", "iron_pickaxe", "iron_sword", "oak_log"),
                List.of("oak_log", "iron_sword", "iron_pickaxe", "iron_ore", "cobblestone", "bread", "arrow"),
                List.of("iron_sword", "iron_pickaxe", "bread", "arrow", "oak_log", "iron_ore", "cobblestone")), orders);
    }

    @Test
    void blacklistedAndViewedContainersAreLeftAlone() throws Exception {
        Game game = new Game(dir);
        // The barrel is blacklisted by id, and the chest has a viewer count of 1, so the first
        // slot of each must still read "3:20 cobblestone" after 60 ticks.
        MaidAddonConfig.ORGANIZING_BLACKLIST.set(List.of("minecraft:barrel"));
        game.set(class_2246.BARREL, 1, 1, 0);
        game.set(class_2246.CHEST, -1, 1, 0);
        fill(game.blockEntity(1, 1, 0));
        fill(game.blockEntity(-1, 1, 0));
        game.<class_2595>blockEntity(-1, 1, 0).setViewerCount(1);
        game.maid("organizing", class_1799.field_8037, 0.5, 1, 0.5);

        game.tick(60);

        assertEquals("3:20 cobblestone", contents(game.blockEntity(1, 1, 0)).get(0));
        assertEquals("3:20 cobblestone", contents(game.blockEntity(-1, 1, 0)).get(0));
    }

    @Test
    void aDoubleChestIsSortedAsOneInventory() throws Exception {
        Game game = new Game(dir);
        // Two chests facing the same way with opposite field_10770 values join into a double chest
        // at z 0 and z 1.
        game.set(class_2246.CHEST.method_9564().method_11657(class_2281.FACING, class_2350.EAST).method_11657(class_2281.field_10770, class_2745.field_12574), 1, 1, 0);
        game.set(class_2246.CHEST.method_9564().method_11657(class_2281.FACING, class_2350.EAST).method_11657(class_2281.field_10770, class_2745.field_12571), 1, 1, 1);
        class_2595 left = game.blockEntity(1, 1, 0);
        class_2595 right = game.blockEntity(1, 1, 1);
        left.method_5447(0, stack(class_1802.COBBLESTONE, 20));
        right.method_5447(5, stack(class_1802.COBBLESTONE, 30));
        right.method_5447(9, stack(class_1802.IRON_SWORD, 1));
        game.maid("organizing", class_1799.field_8037, 0.5, 1, 0.5);

        game.tick(25);

        // Items from both halves are merged into one list and packed from the start of the right
        // half: the 20 and 30 cobblestone become 50, and the left half ends up empty.
        assertEquals(List.of("0:1 iron_sword", "1:50 cobblestone"), contents(right));
        assertEquals(List.of(), contents(left));
    }
}

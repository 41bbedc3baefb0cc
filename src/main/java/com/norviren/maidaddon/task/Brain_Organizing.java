/*
 * Sends a maid to a chest or barrel within 8 blocks that is not on cooldown and not open, then
 * opens it, sorts and merges its contents, and closes it. The start check prunes expired cooldowns
 * and picks the target. Ticks walk to the container, then count processTicks: the container opens
 * on tick 1 and is sorted on the configured tick. The keep-running check ends the run after that
 * tick, closing the container and recording a cooldown for it and for any partner chest half. The
 * cooldown map is static, so every instance and every maid share it.
 */
package com.norviren.maidaddon.task;

import com.norviren.maidaddon.config.MaidAddonConfig;
import com.norviren.maidaddon.task.sort.SortAlgorithm;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.google.common.collect.ImmutableMap;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2745;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3708;
import net.minecraft.class_3719;
import net.minecraft.class_4097;
import net.minecraft.class_7923;

public class Brain_Organizing extends class_4097<EntityMaid> {
    // 静态缓存：记录每个容器冷却到期的时间，防止女仆频繁回头排同一个箱子
    private static final Map<Pair<class_1937, class_2338>, Long> sortedContainers = new HashMap<>();
    private class_2338 targetContainer = null;
    /**
     * Ticks spent at the container: tick 1 opens it, the configured animation tick sorts it, and
     * one tick past that ends the run.
     */
    private int processTicks = 0;

    public Brain_Organizing() {
        // No time limit: the run ends once the container is sorted and closed.
        super(ImmutableMap.of(), Integer.MAX_VALUE);
    }

    @Override
    protected boolean method_18919(class_3218 world, EntityMaid maid) {
        if (maid.method_24345()) return false;
        // 清理过期的缓存条目
        sortedContainers.entrySet().removeIf(entry -> entry.getValue() < world.method_8510());

        // A fresh search replaces any earlier target on every start check.
        targetContainer = findNearbyContainer(world, maid);
        return targetContainer != null;
    }

    @Override
    protected void method_18920(class_3218 world, EntityMaid maid, long time) {
        // Each run starts counting from zero, so the open and sort ticks fire again.
        processTicks = 0;
    }

    @Override
    protected void method_18924(class_3218 world, EntityMaid maid, long time) {
        if (targetContainer == null) return;

        // 寻路逻辑
        if (maid.method_5707(targetContainer.method_46558()) > 4.0) {
            maid.method_5942().method_6337(targetContainer.method_10263(), targetContainer.method_10264(), targetContainer.method_10260(), 0.7);
            return;
        }

        // 到达后停止移动并看向箱子
        maid.method_5942().method_6340();
        processTicks++;
        maid.method_5988().method_20248(targetContainer.method_10263(), targetContainer.method_10264(), targetContainer.method_10260());

        // 第一 tick：播放打开动画
        if (processTicks == 1) {
            playAnimation(world, targetContainer, true);
        }

        // 整理点
        if (processTicks == MaidAddonConfig.ORGANIZING_ANIMATION_TICKS.get()) {
            getInventory(world, targetContainer).ifPresent(this::sortInventory);
        }
    }

    @Override
    protected boolean method_18927(class_3218 world, EntityMaid maid, long time) {
        int animationTicks = MaidAddonConfig.ORGANIZING_ANIMATION_TICKS.get();
        // 整理完成前继续运行
        if (targetContainer != null && processTicks <= animationTicks) return true;

        if (targetContainer != null) {
            // Closing and recording the cooldown happen here because this is where the run is
            // found to be finished.
            playAnimation(world, targetContainer, false);
            // 记录整理时间（加上冷却）
            long cooldownTime = world.method_8510() + MaidAddonConfig.ORGANIZING_SORT_COOLDOWN.get();
            sortedContainers.put(Pair.of(world, targetContainer), cooldownTime);
            // Both halves of a double chest get the same cooldown, so the partner half is not
            // picked straight after.
            getOtherHalf(world, targetContainer).ifPresent(otherPos -> sortedContainers.put(Pair.of(world, otherPos), cooldownTime));
        }
        return false;
    }

    private class_2338 findNearbyContainer(class_3218 world, EntityMaid maid) {
        int range = 8;
        class_2338 maidPos = maid.method_24515();
        long currentTime = world.method_8510();
        List<? extends String> blacklist = MaidAddonConfig.ORGANIZING_BLACKLIST.get();

        for (class_2338 pos : class_2338.method_10097(maidPos.method_10069(-range, -range, -range), maidPos.method_10069(range, range, range))) {
            // A container with no entry defaults to 0 and is never skipped.
            if (currentTime < sortedContainers.getOrDefault(Pair.of(world, pos), 0L)) continue;
            class_2586 be = world.method_8321(pos);
            if (be == null) continue;

            class_2960 blockId = class_7923.field_41175.method_10221(be.method_11010().method_26204());
            if (blacklist.contains(blockId.toString())) continue;

            // Only class_2595 and class_3719 block entities are handled, matching getInventory and
            // playAnimation.
            if (be instanceof class_2595 || be instanceof class_3719) {
                // Returns the first free container in iteration order, not the nearest.
                if (!isContainerInUse(world, pos)) return pos.method_10062();
            }
        }
        return null;
    }

    private boolean isContainerInUse(class_1937 world, class_2338 pos) {
        class_2586 be = world.method_8321(pos);
        // A chest counts as in use while its viewer count is above zero; a barrel, while its
        // field_18006 property is true.
        if (be instanceof class_2595) return class_2595.method_11048(world, pos) > 0;
        if (be instanceof class_3719) return be.method_11010().method_11654(class_3708.field_18006);
        return false;
    }

    private Optional<class_1263> getInventory(class_1937 world, class_2338 pos) {
        class_2586 be = world.method_8321(pos);
        // Chest inventories come from class_2281.method_17458 with the last flag true, which may
        // join both halves of a double chest.
        if (be instanceof class_2595) return Optional.of(class_2281.method_17458((class_2281) be.method_11010().method_26204(), be.method_11010(), world, pos, true));
        if (be instanceof class_3719) return Optional.of((class_3719) be);
        return Optional.empty();
    }

    private Optional<class_2338> getOtherHalf(class_1937 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        // A chest whose field_10770 property is not field_12569 has a partner at the offset
        // method_9758 gives.
        if (state.method_26204() instanceof class_2281 && state.method_11654(class_2281.field_10770) != class_2745.field_12569) return Optional.of(pos.method_10093(class_2281.method_9758(state)));
        return Optional.empty();
    }

    /**
     * Empties every slot into a list and sorts it. Each stack is then reinserted by topping up
     * matching stacks already placed up to their max size, with any remainder going into the first
     * empty slot. Two stacks of 40 of an item with a max of 64 end up as 64 and 16.
     */
    private void sortInventory(class_1263 inv) {
        List<class_1799> items = new ArrayList<>();
        for (int i = 0; i < inv.method_5439(); i++) {
            items.add(inv.method_5438(i));
            // Slots are cleared first so reinsertion starts from an empty inventory; the list
            // keeps the removed stacks.
            inv.method_5447(i, class_1799.field_8037);
        }
        items.sort(MaidAddonConfig.ORGANIZING_ALGORITHM.get().getComparator());
        for (class_1799 item : items) {
            if (item.method_7960()) continue;
            for (int i = 0; i < inv.method_5439(); i++) {
                if (item.method_7960()) break;
                class_1799 existing = inv.method_5438(i);
                if (class_1799.method_31577(existing, item) && existing.method_7947() < existing.method_7914()) {
                    int toTransfer = Math.min(item.method_7947(), existing.method_7914() - existing.method_7947());
                    existing.method_7933(toTransfer);
                    item.method_7934(toTransfer);
                }
            }
            if (!item.method_7960()) {
                for (int i = 0; i < inv.method_5439(); i++) {
                    if (inv.method_5438(i).method_7960()) {
                        // Places a copy and zeroes the original count, so the loop sees the item
                        // as fully placed.
                        inv.method_5447(i, item.method_7972());
                        item.method_7939(0);
                        break;
                    }
                }
            }
        }
    }

    /**
     * For chests, sends a block event with id 1 and value 1 or 0 and plays the open or close
     * sound. For barrels, sets the field_18006 property and plays that block's sound. Pitch varies
     * from 0.9 to 1.0.
     */
    private void playAnimation(class_3218 world, class_2338 pos, boolean open) {
        class_2586 be = world.method_8321(pos);
        if (be instanceof class_2595) {
            world.method_8427(pos, be.method_11010().method_26204(), 1, open ? 1 : 0);
            world.method_8396(null, pos, open ? class_3417.field_14982 : class_3417.field_14823, class_3419.field_15245, 0.5F, world.field_9229.method_43057() * 0.1F + 0.9F);
        } else if (be instanceof class_3719) {
            world.method_8652(pos, be.method_11010().method_11657(class_3708.field_18006, open), 3);
            world.method_8396(null, pos, open ? class_3417.field_17604 : class_3417.field_17603, class_3419.field_15245, 0.5F, world.field_9229.method_43057() * 0.1F + 0.9F);
        }
    }
}

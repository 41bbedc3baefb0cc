/*
 * Makes a maid holding a class_1810 item find the closest reachable ore, walk to it, break any
 * block in the way, and then remove the ore's whole connected vein at once. The start check scans
 * a cube around the maid on a cooldown. It keeps blocks that pass isOre, a sight or x-ray test and
 * an optional tier test, and picks the nearest. Each tick then moves toward the target, ray-casts
 * for an obstruction, and adds break progress to that block or to the ore. Progress on the ore is
 * divided by vein size. When the ore completes, breakVein clears every block scanVein returns, and
 * reset drops all per-target fields so the next check chooses a new target.
 */
package com.norviren.maidaddon.task;

import com.norviren.maidaddon.config.MaidAddonConfig;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Queue;
import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_4097;
import net.minecraft.class_7923;

public class Brain_Mining extends class_4097<class_1309> {

    /**
     * The ore being worked toward, or null for none; the start and keep-running checks both go on
     * while it is set.
     */
    private class_2338 targetOre = null;
    private class_2338 lastTarget = null; // 记录上一帧的目标，用于检测切换
    /**
     * First block the ray from the maid's eye to the target hits, or null when the line is clear;
     * progress restarts whenever it changes.
     */
    private class_2338 currentObstruction = null;

    /**
     * Counts down once per start check that has no target; the scan runs only when it is 0 or
     * below, then it is set to 20. With nothing found, a scan therefore happens once every 21
     * checks.
     */
    private int scanCooldown = 0;
    /**
     * Fraction of the current block broken; reaching 1.0 breaks it. Obstruction and ore share it,
     * so it is zeroed whenever the block being broken changes.
     */
    private float breakProgress = 0f;
    /**
     * Flips on each tick the maid is not already swinging, so a new swing starts only on every
     * other such tick.
     */
    private boolean swingToggle = false;

    // 每次找到新矿石时更新，记录矿脉的方块数
    private int veinSize = 1;

    /**
     * Four blocks squared, compared against squared distance so no square root is needed.
     */
    private static final double MAX_REACH_SQ = 4.0 * 4.0;

    public Brain_Mining() { super(Map.of()); }

    @Override
    protected boolean method_18919(class_3218 world, class_1309 entity) {
        // Needs an EntityMaid for which method_24345 is false, holding a class_1810 item in the
        // main hand.
        if (entity instanceof EntityMaid maid && !maid.method_24345()) {
            if (!(maid.method_6047().method_7909() instanceof class_1810)) return false;

            if (!MaidAddonConfig.MINING_ALLOW_TOOL_BREAK.get()) {
                class_1799 stack = maid.method_6047();
                // Remaining durability is max damage minus damage, so a tool at 250 of 251 has 1
                // left and is refused while tool breaking is off.
                if (stack.method_7936() - stack.method_7919() <= 1) return false;
            }

            // A held target passes at once without rescanning, which lets a paused run resume on
            // the same ore.
            if (targetOre != null) return true;

            if (scanCooldown-- > 0) return false;
            scanCooldown = 20;

            int range = MaidAddonConfig.MINING_SCAN_RANGE.get();
            // Sets the target only when a candidate exists, so targetOre stays null otherwise.
            findNearestOre(world, maid, range).ifPresent(pos -> this.targetOre = pos);

            return targetOre != null;
        }
        return false;
    }

    /**
     * Runs at start and again from every tick; the equals test makes it a no-op unless the target
     * is new, so the vein is counted once per target.
     */
    @Override
    protected void method_18920(class_3218 world, class_1309 entity, long time) {
        // 如果目标变了（哪怕 targetOre 不是 null），或者是刚开始，都需要计算矿脉大小
        if (targetOre != null && !targetOre.equals(lastTarget)) {
            // veinSize must be known before breaking begins because it divides every tick's ore
            // progress.
            veinSize = countVein(world, targetOre);
            breakProgress = 0f;
            currentObstruction = null;
            // Once this target is mined and reset, the next start check can scan immediately
            // instead of waiting.
            scanCooldown = 0;
            lastTarget = targetOre;
        }
    }

    @Override
    protected void method_18924(class_3218 world, class_1309 entity, long time) {
        if (!(entity instanceof EntityMaid maid)) return;
        if (targetOre == null) { finish(world, maid, time); return; }
        // The keep-running check may have found the next vein; it is counted as a start would.
        method_18920(world, entity, time);

        int mineRange = MaidAddonConfig.MINING_SCAN_RANGE.get();
        double searchRangeSq = mineRange * mineRange;

        // Drops a target that has drifted beyond the range squared plus 64; with a range of 16
        // that is 256 + 64 = 320, about 17.9 blocks.
        if (maid.method_5707(class_243.method_24953(targetOre)) > searchRangeSq + 64) {
            targetOre = null;
            return;
        }

        // A target whose state reports method_26215 is dropped, so the next check looks for a new
        // one.
        if (world.method_8320(targetOre).method_26215()) {
            targetOre = null;
            return;
        }

        // 寻找阻碍物
        class_2338 obstruction = findObstruction(world, maid, targetOre);
        // Another obstruction, or a clear line, starts breaking over.
        if (!Objects.equals(obstruction, currentObstruction)) breakProgress = 0f;
        this.currentObstruction = obstruction;
        // An unbreakable obstruction can never be cleared, so the target is given up.
        if (isUnbreakable(world, currentObstruction)) { reset(maid, world); return; }

        if (this.currentObstruction != null) {
            // 挖阻碍物，mine 模式
            processBreaking(world, maid, currentObstruction, false);
        } else {
            // 挖矿石
            processBreaking(world, maid, targetOre, true);
        }
    }

    /**
     * Continues while the start check passes or a target is still held, and never while
     * method_24345 is true. Because it calls the start check, it can pick up the next target
     * within the same run.
     */
    @Override
    protected boolean method_18927(class_3218 world, class_1309 entity, long time) {
        if (entity instanceof EntityMaid maid) {
            return (method_18919(world, entity) || targetOre != null) && !maid.method_24345();
        }
        return false;
    }

    /**
     * Clears all target state through reset; non-maid entities are ignored.
     */
    protected void finish(class_3218 world, class_1309 entity, long time) {
        if (entity instanceof EntityMaid maid) reset(maid, world);
    }

    @Override
    protected void method_18926(class_3218 world, class_1309 entity, long time) {
        // A run that only reached its time limit keeps its target and progress for the next start.
        if (targetOre == null || entity instanceof EntityMaid maid && maid.method_24345()) finish(world, entity, time);
    }

    /**
     * Performs one tick of breaking at pos: it walks closer when out of reach, and otherwise
     * stops, looks, swings and adds progress. isVein marks the ore, whose progress is split across
     * the vein and whose completion mines the whole vein. Any other block is broken alone.
     */
    private void processBreaking(class_3218 world, EntityMaid maid, class_2338 pos, boolean isVein) {
        class_1799 stack = maid.method_6047();
        // Durability is rechecked every tick because breaking obstructions wears the tool during a
        // run.
        if (!MaidAddonConfig.MINING_ALLOW_TOOL_BREAK.get() && stack.method_7936() - stack.method_7919() <= 1) {
            finish(world, maid, 0);
            return;
        }

        // 确保够得着 (距离平方 16，即 4 格)
        if (maid.method_5707(class_243.method_24953(pos)) > MAX_REACH_SQ) {
            // Walks toward the block's column centre at speed 0.6 and skips breaking this tick;
            // accumulated progress is kept.
            maid.method_5942().method_6337(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0.6);
            return;
        }

        // Stops navigation so the maid stays in place while breaking.
        maid.method_5942().method_6340();
        maid.method_5988().method_20248(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);

        // 摆手动画
        if (!maid.field_6252) {
            if (!swingToggle) { maid.method_6104(class_1268.field_5808); swingToggle = true; }
            else swingToggle = false;
        }

        float breakDelta = calculateBreakDelta(maid, world, world.method_8320(pos));

        // 核心区别：如果是挖矿脉，把每 tick 的挖掘进度除以 veinSize
        // 比如矿脉有 10 块，挖完整条矿脉的耗时相当于逐块挖 10 块
        breakProgress += breakDelta / (isVein ? Math.max(1, veinSize) : 1.0f);

        // Crack stage is progress times 10, so 0.45 shows stage 4. It is drawn under the maid's
        // entity id so reset can clear it with -1.
        world.method_8517(maid.method_5628(), pos, (int) (breakProgress * 10));

        // Progress returns to 0 before the block is handled, so the next block starts fresh.
        if (breakProgress >= 1.0f) {
            breakProgress = 0f;

            if (isVein) {
                // 挖完这一块矿石，直接把旁边联通的也清了，并重置目标强制重新寻路
                breakVein(world, maid, pos);
                reset(maid, world);
            } else {
                // 挖阻碍物，正常流程
                world.method_8651(pos, true, maid);
                // Breaking an obstruction costs one durability point; the callback runs only if
                // this damage breaks the stack.
                stack.method_7956(1, maid, e -> e.method_20235(class_1304.field_6173));
                if (currentObstruction != null) {
                    // Clears the crack drawn under the maid's id; with the obstruction null, the
                    // next tick's ray-cast finds the next blocker or a clear line.
                    world.method_8517(maid.method_5628(), currentObstruction, -1);
                    currentObstruction = null;
                }
            }
        }
    }

    // 连锁挖掉整条矿脉，按当前工具计算掉落
    private void breakVein(class_3218 world, EntityMaid maid, class_2338 startPos) {
        // Rescans from the finished ore, which is still in place, so the list reflects the world
        // now rather than the count stored in veinSize.
        List<class_2338> toBreak = scanVein(world, startPos);
        class_1799 tool = maid.method_6047();

        int unbreaking = class_1890.method_8225(class_1893.field_9119, tool);

        for (class_2338 pos : toBreak) {
            // 如果工具快坏了（且不允许击破），停止挖掘
            if (!MaidAddonConfig.MINING_ALLOW_TOOL_BREAK.get() && tool.method_7936() - tool.method_7919() <= 1) break;
            if (tool.method_7960()) break; // 工具真的坏了

            // 模拟方块被该工具挖掘时产生的掉落物
            class_2680 state = world.method_8320(pos);
            // Drops are computed from the state, the maid and the tool, so the tool's enchantments
            // apply; no block entity is passed.
            List<class_1799> drops = class_2248.method_9609(state, world, pos, null, maid, tool);

            for (class_1799 drop : drops) {
                class_1542 itemEntity = new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, drop);
                itemEntity.method_6988();
                world.method_8649(itemEntity);
            }

            // 拔方块
            world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
            // Plays the break sound from the block state's sound group.
            world.method_8396(null, pos, state.method_26231().method_10595(), class_3419.field_15245, 1.0f, 1.0f);

            // 耐久损耗检测
            if (world.field_9229.method_43048(unbreaking + 1) == 0) {
                tool.method_7956(1, maid, e -> e.method_20235(class_1304.field_6173));
            }
        }
    }

    // 计算挖掘速度 (已支持效率、急迫)
    private float calculateBreakDelta(EntityMaid maid, class_1937 world, class_2680 state) {
        float hardness = state.method_26214(world, maid.method_24515());
        // A hardness of -1 marks an unbreakable block, which gets no progress.
        if (hardness == -1.0f) return 0f;

        class_1799 stack = maid.method_6047();
        float speed = stack.method_7924(state);

        // Efficiency applies only when the tool speeds up this block at all. Level 3 adds 3*3+1 =
        // 10, so a base speed of 8 becomes 18.
        if (speed > 1.0f) {
            int efficiency = class_1890.method_8225(class_1893.field_9131, stack);
            if (efficiency > 0) speed += (efficiency * efficiency + 1);
        }

        if (maid.method_6059(class_1294.field_5917)) {
            int amp = maid.method_6112(class_1294.field_5917).method_5578();
            // Each amplifier level adds 20 percent; amplifier 1 multiplies speed by 1.4.
            speed *= 1.0f + (amp + 1) * 0.2f;
        }

        // Divides by hardness, then by 30 when the tool suits the block and by 100 when it does
        // not. Speed 18 on hardness 3 gives 18/3/30 = 0.2 per tick, so five ticks per block.
        return speed / hardness / (stack.method_7951(state) ? 30f : 100f);
    }

    /**
     * Casts from the maid's method_33571 position to the target's centre. It returns the first
     * block hit only if that block is not the target; a miss or a direct hit gives null.
     */
    private class_2338 findObstruction(class_3218 world, EntityMaid maid, class_2338 target) {
        class_3965 result = world.method_17742(new class_3959(
                maid.method_33571(),
                class_243.method_24953(target),
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                maid
        ));
        if (result.method_17783() == class_239.class_240.field_1332 && !result.method_17777().equals(target)) {
            return result.method_17777();
        }
        return null;
    }

    private boolean isUnbreakable(class_3218 world, class_2338 pos) {
        // A null position means a clear line and counts as breakable.
        return pos != null && world.method_8320(pos).method_26214(world, pos) == -1.0f;
    }

    /**
     * Clears both crack overlays first, because sending -1 under the maid's id needs the
     * positions. It then zeroes every per-target field and stops navigation.
     */
    private void reset(EntityMaid maid, class_3218 world) {
        if (targetOre != null) world.method_8517(maid.method_5628(), targetOre, -1);
        if (currentObstruction != null) world.method_8517(maid.method_5628(), currentObstruction, -1);
        targetOre = null;
        currentObstruction = null;
        breakProgress = 0f;
        swingToggle = false;
        veinSize = 1;
        lastTarget = null; // 清空记忆，这样下次 start 时一定会重算
        maid.method_5942().method_6340();
    }

    // --- 矿脉与扫描逻辑 ---

    // 完整 3x3x3 BFS 矿脉扫描
    private int countVein(class_3218 world, class_2338 startPos) {
        return scanVein(world, startPos).size(); // 复用扫描逻辑
    }

    // 获取矿脉中所有的坐标列表
    private List<class_2338> scanVein(class_3218 world, class_2338 startPos) {
        class_2680 startState = world.method_8320(startPos);
        Queue<class_2338> queue = new LinkedList<>();
        Set<class_2338> visited = new HashSet<>();
        List<class_2338> result = new ArrayList<>();

        queue.add(startPos);
        // Marking blocks when they are enqueued stops one block from being queued twice through
        // different neighbours.
        visited.add(startPos);

        int limit = MaidAddonConfig.MINING_MAX_VEIN_SIZE.get(); // 限制防止卡死

        // The size test runs before each add, so the result never exceeds limit even when more
        // blocks are queued.
        while (!queue.isEmpty() && result.size() < limit) {
            class_2338 current = queue.poll();
            result.add(current);

            // 3x3x3 full neighbors loop
            for (int x = -1; x <= 1; x++) {
                for (int y = -1; y <= 1; y++) {
                    for (int z = -1; z <= 1; z++) {
                        if (x == 0 && y == 0 && z == 0) continue;
                        class_2338 neighbor = current.method_10069(x, y, z);

                        if (!visited.contains(neighbor)) {
                            if (isSameOreType(world.method_8320(neighbor), startState)) {
                                visited.add(neighbor);
                                queue.add(neighbor);
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Gathers every isOre block in a cube of side 2*range+1 around the maid; range 8 gives 17^3 =
     * 4913 positions. It then filters by sight or x-ray and by tier, and returns the one with the
     * smallest squared distance.
     */
    private Optional<class_2338> findNearestOre(class_3218 world, EntityMaid maid, int range) {
        class_2338 center = maid.method_24515();
        List<class_2338> potentialOres = new ArrayList<>();

        for (class_2338 pos : class_2338.method_10097(center.method_10069(-range, -range, -range), center.method_10069(range, range, range))) {
            // The position is copied with method_10062 because the iterator from method_10097
            // reuses a mutable position.
            if (isOre(world.method_8320(pos))) potentialOres.add(pos.method_10062());
        }

        return potentialOres.stream()
                .filter(pos -> {
                    // X-ray mode skips the line-of-sight check, so ores behind stone can be
                    // chosen, but not behind an unbreakable block.
                    if (MaidAddonConfig.MINING_XRAY_MODE.get()) return !isUnbreakable(world, findObstruction(world, maid, pos));
                    class_3965 result = world.method_17742(new class_3959(maid.method_33571(), class_243.method_24953(pos),
                            class_3959.class_3960.field_17558, class_3959.class_242.field_1348, maid));
                    // Without x-ray, the ray must hit the ore itself; hitting another block or
                    // hitting nothing both fail.
                    return result.method_17783() == class_239.class_240.field_1332 && result.method_17777().equals(pos);
                })
                .filter(pos -> !MaidAddonConfig.MINING_CHECK_TOOL_TIER.get() || maid.method_6047().method_7951(world.method_8320(pos)))
                .min(Comparator.comparingDouble(pos -> pos.method_10262(center)));
    }

    // 供寻找目标用的全局判断 (支持 Tag 和 配置黑白名单)
    private boolean isOre(class_2680 state) {
        // The whitelist wins over the blacklist, which wins over tags. The three excluding tags
        // are tested before the eight ore tags, so a block carrying both kinds is not an ore.
        class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
        List<? extends String> wl = MaidAddonConfig.MINING_WHITELIST.get();
        if (wl.contains(id.toString())) return true;
        List<? extends String> bl = MaidAddonConfig.MINING_BLACKLIST.get();
        if (bl.contains(id.toString())) return false;
        if (state.method_26164(class_3481.field_25806) || state.method_26164(class_3481.field_29822) || state.method_26164(class_3481.field_15475)) return false;

        return state.method_26164(class_3481.field_29193) || state.method_26164(class_3481.field_28988) || state.method_26164(class_3481.field_29195) ||
                state.method_26164(class_3481.field_23062) || state.method_26164(class_3481.field_28990) || state.method_26164(class_3481.field_29194) ||
                state.method_26164(class_3481.field_28991) || state.method_26164(class_3481.field_28989);
    }

    // 判断两个方块是否属于“同一种”矿石逻辑 (防止粘连其他模组矿石)
    private boolean isSameOreType(class_2680 state1, class_2680 state2) {
        // 检查 Tags
        if (state1.method_26164(class_3481.field_29193) && state2.method_26164(class_3481.field_29193)) return true;
        // Two states match if they share any one of the eight tags tested, even when they are
        // different blocks; otherwise only the identical block matches.
        if (state1.method_26164(class_3481.field_28988) && state2.method_26164(class_3481.field_28988)) return true;
        if (state1.method_26164(class_3481.field_29195) && state2.method_26164(class_3481.field_29195)) return true;
        if (state1.method_26164(class_3481.field_23062) && state2.method_26164(class_3481.field_23062)) return true;
        if (state1.method_26164(class_3481.field_28990) && state2.method_26164(class_3481.field_28990)) return true;
        if (state1.method_26164(class_3481.field_29194) && state2.method_26164(class_3481.field_29194)) return true;
        if (state1.method_26164(class_3481.field_28991) && state2.method_26164(class_3481.field_28991)) return true;
        if (state1.method_26164(class_3481.field_28989) && state2.method_26164(class_3481.field_28989)) return true;

        // 兜底：Block 实例必须完全一致
        return state1.method_26204() == state2.method_26204();
    }
}

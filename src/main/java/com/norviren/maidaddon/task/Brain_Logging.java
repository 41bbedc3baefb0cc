/*
 * Makes a maid holding an axe-type tool fell whole trees. The start check scans for a log resting
 * on a tagged block or on another log, gathers up to 50 connected logs and targets the lowest one.
 * The tick then walks to that base (MOVING) and builds up break progress (CHOPPING) until every
 * gathered log is broken at once, after which a sapling may be replanted at the base.
 * currentState, treeBasePos, breakProgress and keepRunningTicks are shared by the start check, the
 * tick and reset. reset returns them to SCANNING after felling, when the base log disappears, or
 * when the 3600-tick timeout ends the task.
 */
package com.norviren.maidaddon.task;

import com.norviren.maidaddon.config.MaidAddonConfig;
import com.github.tartaricacid.touhoulittlemaid.config.subconfig.MaidConfig;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1743;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_4097;
import net.minecraft.class_7923;

public class Brain_Logging extends class_4097<class_1309> {

    /**
     * SCANNING is handled only in the start check; the tick has branches for MOVING and CHOPPING
     * only.
     */
    private enum State { SCANNING, MOVING, CHOPPING }

    private State currentState = State.SCANNING;
    private class_2338 treeBasePos = null;
    /**
     * Post-decremented on each start check while SCANNING, so after a scan sets it to 20, the next
     * scan happens on the 21st call.
     */
    private int scanCooldown = 0;
    /**
     * Fraction of the whole tree felled; every gathered log breaks once this reaches 1.0.
     */
    private float breakProgress = 0.0f;
    /**
     * Ticks since the run began; reset zeroes it.
     */
    private int keepRunningTicks = 0;

    private static final int VERTICAL_RADIUS = 6;
    /**
     * Compared with the squared distance to the base, so the reach is 3 blocks.
     */
    private static final double MAX_REACH_SQ = 9.0;
    private static final int TASK_TIMEOUT = 3600;

    public Brain_Logging() {
        super(Map.of());
    }

    @Override
    protected boolean method_18919(class_3218 worldIn, class_1309 entity) {
        if (!(entity instanceof EntityMaid maid)) return false;

        class_1799 stack = maid.method_6047();
        if (maid.method_24345() || !(stack.method_7909() instanceof class_1743)) return false;
        // Refuses to start when the tool has at most 1 durability left, unless tool breaking is
        // allowed.
        if (!MaidAddonConfig.LOGGING_ALLOW_TOOL_BREAK.get() && stack.method_7936() - stack.method_7919() <= 1) return false;

        // While a tree is already targeted, no scan runs and the start check simply reports the
        // existing target.
        if (currentState == State.SCANNING) {
            if (scanCooldown-- <= 0) {
                findNearestTree(worldIn, maid, MaidConfig.MAID_WORK_RANGE.get()).ifPresent(pos -> {
                    // The flood fill also reaches logs below the found position, so the chosen
                    // base can be lower than the matched log.
                    List<class_2338> treeLogs = findConnectedLogs(worldIn, pos);
                    if (!treeLogs.isEmpty()) {
                        treeBasePos = findLowestLog(treeLogs);
                        currentState = State.MOVING;
                        breakProgress = 0.0f;
                        keepRunningTicks = 0;
                    }
                });
                scanCooldown = 20;
            }
        }
        return treeBasePos != null;
    }

    @Override
    protected void method_18920(class_3218 worldIn, class_1309 entity, long gameTime) {}

    @Override
    protected void method_18924(class_3218 worldIn, class_1309 entity, long gameTime) {
        if (!(entity instanceof EntityMaid maid)) return;
        keepRunningTicks++;

        switch (currentState) {
            case MOVING -> {
                // If the base log is gone, for example broken by something else, the task resets
                // without replanting.
                if (treeBasePos == null || !isLog(worldIn.method_8320(treeBasePos))) finish(worldIn, entity);
                else if (maid.method_5707(class_243.method_24953(treeBasePos)) <= MAX_REACH_SQ) {
                    maid.method_5942().method_6340();
                    currentState = State.CHOPPING;
                } else {
                    maid.method_5942().method_6337(treeBasePos.method_10263() + 0.5, treeBasePos.method_10264(), treeBasePos.method_10260() + 0.5, 0.6);
                }
            }
            case CHOPPING -> {
                if (treeBasePos == null || !isLog(worldIn.method_8320(treeBasePos))) finish(worldIn, entity);
                else {
                    maid.method_5942().method_6340();
                    // CHOPPING does not recheck reach; the maid keeps working from wherever it
                    // stopped.
                    processBreaking(worldIn, maid, treeBasePos);
                }
            }
        }
    }

    @Override
    protected boolean method_18927(class_3218 worldIn, class_1309 entity, long gameTime) {
        return treeBasePos != null && keepRunningTicks < TASK_TIMEOUT;
    }

    @Override
    protected void method_18926(class_3218 worldIn, class_1309 entity, long gameTime) {
        // A tree not felled in time is given up, so the next start scans again.
        if (keepRunningTicks >= TASK_TIMEOUT) finish(worldIn, entity);
    }

    protected void finish(class_3218 worldIn, class_1309 entity) {
        if (!(entity instanceof EntityMaid maid)) return;
        reset(maid, worldIn, false);
    }

    private void processBreaking(class_3218 worldIn, EntityMaid maid, class_2338 currentTarget) {
        maid.method_5988().method_20248(currentTarget.method_10263() + 0.5, currentTarget.method_10264() + 0.5, currentTarget.method_10260() + 0.5);
        maid.method_6104(class_1268.field_5808);
        
        float progressPerTick = this.calculateBreakDelta(maid, worldIn, worldIn.method_8320(currentTarget));
        // The tree is flood-filled again every tick, so the divisor follows the current number of
        // connected logs.
        List<class_2338> treeLogs = findConnectedLogs(worldIn, currentTarget);
        
        // Bigger trees take proportionally longer to fell
        breakProgress += progressPerTick / Math.max(1, treeLogs.size());
        // Crack stage is progress times 10; for example, 0.45 shows stage 4.
        worldIn.method_8517(maid.method_5628(), currentTarget, (int) (breakProgress * 10.0f));

        if (breakProgress >= 1.0f) {
            class_1799 axe = maid.method_6047();
            int unbreakingLevel = class_1890.method_8225(class_1893.field_9119, axe);

            for (class_2338 logPos : treeLogs) {
                // Durability is rechecked before each log, so felling can stop part way and leave
                // the remaining logs standing.
                if (!MaidAddonConfig.LOGGING_ALLOW_TOOL_BREAK.get() && axe.method_7936() - axe.method_7919() <= 1) break;
                
                worldIn.method_8651(logPos, true, maid);
                // Each log costs 1 durability with chance 1/(level+1); at level 2 that is 1 in 3.
                if (worldIn.field_9229.method_43048(unbreakingLevel + 1) == 0) {
                    axe.method_7956(1, maid, e -> e.method_20235(class_1304.field_6173));
                }
                if (axe.method_7960()) break;
            }
            reset(maid, worldIn, true);
        }
    }

    /**
     * Progress per tick is tool speed divided by hardness and by 30; a hardness of -1 yields 0.
     * When speed is above 1, Efficiency adds level²+1. Example: speed 6 with level 2 gives 11, and
     * with hardness 2 the delta is 11/2/30 ≈ 0.18.
     */
    private float calculateBreakDelta(EntityMaid maid, class_1937 worldIn, class_2680 state) {
        float hardness = state.method_26214(worldIn, maid.method_24515());
        if (hardness == -1.0f) return 0.0f;
        class_1799 stack = maid.method_6047();
        float speed = stack.method_7924(state);
        if (speed > 1.0f) {
            int efficiency = class_1890.method_8225(class_1893.field_9131, stack);
            if (efficiency > 0) speed += (efficiency * efficiency + 1);
        }
        return speed / hardness / 30.0f;
    }

    /**
     * Uses the first inventory block item whose block carries the checked tag and can stand at the
     * base, and only when the base is air. It needs treeBasePos, so reset calls it before clearing
     * that field.
     */
    private void tryPlaceSapling(class_3218 worldIn, EntityMaid maid) {
        if (!MaidAddonConfig.LOGGING_AUTO_REPLANT.get() || treeBasePos == null) return;
        for (int i = 0; i < maid.getMaidInv().getSlots(); i++) {
            class_1799 stack = maid.getMaidInv().getStackInSlot(i);
            if (stack.method_7909() instanceof class_1747 item) {
                class_2680 saplingState = item.method_7711().method_9564();
                if (saplingState.method_26164(class_3481.field_15462) && worldIn.method_8320(treeBasePos).method_26215() && saplingState.method_26184(worldIn, treeBasePos)) {
                    worldIn.method_8501(treeBasePos, saplingState);
                    stack.method_7934(1);
                    maid.method_6104(class_1268.field_5808);
                    return;
                }
            }
        }
    }

    /**
     * A whitelisted block counts as a log even without the log tag and even if it is blacklisted.
     */
    private boolean isLog(class_2680 state) {
        class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
        return MaidAddonConfig.LOGGING_WHITELIST.get().contains(id.toString()) || 
               (state.method_26164(class_3481.field_15475) && !MaidAddonConfig.LOGGING_BLACKLIST.get().contains(id.toString()));
    }

    private boolean isValidLog(class_3218 world, class_2338 pos, class_2680 state) {
        if (!isLog(state)) return false;
        // Unless placed logs may be chopped, only accept logs with leaves above them
        if (!MaidAddonConfig.LOGGING_CHOP_PLACED.get()) {
            // Whitelisted blocks skip the leaves requirement.
            return MaidAddonConfig.LOGGING_WHITELIST.get().contains(class_7923.field_41175.method_10221(state.method_26204()).toString()) || hasConnectedLeaves(world, pos);
        }
        return true;
    }

    /**
     * Checks a 5×5 column from the log's level up to 6 blocks above, 175 positions in all.
     */
    private boolean hasConnectedLeaves(class_3218 world, class_2338 logPos) {
        for (int y = 0; y <= VERTICAL_RADIUS; y++) {
            for (int x = -2; x <= 2; x++) {
                for (int z = -2; z <= 2; z++) {
                    if (world.method_8320(logPos.method_10069(x, y, z)).method_26164(class_3481.field_15503)) return true;
                }
            }
        }
        return false;
    }

    /**
     * Breadth-first flood fill over all six neighbours, stopping at 50 logs, so larger trees are
     * only partly gathered. Positions already collected are skipped via contains.
     */
    private List<class_2338> findConnectedLogs(class_3218 worldIn, class_2338 startPos) {
        List<class_2338> logs = new ArrayList<>();
        List<class_2338> checkList = new ArrayList<>();
        checkList.add(startPos);
        while (!checkList.isEmpty() && logs.size() < 50) {
            class_2338 current = checkList.remove(0);
            if (!logs.contains(current) && isLog(worldIn.method_8320(current))) {
                logs.add(current);
                for (class_2350 dir : class_2350.values()) {
                    checkList.add(current.method_10093(dir));
                }
            }
        }
        return logs;
    }

    private class_2338 findLowestLog(List<class_2338> logs) {
        // Returns the first log with the lowest Y, or null for an empty list.
        return logs.stream().min(Comparator.comparingInt(class_2382::method_10264)).orElse(null);
    }

    private Optional<class_2338> findNearestTree(class_3218 worldIn, EntityMaid maid, int range) {
        // Searches around the maid with the given horizontal range and a vertical radius of 6. A
        // match must be a valid log whose block below is a log or carries the tag.
        class_2338 maidPos = maid.method_24515();
        return class_2338.method_25997(maidPos, range, VERTICAL_RADIUS, pos -> 
            isValidLog(worldIn, pos, worldIn.method_8320(pos)) && (worldIn.method_8320(pos.method_10074()).method_26164(class_3481.field_29822) || isLog(worldIn.method_8320(pos.method_10074())))
        );
    }

    private void reset(EntityMaid maid, class_3218 worldIn, boolean replant) {
        if (replant) tryPlaceSapling(worldIn, maid);
        // A stage of -1 removes the crack overlay shown on the base.
        if (treeBasePos != null) worldIn.method_8517(maid.method_5628(), treeBasePos, -1);
        this.treeBasePos = null;
        this.breakProgress = 0.0f;
        this.keepRunningTicks = 0;
        this.currentState = State.SCANNING;
        maid.method_5942().method_6340();
    }
}

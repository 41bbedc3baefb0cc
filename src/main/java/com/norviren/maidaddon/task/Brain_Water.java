/*
 * Runs a maid behaviour that, when the owner or the maid is falling or method_5809 reports true,
 * places a field_10382 block where that entity is about to be and later removes it. method_18919
 * lets a run start only for a maid holding a field_8705 or field_8550 stack while getTarget finds
 * someone. method_18920 resets the per-run fields and makes a first placement attempt.
 * method_18924 then repeats checkAndPlace until waterPlaced is set, after which it counts
 * cleanupTimer down and restores the block. The four instance fields carry state between these
 * calls, and isFinished is what makes method_18927 end the run.
 */
package com.norviren.maidaddon.task;

import com.norviren.maidaddon.config.MaidAddonConfig;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_4097;
import net.minecraft.class_4140;

public class Brain_Water extends class_4097<class_1309> {
    /**
     * Calls left before the placed block is taken back; it is refilled from WATER_RETRIEVE_DELAY,
     * or 20 if reading that throws, and is only counted down while getTarget finds no one.
     */
    private int cleanupTimer = 0;
    private boolean waterPlaced = false;
    private boolean isFinished = false;
    /**
     * Position holding field_10382 from this run; null until checkAndPlace records one, and
     * cleanup only ever clears this one position.
     */
    private class_2338 placementPos = null;

    public Brain_Water() {
        // No time limit: the run ends once the water is taken back, or when nothing needs saving.
        super(Map.of(), Integer.MAX_VALUE);
    }

    @Override
    protected boolean method_18919(class_3218 world, class_1309 entity) {
        if (entity instanceof EntityMaid maid) {
            boolean hasWater = maid.method_6047().method_31574(class_1802.field_8705);
            boolean hasEmpty = maid.method_6047().method_31574(class_1802.field_8550);

            // Needs a bucket (full or empty) and someone to save
            if (!hasWater && !hasEmpty) {
                return false;
            }
            return getTarget(maid) != null;
        }
        return false;
    }


    @Override
    protected void method_18920(class_3218 world, class_1309 entity, long time) {
        // Resetting here keeps values left by an earlier run on this instance from skipping
        // placement or ending the run at once.
        this.cleanupTimer = 0;
        this.waterPlaced = false;
        this.isFinished = false;
        this.placementPos = null;

        if (entity instanceof EntityMaid maid) {
            maid.method_5942().method_6340();

            // A field_8550 stack in hand is replaced by a field_8705 stack before the first
            // attempt, so both start conditions of method_18919 lead to the same held stack.
            if (maid.method_6047().method_31574(class_1802.field_8550)) {
                maid.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8705));
            }

            this.checkAndPlace(world, maid);
        }
    }


    @Override
    protected void method_18924(class_3218 world, class_1309 entity, long time) {
        if (!(entity instanceof EntityMaid maid)) return;

        maid.method_18868().method_18875(class_4140.field_18451);
        maid.method_18868().method_18875(class_4140.field_18452);
        maid.method_18868().method_18875(class_4140.field_18453);

        // Until a block is placed, placement is retried on each call; if getTarget then finds no
        // one, the run ends with nothing to clean up.
        if (!waterPlaced) {
            this.checkAndPlace(world, maid);
            if (this.getTarget(maid) == null) {
                this.isFinished = true;
            }
        } else {
            // Cleanup logic
            class_1309 target = this.getTarget(maid);

            // While someone still needs saving the countdown is refilled, so with a delay of 40 it
            // counts down over the next 40 calls and the block is removed on the 41st call after
            // getTarget first returns null.
            if (target != null) {
                try {
                    this.cleanupTimer = MaidAddonConfig.WATER_RETRIEVE_DELAY.get();
                } catch (Exception e) {
                    this.cleanupTimer = 20;
                }
            } else if (this.cleanupTimer > 0) {
                this.cleanupTimer--;
            } else {
                // Only a block that still matches field_10382 is set to field_10124, so a block
                // changed since placement is left alone; the hand is set to a field_8705 stack and
                // the run is marked finished either way.
                if (this.placementPos != null) {
                    class_2680 state = world.method_8320(this.placementPos);
                    if (state.method_27852(class_2246.field_10382)) {
                        world.method_8501(this.placementPos, class_2246.field_10124.method_9564());
                    }
                }
                maid.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8705));
                this.isFinished = true;
            }
        }
    }

    /**
     * Picks who to save in a fixed order: owner falling, owner with method_5809 true, maid
     * falling, maid with method_5809 true, otherwise null. Falling means field_6017 above
     * WATER_MIN_FALL_DISTANCE or a field_1351 velocity component below -0.6, so with a minimum of
     * 3.0 an owner at field_6017 2.0 moving at -0.8 still counts.
     */
    private class_1309 getTarget(EntityMaid maid) {
        double minFall = MaidAddonConfig.WATER_MIN_FALL_DISTANCE.get();
        class_1309 owner = maid.method_35057();
        if (owner != null && (owner.field_6017 > minFall || owner.method_18798().field_1351 < -0.6)) return owner;
        if (owner != null && owner.method_5809()) return owner;
        if (maid.field_6017 > minFall || maid.method_18798().field_1351 < -0.6) return maid;
        if (maid.method_5809()) return maid;
        return null;
    }

    /**
     * Works out which block to fill for the current target, walks toward it when out of range and
     * places field_10382 once close; on success it sets waterPlaced and placementPos, otherwise it
     * leaves them as they are so the next call tries again.
     */
    private void checkAndPlace(class_3218 world, EntityMaid maid) {
        class_1309 target = this.getTarget(maid);
        if (target == null) return;

        double minFall = MaidAddonConfig.WATER_MIN_FALL_DISTANCE.get();
        // Same falling test as getTarget, worked out again because getTarget does not report which
        // rule matched.
        boolean isFalling = target.field_6017 > minFall || target.method_18798().field_1351 < -0.6;

        // Past 100.0 by method_5858 the maid is sent toward the target at 2.3; a falling target
        // ends this call here, while a non-falling one still goes on to the position checks below.
        if (maid.method_5858(target) > 100.0) {
            maid.method_5942().method_6335(target, 2.3);
            if (isFalling) return;
        }

        class_2338 targetPos;

        if (isFalling) {
            // Ray-cast along the predicted fall path to find the landing block
            class_243 start = target.method_5829().method_1005();
            class_243 velocity = target.method_18798();
            // The velocity is scaled by 6 to look ahead; a field_1351 of -1.2 gives -7.2, which is
            // above -10 and so gets another -10 added, for -17.2 in all.
            double projectionTicks = 6.0;
            class_243 predictionVec = velocity.method_1021(projectionTicks);

            // A near-still target, with method_1027 under 0.1, is given a straight -10 in
            // field_1351 so the ray still has length.
            if (predictionVec.method_1027() < 0.1) {
                predictionVec = new class_243(0, -10, 0);
            } else {
                if (predictionVec.field_1351 > -10) {
                    predictionVec = predictionVec.method_1031(0, -10, 0);
                }
            }
            class_243 end = start.method_1019(predictionVec);

            class_3965 result = world.method_17742(new class_3959(start, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, target));

            // No hit along the path means no landing point yet, so nothing is placed on this call.
            if (result.method_17783() == class_239.class_240.field_1333) return;

            double distToGround = start.method_1022(result.method_17784());
            double currentSpeed = Math.abs(velocity.field_1351);
            double safety = MaidAddonConfig.WATER_LOOKAHEAD.get();

            // Placement waits until the hit point is within the current vertical speed plus
            // WATER_LOOKAHEAD; at a speed of 1.2 and a lookahead of 3.0 it fires once the hit is
            // at most 4.2 away, using method_10084 of the hit block.
            if (distToGround <= currentSpeed + safety) {
                targetPos = result.method_17777().method_10084();
            } else {
                return;
            }

        } else {
            class_243 vel = target.method_18798();
            // A moving target, with method_37268 above 0.02, is led by 1.5 times its velocity in
            // field_1352 and field_1350 while keeping the floor of method_23318; a position of
            // 10.4 moving at 0.4 gives floor(11.0) = 11.
            if (vel.method_37268() > 0.02) {
                class_243 futurePos = target.method_19538().method_1019(vel.method_1021(1.5));
                targetPos = new class_2338((int) Math.floor(futurePos.field_1352), (int) Math.floor(target.method_23318()), (int) Math.floor(futurePos.field_1350));
            } else {
                targetPos = target.method_24515();
            }
        }

        // If the chosen block is past 100.0 by method_5649, the maid walks there instead and
        // placement waits for a later call.
        if (maid.method_5649(targetPos.method_10263(), targetPos.method_10264(), targetPos.method_10260()) > 100.0) {
            maid.method_5942().method_6337(targetPos.method_10263(), targetPos.method_10264(), targetPos.method_10260(), 2.3);
            return;
        }

        class_2680 state = world.method_8320(targetPos);

        // A block that already matches field_10382 counts as placed without changing the hand or
        // refilling cleanupTimer, and it becomes the spot that cleanup later clears.
        if (state.method_27852(class_2246.field_10382)) {
            this.waterPlaced = true;
            this.placementPos = targetPos;
            return;
        }

        // Only a position that passes method_45474 or has an empty method_26220 shape is filled;
        // any other position leaves waterPlaced false so the next call tries again.
        if (state.method_45474() || state.method_26220(world, targetPos).method_1110()) {
            maid.method_5942().method_6340();

            // A non-empty state is first broken with method_22352, and field_10382 is then set in
            // its place.
            if (!state.method_26215()) {
                world.method_22352(targetPos, true);
            }

            world.method_8501(targetPos, class_2246.field_10382.method_9564());
            maid.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8705));

            this.waterPlaced = true;
            this.placementPos = targetPos;

            try {
                this.cleanupTimer = MaidAddonConfig.WATER_RETRIEVE_DELAY.get();
            } catch (Exception e) {
                this.cleanupTimer = 20;
            }
        }
    }

    @Override
    protected boolean method_18927(class_3218 world, class_1309 entity, long time) {
        // The run stops once isFinished is set; before that it goes on while a block is placed,
        // even if the held-stack check of method_18919 no longer passes.
        if (this.isFinished) return false;
        return this.waterPlaced || this.method_18919(world, entity);
    }

    @Override
    protected void method_18926(class_3218 world, class_1309 entity, long time) {
        if (entity instanceof EntityMaid maid) {
            // Navigation is stopped when the run ends so that a walk started by checkAndPlace does
            // not carry on.
            maid.method_5942().method_6340();
        }
    }
}

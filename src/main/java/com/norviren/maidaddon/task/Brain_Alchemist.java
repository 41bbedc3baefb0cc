/*
 * A brain task for maids that throws potions: the start check walks a prioritized target list
 * (owner within range, optionally the maid herself, optionally nearby hostile mobs) and caches the
 * first target for which a matching potion is held. The keep-running check only needs that cached
 * target alive, and each tick then retreats from close enemies, aims for a configured number of
 * ticks, moves the potion into the main hand, throws it and sets a cooldown. The cooldown is
 * counted down only inside the start check, so it elapses only while the task is idle. The potion
 * sets are static and shared by every instance.
 */
package com.norviren.maidaddon.task;

import cn.sh1rocu.touhoulittlemaid.util.itemhandler.ItemStackHandler;

import com.norviren.maidaddon.config.MaidAddonConfig;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1310;
import net.minecraft.class_1588;
import net.minecraft.class_1686;
import net.minecraft.class_1799;
import net.minecraft.class_1803;
import net.minecraft.class_1828;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3486;
import net.minecraft.class_4097;

/**
 * 调酒师任务 - 针对友军抛洒正面药水，针对敌对敌人远程抛洒负面药水。
 */
public class Brain_Alchemist extends class_4097<class_1309> {

    /**
     * Decremented once per start check; set to 20 after a fruitless search and to the configured
     * cooldown after a throw.
     */
    private int cooldownTimer = 0;
    /**
     * With a delay of 10, ticks 1 to 10 only aim and tick 11 throws.
     */
    private int aimTicks = 0;
    /**
     * Target and result are set together in the start check and cleared together after a throw or
     * in finish; the keep-running check ends the task when either is null.
     */
    private class_1309 cachedTarget = null;
    private FindResult cachedResult = null;

    /**
     * Squared distance, 15 × 15, so comparisons skip a square root.
     */
    private static final double THROW_RANGE_SQ = 225.0; // 15格内的主人才作为目标
    /**
     * A light level below this at the target's block makes night vision a candidate.
     */
    private static final int DARKNESS_THRESHOLD = 7;
    /**
     * 3 × 3; inside this the maid moves away instead of throwing.
     */
    private static final double MIN_THROW_DIST_SQ = 9.0; // 与敌人不足3格时先后撤

    public Brain_Alchemist() {
        super(ImmutableMap.of());
    }

    /**
     * A stack qualifies for a set only when its exact potion type is a member.
     */
    private static final Set<class_1842> FIRE_POTIONS = new HashSet<>();
    private static final Set<class_1842> HEAL_POTIONS = new HashSet<>();
    /**
     * Healing alone, without regeneration: the only ones that hurt the undead.
     */
    private static final Set<class_1842> INSTANT_HEAL_POTIONS = Set.of(class_1847.field_8963, class_1847.field_8980);
    private static final Set<class_1842> NIGHT_VISION_POTIONS = new HashSet<>();
    private static final Set<class_1842> SWIFTNESS_POTIONS = new HashSet<>();
    private static final Set<class_1842> LEAPING_POTIONS = new HashSet<>();
    private static final Set<class_1842> SLOW_FALLING_POTIONS = new HashSet<>();
    private static final Set<class_1842> WATER_BREATHING_POTIONS = new HashSet<>();
    private static final Set<class_1842> STRENGTH_POTIONS = new HashSet<>();
    private static final Set<class_1842> TURTLE_MASTER_POTIONS = new HashSet<>();
    private static final Set<class_1842> INVISIBILITY_POTIONS = new HashSet<>();
    private static final Set<class_1842> LUCK_POTIONS = new HashSet<>();

    private static final Set<class_1842> HARM_POTIONS = new HashSet<>();
    private static final Set<class_1842> POISON_POTIONS = new HashSet<>();
    private static final Set<class_1842> WEAKNESS_POTIONS = new HashSet<>();
    private static final Set<class_1842> SLOWNESS_POTIONS = new HashSet<>();
    private static final Set<class_1842> WITHER_POTIONS = new HashSet<>();

    static {
        FIRE_POTIONS.add(class_1847.field_8987);
        FIRE_POTIONS.add(class_1847.field_8969);

        HEAL_POTIONS.add(class_1847.field_8963);
        HEAL_POTIONS.add(class_1847.field_8980);
        HEAL_POTIONS.add(class_1847.field_8986);
        HEAL_POTIONS.add(class_1847.field_8992);
        HEAL_POTIONS.add(class_1847.field_9003);
        
        SLOW_FALLING_POTIONS.add(class_1847.field_8974);
        SLOW_FALLING_POTIONS.add(class_1847.field_8964);

        WATER_BREATHING_POTIONS.add(class_1847.field_8994);
        WATER_BREATHING_POTIONS.add(class_1847.field_9001);

        STRENGTH_POTIONS.add(class_1847.field_8978);
        STRENGTH_POTIONS.add(class_1847.field_8965);
        STRENGTH_POTIONS.add(class_1847.field_8993);

        TURTLE_MASTER_POTIONS.add(class_1847.field_8990);
        TURTLE_MASTER_POTIONS.add(class_1847.field_8988);
        TURTLE_MASTER_POTIONS.add(class_1847.field_8977);

        NIGHT_VISION_POTIONS.add(class_1847.field_8968);
        NIGHT_VISION_POTIONS.add(class_1847.field_8981);

        SWIFTNESS_POTIONS.add(class_1847.field_9005);
        SWIFTNESS_POTIONS.add(class_1847.field_8983);
        SWIFTNESS_POTIONS.add(class_1847.field_8966);

        LEAPING_POTIONS.add(class_1847.field_8979);
        LEAPING_POTIONS.add(class_1847.field_8971);
        LEAPING_POTIONS.add(class_1847.field_8998);

        INVISIBILITY_POTIONS.add(class_1847.field_8997);
        INVISIBILITY_POTIONS.add(class_1847.field_9000);
        
        LUCK_POTIONS.add(class_1847.field_8995);

        HARM_POTIONS.add(class_1847.field_9004);
        HARM_POTIONS.add(class_1847.field_8973);

        POISON_POTIONS.add(class_1847.field_8982);
        POISON_POTIONS.add(class_1847.field_9002);
        POISON_POTIONS.add(class_1847.field_8972);

        WEAKNESS_POTIONS.add(class_1847.field_8975);
        WEAKNESS_POTIONS.add(class_1847.field_8970);

        SLOWNESS_POTIONS.add(class_1847.field_8996);
        SLOWNESS_POTIONS.add(class_1847.field_8989);
        SLOWNESS_POTIONS.add(class_1847.field_8976);
    }

    /**
     * Read on every call, so the value always follows the current config.
     */
    private float getHealThreshold() {
        return MaidAddonConfig.ALCHEMIST_HEAL_THRESHOLD.get().floatValue();
    }

    /**
     * Order matters: the start check takes the first target with a usable potion, so the owner
     * beats the maid, who beats enemies. Enemies come from a box grown 10 blocks around the maid's
     * bounding box, keeping living ones for which method_5722 against the maid is false.
     */
    private List<class_1309> getTargets(EntityMaid maid, class_3218 world) {
        List<class_1309> targets = new ArrayList<>();
        
        // 1. 优先主人
        class_1309 owner = maid.method_35057();
        if (owner != null && owner.method_5805() && maid.method_5858(owner) <= THROW_RANGE_SQ) {
            targets.add(owner);
        }

        // 2. 女仆自己
        if (MaidAddonConfig.ALCHEMIST_POTIONS_SELF.get()) {
            targets.add(maid);
        }

        // 3. 周围敌对单位
        if (MaidAddonConfig.ALCHEMIST_THROW_NEGATIVE.get()) {
            List<class_1588> enemies = world.method_8390(class_1588.class,
                    maid.method_5829().method_1014(10.0),
                    e -> e.method_5805() && !e.method_5722(maid));
            targets.addAll(enemies);
        }

        return targets;
    }

    @Override
    protected boolean method_18919(class_3218 world, class_1309 entity) {
        // Non-maid entities never start the task, and the cooldown is not touched for them.
        if (!(entity instanceof EntityMaid maid)) return false;
        if (maid.method_24345()) return false;
        if (cooldownTimer > 0) {
            cooldownTimer--;
            return false;
        }

        List<class_1309> targets = getTargets(maid, world);
        // An empty list returns without setting the cooldown, so the search runs again at the next
        // check.
        if (targets.isEmpty()) return false;

        for (class_1309 target : targets) {
            FindResult res = determinePotionForTarget(world, maid, target);
            // findPotion never returns null, but the determine methods can, so both checks are
            // needed.
            if (res != null && res.found) {
                this.cachedTarget = target;
                this.cachedResult = res;
                this.aimTicks = 0;
                return true;
            }
        }

        // No target had a usable potion: skip the next 20 start checks.
        cooldownTimer = 20;
        return false;
    }

    @Override
    protected boolean method_18927(class_3218 world, class_1309 entity, long time) {
        // Distance is not rechecked here; a target that moves away keeps the task running until
        // the throw.
        return cachedTarget != null && cachedTarget.method_5805() && cachedResult != null;
    }

    @Override
    protected void method_18920(class_3218 world, class_1309 entity, long time) {
    }

    @Override
    protected void method_18924(class_3218 world, class_1309 entity, long time) {
        if (!(entity instanceof EntityMaid maid)) return;
        if (cachedTarget == null || cachedResult == null) return;

        // 对敌人：主人离得太近则放弃，自己离得太近则后撤
        if (cachedTarget instanceof class_1588) {
            class_1309 owner = maid.method_35057();
            double friendlyFireRange = MaidAddonConfig.ALCHEMIST_FRIENDLY_FIRE_RANGE.get();
            // The configured range is squared to match the squared distance, e.g. 4 becomes 16.
            if (owner != null && (owner.method_5858(cachedTarget) < friendlyFireRange * friendlyFireRange)) {
                // 防止误伤主人
                finish(world, maid, time);
                return;
            }

            if (maid.method_5858(cachedTarget) < MIN_THROW_DIST_SQ) {
                // Unit vector from the target to the maid, scaled to 3, gives a point 3 blocks
                // further away at the maid's current height, walked to at speed 1.2.
                class_243 awayVec = maid.method_19538().method_1020(cachedTarget.method_19538()).method_1029().method_1021(3.0);
                maid.method_5942().method_6337(maid.method_23317() + awayVec.field_1352, maid.method_23318(), maid.method_23321() + awayVec.field_1350, 1.2);
                // Returning here skips aiming, so aimTicks does not advance while retreating.
                return;
            }
        }

        maid.method_5988().method_6226(cachedTarget, 30.0F, 30.0F);

        int delayConfig = MaidAddonConfig.ALCHEMIST_THROW_DELAY.get();
        if (aimTicks < delayConfig) {
            aimTicks++;
            // 等待配置的瞄准时间
            return;
        }

        // 确保药水位于主手
        if (!cachedResult.isMainHand) {
            swapToMainHand(maid, cachedResult);
        }

        // Read after the swap so the stack just moved in is the one thrown.
        class_1799 handStack = maid.method_6047();
        if (!handStack.method_7960()) {
            // 投手动画和投掷
            performThrow(world, maid, cachedTarget, handStack);
            // One item is consumed per throw unless infinite potions are enabled.
            if (!MaidAddonConfig.ALCHEMIST_INFINITE_POTIONS.get()) {
                handStack.method_7934(1);
            }
        }

        // Clearing the cache ends the task at the next keep-running check, and the cooldown then
        // blocks restarts.
        cooldownTimer = MaidAddonConfig.ALCHEMIST_THROW_COOLDOWN.get();
        cachedTarget = null;
        cachedResult = null;
        aimTicks = 0;
    }

    /**
     * Drops the cached choice so the next start check searches afresh.
     */
    protected void finish(class_3218 world, class_1309 entity, long time) {
        cachedTarget = null;
        cachedResult = null;
        aimTicks = 0;
    }

    /**
     * Off-hand results swap the two hands; backpack results put the old main-hand stack into the
     * emptied slot.
     */
    private void swapToMainHand(EntityMaid maid, FindResult result) {
        class_1799 currentMain = maid.method_6047();
        class_1799 potionItem = result.stack;
        if (result.isOffHand) {
            maid.method_5673(class_1304.field_6173, potionItem);
            maid.method_5673(class_1304.field_6171, currentMain);
        } else if (result.slot != -1) {
            maid.method_5673(class_1304.field_6173, potionItem);
            maid.getMaidInv().setStackInSlot(result.slot, currentMain);
        }
    }

    /**
     * 根据目标是否为敌对生物选择药水
     */
    private FindResult determinePotionForTarget(class_3218 world, EntityMaid maid, class_1309 target) {
        // Hostile mobs get harmful choices, every other target gets helpful ones.
        boolean isEnemy = target instanceof class_1588;
        if (isEnemy) {
            return determineEnemyPotions(maid, target);
        } else {
            return determineFriendlyPotions(world, maid, target);
        }
    }

    /**
     * Checks run in priority order and return on the first set the maid holds; returns null when
     * positive throws are disabled or nothing applies.
     */
    private FindResult determineFriendlyPotions(class_3218 world, EntityMaid maid, class_1309 target) {
        if (!MaidAddonConfig.ALCHEMIST_THROW_POSITIVE.get()) return null;

        // With max health 20 and a threshold of 0.5, healing is tried below 10 health.
        if (target.method_6032() < target.method_6063() * getHealThreshold()) {
            FindResult res = findPotion(maid, HEAL_POTIONS);
            if (res.found) return res;
        }

        if (target.method_5809() && !target.method_6059(class_1294.field_5918)) {
            FindResult res = findPotion(maid, FIRE_POTIONS);
            if (res.found) return res;
        }

        // Counts as combat when either of the two combat references on the target is set.
        boolean inCombat = target.method_6052() != null || target.method_6065() != null;
        if (inCombat) {
            if (!target.method_6059(class_1294.field_5907)) {
                // 缺少该效果时使用神龟药水
                FindResult res = findPotion(maid, TURTLE_MASTER_POTIONS);
                if (res.found) return res;
            }
            if (!target.method_6059(class_1294.field_5910)) {
                FindResult res = findPotion(maid, STRENGTH_POTIONS);
                if (res.found) return res;
            }
        }

        // Falling distance above 3 makes the slow-falling set a candidate.
        if (target.field_6017 > 3.0F && !target.method_6059(class_1294.field_5906)) {
            FindResult res = findPotion(maid, SLOW_FALLING_POTIONS);
            if (res.found) return res;
        }

        if (target.method_5777(class_3486.field_15517) && !target.method_6059(class_1294.field_5923)) {
            FindResult res = findPotion(maid, WATER_BREATHING_POTIONS);
            if (res.found) return res;
        }

        // Uses the light level at the target's block position.
        if (world.method_22339(target.method_24515()) < DARKNESS_THRESHOLD) {
            if (!target.method_6059(class_1294.field_5925)) {
                FindResult res = findPotion(maid, NIGHT_VISION_POTIONS);
                if (res.found) return res;
            }
        }

        if (!target.method_6059(class_1294.field_5904)) {
            FindResult res = findPotion(maid, SWIFTNESS_POTIONS);
            if (res.found) return res;
        }

        return null;
    }

    /**
     * Undead may only receive instant healing, arthropods harming, and other groups harming then
     * poison; all groups then fall through to the remaining debuffs.
     */
    private FindResult determineEnemyPotions(EntityMaid maid, class_1309 target) {
        if (!MaidAddonConfig.ALCHEMIST_THROW_NEGATIVE.get()) return null;

        // Undead -> 治疗药水
        class_1310 group = target.method_6046();
        if (group == class_1310.field_6289) {
            // With healing on undead disabled, undead skip straight to weakness and slowness.
            if (MaidAddonConfig.ALCHEMIST_HEAL_UNDEAD.get()) {
                FindResult res = findPotion(maid, INSTANT_HEAL_POTIONS);
                if (res.found) return res;
            }
        } else if (group == class_1310.field_6293) {
            // 节肢动物使用伤害药水
            FindResult harmRes = findPotion(maid, HARM_POTIONS);
            if (harmRes.found) return harmRes;
        } else {
            // 默认伤害 / 毒素
            FindResult defaultHarmRes = findPotion(maid, HARM_POTIONS);
            if (defaultHarmRes.found) return defaultHarmRes;

            if (!target.method_6059(class_1294.field_5899)) {
                FindResult res = findPotion(maid, POISON_POTIONS);
                if (res.found) return res;
            }
        }

        // Wither is tried for every group except undead.
        if (group != class_1310.field_6289 && !target.method_6059(class_1294.field_5920)) {
            FindResult res = findPotion(maid, WITHER_POTIONS);
            if (res.found) return res;
        }

        if (!target.method_6059(class_1294.field_5911)) {
            FindResult res = findPotion(maid, WEAKNESS_POTIONS);
            if (res.found) return res;
        }

        if (!target.method_6059(class_1294.field_5909)) {
            FindResult res = findPotion(maid, SLOWNESS_POTIONS);
            if (res.found) return res;
        }

        return null;
    }

    /**
     * The potion spawns 0.3 blocks in front of the maid's eyes along her look direction.
     */
    private void performThrow(class_3218 world, EntityMaid maid, class_1309 target, class_1799 stack) {
        class_243 spawnPos = maid.method_33571().method_1019(maid.method_5720().method_1021(0.3));
        class_1686 potionEntity = new class_1686(world, maid);
        potionEntity.method_16940(stack);
        potionEntity.method_5814(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350);

        double dx = target.method_23317() - maid.method_23317();
        // Aims at a point one third of the way up the target's height.
        double dy = target.method_23323(0.33) - spawnPos.field_1351;
        double dz = target.method_23321() - maid.method_23321();

        // 按水平距离抬高出手方向，形成抛物线
        double dist = Math.sqrt(dx * dx + dz * dz);
        float velocity = 0.75F;
        // Each block of horizontal distance lifts the aim by 0.15, e.g. 10 blocks adds 1.5 to the
        // vertical component.
        double arcFactor = dist * 0.15;
        
        // Speed 0.75 with inaccuracy 4.
        potionEntity.method_7485(dx, dy + arcFactor, dz, velocity, 4.0F);
        world.method_8649(potionEntity);

        world.method_43128(null, maid.method_23317(), maid.method_23318(), maid.method_23321(),
                class_3417.field_14910, class_3419.field_15248, 0.5F,
                0.4F / (world.method_8409().method_43057() * 0.4F + 0.8F));

        // Swings the main hand, where the thrown stack sits.
        maid.method_6104(class_1268.field_5808);
    }

    /**
     * Search order is main hand, off hand, then the backpack slots when enabled; a miss still
     * returns a result with found false and the empty stack.
     */
    private FindResult findPotion(EntityMaid maid, Set<class_1842> validPotions) {
        if (isValidStack(maid.method_6047(), validPotions)) {
            return new FindResult(true, maid.method_6047(), -1, true, false);
        }

        if (isValidStack(maid.method_6079(), validPotions)) {
            return new FindResult(true, maid.method_6079(), -1, false, true);
        }

        if (MaidAddonConfig.ALCHEMIST_USE_BACKPACK.get()) {
            ItemStackHandler inv = maid.getMaidInv();
            for (int i = 0; i < inv.getSlots(); i++) {
                class_1799 stack = inv.getStackInSlot(i);
                if (isValidStack(stack, validPotions)) {
                    return new FindResult(true, stack, i, false, false);
                }
            }
        }

        return new FindResult(false, class_1799.field_8037, -1, false, false);
    }

    private boolean isValidStack(class_1799 stack, Set<class_1842> validPotions) {
        if (stack.method_7960()) return false;
        // Only stacks of two item classes pass; any other item is rejected before the potion type
        // is read.
        if (!(stack.method_7909() instanceof class_1828) && !(stack.method_7909() instanceof class_1803)) return false;
        class_1842 potion = class_1844.method_8063(stack);
        return validPotions.contains(potion);
    }

    /**
     * slot is -1 unless the stack came from the backpack, and at most one of the hand flags is
     * true.
     */
    private static class FindResult {
        boolean found;
        class_1799 stack;
        int slot;
        boolean isMainHand;
        boolean isOffHand;

        public FindResult(boolean found, class_1799 stack, int slot, boolean isMainHand, boolean isOffHand) {
            this.found = found;
            this.stack = stack;
            this.slot = slot;
            this.isMainHand = isMainHand;
            this.isOffHand = isOffHand;
        }
    }
}

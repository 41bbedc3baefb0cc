/*
 * Sends a maid to refuel a nearby furnace. The start check picks an unlit furnace that has input
 * items and an empty fuel slot. Each tick the maid walks to the furnace; once there it chooses a
 * fuel, moves that fuel into its main hand and places it in the fuel slot. taskCooldown starts at
 * 60 and drops by one every tick, including ticks spent walking. Fuel is chosen at 40 or below and
 * inserted at 20 or below, and then the keep-running check ends the task. Each furnace the task
 * ends on is written to the shared static map and skipped until its configured cooldown passes.
 */
package com.norviren.maidaddon.task;

import com.norviren.maidaddon.config.MaidAddonConfig;
import com.norviren.maidaddon.task.fuel.FuelingAlgorithm;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1277;
import net.minecraft.class_1799;
import net.minecraft.class_1863;
import net.minecraft.class_2338;
import net.minecraft.class_2363;
import net.minecraft.class_2586;
import net.minecraft.class_2609;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3861;
import net.minecraft.class_3956;
import net.minecraft.class_4097;
import net.minecraft.class_7923;

public class Brain_Fueling extends class_4097<EntityMaid> {
    // Furnace position -> game time until which the furnace is skipped
    private static final Map<class_2338, Long> fueledFurnaces = new HashMap<>();

    /**
     * Set by the start check; null means there is nothing to do, and the tick then ends the run.
     */
    private class_2338 targetFurnace = null;
    /**
     * Counts down from 60 while the task runs; once it is 0 or below, the keep-running check
     * returns false.
     */
    private int taskCooldown = 0;
    /**
     * Stays empty until findBestFuel picks a fuel; its count is the number of items split from the
     * main hand at insertion.
     */
    private class_1799 bestFuel = class_1799.field_8037;

    public Brain_Fueling() {
        super(Map.of());
    }

    @Override
    protected boolean method_18919(class_3218 world, EntityMaid maid) {
        if (maid.method_24345() || !hasFuel(maid)) {
            return false;
        }
        // Removes expired entries before the scan. An entry whose time equals the current time
        // survives this removal, but the scan's strict less-than check no longer skips it.
        fueledFurnaces.entrySet().removeIf(entry -> entry.getValue() < world.method_8510());
        targetFurnace = findNearbyFurnace(world, maid);
        return targetFurnace != null;
    }

    @Override
    protected void method_18920(class_3218 world, EntityMaid maid, long time) {
        this.taskCooldown = 60;
        // Cleared on every start so a fuel chosen on an earlier run is not reused.
        this.bestFuel = class_1799.field_8037;
    }

    @Override
    protected void method_18924(class_3218 world, EntityMaid maid, long time) {
        if (this.targetFurnace == null) {
            this.taskCooldown = 0;
            return;
        }
        // Decremented before the distance check, so a walk longer than about 60 ticks uses up the
        // budget and the task ends without fueling.
        this.taskCooldown--;

        maid.method_5988().method_20248(this.targetFurnace.method_10263(), this.targetFurnace.method_10264(), this.targetFurnace.method_10260());
        // While the distance is above 6, the maid only paths toward the furnace at speed 0.7; fuel
        // is chosen and inserted only after it arrives.
        if (maid.method_5707(this.targetFurnace.method_46558()) > 6) {
            maid.method_5942().method_6337(this.targetFurnace.method_10263(), this.targetFurnace.method_10264(), this.targetFurnace.method_10260(), 0.7D);
            return;
        }
        maid.method_5942().method_6340();

        // Selection is retried on every tick from 40 downward until a fuel is found. If none is
        // ever found, nothing is inserted and the task ends when the cooldown reaches 0.
        if (this.taskCooldown <= 40 && this.bestFuel.method_7960()) {
            class_2586 be = world.method_8321(this.targetFurnace);
            if (be instanceof class_2609 furnace) {
                this.findBestFuel(maid, furnace).ifPresent(fuel -> this.bestFuel = fuel);
            }
        }

        if (!this.bestFuel.method_7960() && this.taskCooldown <= 20) {
            // Bring the chosen fuel into the main hand
            if (maid.method_6047().method_7909() != this.bestFuel.method_7909()) {
                // Swaps the first inventory slot that holds the same item into the main hand and
                // puts a copy of the old main-hand stack into that slot. Items are compared by
                // item only.
                for (int i = 0; i < maid.getMaidInv().getSlots(); i++) {
                    if (maid.getMaidInv().getStackInSlot(i).method_7909() == this.bestFuel.method_7909()) {
                        class_1799 currentMainHand = maid.method_6047().method_7972();
                        maid.method_6122(class_1268.field_5808, maid.getMaidInv().getStackInSlot(i));
                        maid.getMaidInv().setStackInSlot(i, currentMainHand);
                        break;
                    }
                }
            }
            
            class_2586 be = world.method_8321(this.targetFurnace);
            if (be instanceof class_2609 furnace) {
                // Splits the chosen count off the main-hand stack and writes it into furnace slot
                // 1.
                class_1799 fuelToInsert = maid.method_6047().method_7971(this.bestFuel.method_7947());
                furnace.method_5447(1, fuelToInsert);
            }
            // Zeroing the cooldown makes the next keep-running check end the task, which also
            // records this furnace.
            this.taskCooldown = 0;
        }
    }

    @Override
    protected boolean method_18927(class_3218 world, EntityMaid maid, long time) {
        if (this.targetFurnace != null && this.taskCooldown > 0) return true;
        if (this.targetFurnace != null) {
            // The furnace is recorded whether or not fuel was actually inserted, so it stays
            // skipped for the configured cooldown.
            fueledFurnaces.put(this.targetFurnace, world.method_8510() + MaidAddonConfig.FUELING_FURNACE_COOLDOWN.get());
        }
        return false;
    }

    /**
     * Walks the 17×17×17 cube around the maid in iteration order and returns the first acceptable
     * furnace, which may not be the nearest. Furnaces are rejected if they are still recorded in
     * the map, have empty input, or have an input item on FUELING_ITEM_BLACKLIST.
     */
    private class_2338 findNearbyFurnace(class_3218 world, EntityMaid maid) {
        int range = 8;
        class_2338 maidPos = maid.method_24515();
        long currentTime = world.method_8510();
        final List<? extends String> itemBlacklist = MaidAddonConfig.FUELING_ITEM_BLACKLIST.get();

        for (class_2338 pos : class_2338.method_10097(maidPos.method_10069(-range, -range, -range), maidPos.method_10069(range, range, range))) {
            if (currentTime < fueledFurnaces.getOrDefault(pos, 0L)) continue;
            
            class_2586 be = world.method_8321(pos);
            if (be instanceof class_2609 furnace) {
                class_1799 input = furnace.method_5438(0);
                if (input.method_7960() || itemBlacklist.contains(class_7923.field_41178.method_10221(input.method_7909()).toString())) continue;
                
                class_2680 state = world.method_8320(pos);
                // Empty fuel slot and not currently lit
                if (furnace.method_5438(1).method_7960() && !state.method_11654(class_2363.field_11105)) {
                    return pos.method_10062();
                }
            }
        }
        return null;
    }

    /**
     * Candidates are the main-hand stack, added without a blacklist check, and, when the config
     * allows it, inventory fuel stacks not on FUELING_BLACKLIST. The configured algorithm then
     * picks one of them.
     */
    private Optional<class_1799> findBestFuel(EntityMaid maid, class_2609 furnace) {
        List<class_1799> fuels = new ArrayList<>();
        
        if (isFuel(maid.method_6047())) {
            fuels.add(maid.method_6047());
        }

        if (MaidAddonConfig.FUELING_USE_INVENTORY_FUELS.get()) {
            final List<? extends String> blacklist = MaidAddonConfig.FUELING_BLACKLIST.get();
            for (int i = 0; i < maid.getMaidInv().getSlots(); i++) {
                class_1799 stack = maid.getMaidInv().getStackInSlot(i);
                if (isFuel(stack) && !blacklist.contains(class_7923.field_41178.method_10221(stack.method_7909()).toString())) {
                    fuels.add(stack);
                }
            }
        }

        if (fuels.isEmpty()) return Optional.empty();

        FuelingAlgorithm algorithm = MaidAddonConfig.FUELING_ALGORITHM.get();
        class_1863 recipeManager = furnace.method_10997().method_8433();
        Optional<class_3861> recipe = recipeManager.method_8132(class_3956.field_17546, new class_1277(furnace.method_5438(0)), furnace.method_10997());
        final int itemsToSmelt = furnace.method_5438(0).method_7947();
        
        switch (algorithm) {
            case BEST_FUEL:
                // BEST_FUEL and WORST_FUEL return the candidate stack itself, so its whole count
                // becomes the amount inserted.
                return fuels.stream().max(Comparator.comparingInt(this::getFuelTime));
            case WORST_FUEL:
                return fuels.stream().min(Comparator.comparingInt(this::getFuelTime));
            case COST_EFFICIENCY:
                // With no smelting recipe for the input, COST_EFFICIENCY yields nothing and the
                // task inserts no fuel.
                if (recipe.isEmpty()) return Optional.empty();
                
                final int cookTimePerItem = recipe.get().method_8167();
                // Example: a cook time of 200 with 10 input items needs 2000 burn time. A fuel
                // burning 1600 needs ceil(2000/1600)=2 items and wastes 1200, while a fuel burning
                // 300 needs 7 and wastes 100, so the 300 fuel wins.
                final int requiredBurnTime = cookTimePerItem * itemsToSmelt;

                // Pick the fuel that wastes the least burn time for the whole input stack
                return fuels.stream().min(Comparator.comparingInt(fuel -> {
                    int fuelTime = getFuelTime(fuel);
                    if (fuelTime == 0) return Integer.MAX_VALUE;
                    
                    int needed = (int) Math.ceil((double) requiredBurnTime / fuelTime);
                    int waste = (needed * fuelTime) - requiredBurnTime;
                    
                    // Strict mode gives every wasting fuel MAX_VALUE. If all candidates waste, min
                    // still returns one of them.
                    if (MaidAddonConfig.FUELING_STRICTLY_NO_WASTE.get() && waste != 0) {
                        return Integer.MAX_VALUE;
                    }
                    return waste;
                })).map(fuel -> {
                    int fuelTime = getFuelTime(fuel);
                    if (fuelTime == 0) return class_1799.field_8037;
                    int needed = (int) Math.ceil((double) requiredBurnTime / fuelTime);
                    class_1799 result = fuel.method_7972();
                    result.method_7939(needed);
                    return result;
                });
        }
        
        return Optional.empty();
    }

    /**
     * Checks the same sources as findBestFuel but without either blacklist, so this can return
     * true while findBestFuel finds nothing.
     */
    private boolean hasFuel(EntityMaid maid) {
        if (isFuel(maid.method_6047())) return true;
        if (MaidAddonConfig.FUELING_USE_INVENTORY_FUELS.get()) {
            for (int i = 0; i < maid.getMaidInv().getSlots(); i++) {
                if (isFuel(maid.getMaidInv().getStackInSlot(i))) return true;
            }
        }
        return false;
    }

    private boolean isFuel(class_1799 stack) {
        return getFuelTime(stack) > 0;
    }

    private int getFuelTime(class_1799 stack) {
        // Items missing from the furnace fuel-time map count as 0, which isFuel treats as not a
        // fuel.
        return class_2609.method_11196().getOrDefault(stack.method_7909(), 0);
    }
}

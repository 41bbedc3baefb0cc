/*
 * Registers the maidaddon:fueling maid task, backed by a Brain_Fueling paired with 5, and shows in
 * its tooltip whether the maid has fuel. An item counts as fuel when it is a key of the map from
 * class_2609.method_11196. The held stack is checked first, and every slot of getMaidInv is
 * checked as well only when FUELING_USE_INVENTORY_FUELS is on.
 */
package com.norviren.maidaddon.task;

import com.norviren.maidaddon.config.MaidAddonConfig;
import com.github.tartaricacid.touhoulittlemaid.api.task.IMaidTask;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2609;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7893;

import org.jetbrains.annotations.Nullable;

public class Task_Fueling implements IMaidTask {
    @Override
    public class_2960 getUid() {
        // A new identifier is built on each call, so callers get equal values rather than one
        // shared instance.
        return new class_2960("maidaddon", "fueling");
    }

    @Override
    public class_1799 getIcon() {
        return new class_1799(class_1802.field_8713);
    }

    @Nullable
    @Override
    public class_3414 getAmbientSound(EntityMaid maid) {
        return null;
    }

    @Override
    public List<String> getDescription(EntityMaid maid) {
        List<String> desc = Lists.newArrayList();
        desc.add(class_2561.method_43471("task.maidaddon.fueling.desc").getString());
        desc.add("");
        desc.add("§6[Extra Condition]");

        // Green if holding fuel (or carrying fuel when inventory fuels are enabled), red otherwise
        boolean hasFuel = isFuel(maid.method_6047()) || (MaidAddonConfig.FUELING_USE_INVENTORY_FUELS.get() && hasFuelInInventory(maid));
        String color = hasFuel ? "§a" : "§c";

        desc.add("§f- " + color + class_2561.method_43471("task.maidaddon.fueling.condition").getString());
        return desc;
    }

    /**
     * The check goes by item alone, so stack count and data play no part.
     */
    private boolean isFuel(class_1799 stack) {
        return class_2609.method_11196().containsKey(stack.method_7909());
    }

    private boolean hasFuelInInventory(EntityMaid maid) {
        // Returns at the first slot holding fuel; an inventory with no slots, or with no fuel in
        // any slot, gives false.
        for(int i = 0; i < maid.getMaidInv().getSlots(); ++i) {
            if (isFuel(maid.getMaidInv().getStackInSlot(i))) return true;
        }
        return false;
    }

    @Override
    public List<Pair<Integer, class_7893<? super EntityMaid>>> createBrainTasks(EntityMaid maid) {
        // A fresh Brain_Fueling is created on each call.
        return Lists.newArrayList(Pair.of(5, new Brain_Fueling()));
    }
}

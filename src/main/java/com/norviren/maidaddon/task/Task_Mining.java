/*
 * Registers the maidaddon:mining maid task, whose one brain task is a new Brain_Mining paired with
 * 0. Its tooltip condition line is green when the held item is a class_1810, and red otherwise.
 */
package com.norviren.maidaddon.task;

import com.github.tartaricacid.touhoulittlemaid.api.task.IMaidTask;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1810;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7893;

import org.jetbrains.annotations.Nullable;

public class Task_Mining implements IMaidTask {
    @Override
    public class_2960 getUid() {
        return new class_2960("maidaddon", "mining");
    }

    @Override
    public class_1799 getIcon() {
        return new class_1799(class_1802.field_8377);
    }

    @Nullable
    @Override
    public class_3414 getAmbientSound(EntityMaid maid) {
        return null;
    }

    @Override
    public List<String> getDescription(EntityMaid maid) {
        List<String> desc = Lists.newArrayList();
        desc.add(class_2561.method_43471("task.maidaddon.mining.desc").getString());
        desc.add("");
        desc.add("§6[Extra Condition]");

        // The colour follows only the main-hand stack from method_6047; items elsewhere in the
        // maid's inventory are not checked.
        boolean hasPickaxe = maid.method_6047().method_7909() instanceof class_1810;
        String color = hasPickaxe ? "§a" : "§c";
        desc.add("§f- " + color + class_2561.method_43471("task.maidaddon.mining.condition").getString());

        return desc;
    }

    @Override
    public List<Pair<Integer, class_7893<? super EntityMaid>>> createBrainTasks(EntityMaid maid) {
        // Paired with 0 rather than the 5 used by the fueling, logging and organizing tasks.
        return Lists.newArrayList(Pair.of(0, new Brain_Mining()));
    }
}

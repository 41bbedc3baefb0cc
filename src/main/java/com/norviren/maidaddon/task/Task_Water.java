/*
 * Registers the maidaddon:water maid task, whose brain is a new Brain_Water paired with 0. Its
 * tooltip condition line is green while the main hand holds a field_8705 stack, and red otherwise.
 */
package com.norviren.maidaddon.task;

import com.github.tartaricacid.touhoulittlemaid.api.task.IMaidTask;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7893;

import org.jetbrains.annotations.Nullable;

public class Task_Water implements IMaidTask {
    @Override
    public class_2960 getUid() {
        return new class_2960("maidaddon", "water");
    }

    @Override
    public class_1799 getIcon() {
        return new class_1799(class_1802.field_8705);
    }

    @Nullable
    @Override
    public class_3414 getAmbientSound(EntityMaid maid) {
        return null;
    }

    @Override
    public List<String> getDescription(EntityMaid maid) {
        List<String> desc = Lists.newArrayList();
        desc.add(class_2561.method_43471("task.maidaddon.water.desc").getString());
        desc.add("");
        desc.add("§6[Extra Condition]");

        // Only field_8705 turns the line green, whereas Brain_Water can also start with a
        // field_8550 stack and swaps it for field_8705 when a run begins.
        boolean hasWater = maid.method_6047().method_31574(class_1802.field_8705);
        String color = hasWater ? "§a" : "§c";
        desc.add("§f- " + color + class_2561.method_43471("task.maidaddon.water.condition").getString());

        return desc;
    }

    @Override
    public List<Pair<Integer, class_7893<? super EntityMaid>>> createBrainTasks(EntityMaid maid) {
        // A new Brain_Water on each call keeps its timer and placement fields separate for every
        // list built.
        return Lists.newArrayList(Pair.of(0, new Brain_Water()));
    }
}

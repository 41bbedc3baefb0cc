/*
 * Registers a maid task under the id maidaddon:alchemist whose work is done by Brain_Alchemist,
 * and builds tooltip lines that show whether the maid holds a suitable item. getDescription
 * returns a localized description, a blank line, a gold header and one condition line that
 * hasPotion colours green or red. The same kind of brain task, paired with 6, is supplied for both
 * the normal and the ride brain lists.
 */
package com.norviren.maidaddon.task;

import com.github.tartaricacid.touhoulittlemaid.api.task.IMaidTask;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1803;
import net.minecraft.class_1828;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_7893;

import org.jetbrains.annotations.Nullable;

public class Task_Alchemist implements IMaidTask {
    /**
     * Built once, so every getUid call returns this same instance.
     */
    public static final class_2960 UID = new class_2960( "maidaddon", "alchemist");

    @Override
    public class_2960 getUid() {
        return UID;
    }

    @Override
    public class_1799 getIcon() {
        return class_1802.field_8436.method_7854();
    }

    @Nullable
    @Override
    public class_3414 getAmbientSound(EntityMaid maid) {
        // The same sound is returned for every maid, while the other tasks here all return null.
        return class_3417.field_14978;
    }

    @Override
    public List<String> getDescription(EntityMaid maid) {
        List<String> desc = Lists.newArrayList();
        desc.add(class_2561.method_43471("task.maidaddon.alchemist.desc").getString());
        desc.add("");
        desc.add("§6[Extra Condition]");

        boolean hasPotion = hasPotion(maid);
        String color = hasPotion ? "§a" : "§c";
        desc.add("§f- " + color + class_2561.method_43471("task.maidaddon.alchemist.condition").getString());
        return desc;
    }

    /**
     * True when the main-hand item from method_6047 is an instance of class_1828 or class_1803;
     * only the item type is checked, not the stack's count or data.
     */
    private boolean hasPotion(EntityMaid maid) {
        return maid.method_6047().method_7909() instanceof class_1828
                || maid.method_6047().method_7909() instanceof class_1803;
    }

    @Override
    public List<Pair<Integer, class_7893<? super EntityMaid>>> createBrainTasks(EntityMaid maid) {
        List<Pair<Integer, class_7893<? super EntityMaid>>> tasks = new ArrayList<>();
        // Each call builds a new Brain_Alchemist, so no behaviour state is shared between the
        // lists these two methods return.
        tasks.add(Pair.of(6, new Brain_Alchemist()));
        return tasks;
    }

    @Override
    public List<Pair<Integer, class_7893<? super EntityMaid>>> createRideBrainTasks(EntityMaid maid) {
        List<Pair<Integer, class_7893<? super EntityMaid>>> tasks = new ArrayList<>();
        tasks.add(Pair.of(6, new Brain_Alchemist()));
        return tasks;
    }
}

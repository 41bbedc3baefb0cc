// Stand-in for Touhou Little Maid's IMaidTask: a task a player can give a maid.
package com.github.tartaricacid.touhoulittlemaid.api.task;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7893;

public interface IMaidTask {
    class_2960 getUid();

    class_1799 getIcon();

    class_3414 getAmbientSound(EntityMaid maid);

    List<Pair<Integer, class_7893<? super EntityMaid>>> createBrainTasks(EntityMaid maid);

    default List<Pair<Integer, class_7893<? super EntityMaid>>> createRideBrainTasks(EntityMaid maid) { return List.of(); }

    /** The name the task menu shows: task.namespace.path in the language. */
    default class_2561 getName() {
        return class_2561.method_43471("task." + getUid().getNamespace() + "." + getUid().getPath());
    }

    default List<String> getDescription(EntityMaid maid) { return List.of(); }
}

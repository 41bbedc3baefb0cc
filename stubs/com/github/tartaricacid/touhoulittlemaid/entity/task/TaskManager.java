// Stand-in for Touhou Little Maid's TaskManager: the registered tasks, found by uid.
package com.github.tartaricacid.touhoulittlemaid.entity.task;

import com.github.tartaricacid.touhoulittlemaid.api.task.IMaidTask;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;

public class TaskManager {
    private final List<IMaidTask> tasks = new ArrayList<>();

    public void add(IMaidTask task) { tasks.add(task); }

    public List<IMaidTask> getTasks() { return tasks; }

    public IMaidTask getTask(class_2960 uid) {
        return tasks.stream().filter(t -> t.getUid().equals(uid)).findFirst().orElse(null);
    }
}

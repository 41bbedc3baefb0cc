/*
 * Hooks the addon into the maid mod's task system: addMaidTask receives the mod's TaskManager, and
 * each of the six task classes is created once per call and added to it. A new task only reaches
 * maids if another manager.add call is placed here.
 */
package com.norviren.maidaddon;

import com.norviren.maidaddon.task.Task_Alchemist;
import com.norviren.maidaddon.task.Task_Fueling;
import com.norviren.maidaddon.task.Task_Logging;
import com.norviren.maidaddon.task.Task_Mining;
import com.norviren.maidaddon.task.Task_Organizing;
import com.norviren.maidaddon.task.Task_Water;
import com.github.tartaricacid.touhoulittlemaid.api.ILittleMaid;
import com.github.tartaricacid.touhoulittlemaid.entity.task.TaskManager;

public class MaidAddonIntegration implements ILittleMaid {
    @Override
    public void addMaidTask(TaskManager manager) {
        manager.add(new Task_Mining());
        manager.add(new Task_Logging());
        manager.add(new Task_Water());
        manager.add(new Task_Alchemist());
        manager.add(new Task_Organizing());
        manager.add(new Task_Fueling());
    }
}

// Stand-in for Touhou Little Maid's ILittleMaid: the `little_maid_extension` entrypoint.
package com.github.tartaricacid.touhoulittlemaid.api;

import com.github.tartaricacid.touhoulittlemaid.entity.task.TaskManager;

public interface ILittleMaid {
    default void addMaidTask(TaskManager manager) { }
}

// Stand-in for Touhou Little Maid's EntityMaid: a tameable mob with an inventory whose brain runs its task's
// behaviours (its ride behaviours while it rides).
package com.github.tartaricacid.touhoulittlemaid.entity.passive;

import cn.sh1rocu.touhoulittlemaid.util.itemhandler.ItemStackHandler;

import com.github.tartaricacid.touhoulittlemaid.api.task.IMaidTask;

import net.minecraft.class_1299;
import net.minecraft.class_1321;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_4095;

public class EntityMaid extends class_1321 {
    private final ItemStackHandler maidInv = new ItemStackHandler(15);
    private final class_4095<EntityMaid> brain = new class_4095<>();
    private boolean riding;

    public EntityMaid(class_1937 world) {
        super(new class_1299<>("touhou_little_maid:maid"), world);
        field_18321 = brain;
    }

    public ItemStackHandler getMaidInv() { return maidInv; }

    public void setRiding(boolean riding) { this.riding = riding; }

    public void setTask(IMaidTask task) {
        brain.setTasks(riding ? task.createRideBrainTasks(this) : task.createBrainTasks(this));
    }

    @Override
    public void method_5773() {
        brain.tick((class_3218) world, this);
        super.method_5773();
    }
}

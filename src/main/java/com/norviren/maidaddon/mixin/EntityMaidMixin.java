/*
 * Runs at the head of every maid tick, before the maid's own tick logic. It reads the main-hand
 * stack and fire state from the maid's own instance, and from its owner when one exists, then
 * removes three brain memories. The check repeats each tick, so the memories stay erased for as
 * long as the condition holds.
 */
package com.norviren.maidaddon.mixin;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.class_1299;
import net.minecraft.class_1321;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_4140;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 女仆主手持有指定物品且自身或主人着火时，在每 tick 开头清除三项行为树记忆。
 */
@Mixin(EntityMaid.class)
public abstract class EntityMaidMixin extends class_1321 {

    /**
     * Needed only so the mixin class compiles against its superclass constructor.
     */
    protected EntityMaidMixin(class_1299<? extends class_1321> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        // Cast through Object because the compiler sees the mixin type; at runtime this instance
        // is the maid.
        EntityMaid maid = (EntityMaid) (Object) this;
        
        // 检查主手物品
        boolean hasWater = maid.method_6047().method_31574(class_1802.field_8705);
        boolean hasEmpty = maid.method_6047().method_31574(class_1802.field_8550);
        
        // The owner is fetched twice; its fire state is read only after the null check passes.
        if ((hasWater || hasEmpty) && (this.method_5809() || (this.method_35057() != null && this.method_35057().method_5809()))) {
            // 着火时清除这些记忆，让原有目标不再生效
            this.field_18321.method_18875(class_4140.field_18451);
            this.field_18321.method_18875(class_4140.field_18452);
            this.field_18321.method_18875(class_4140.field_18453);
        }
    }

}

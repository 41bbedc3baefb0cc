// Stand-in for Minecraft 1.20.1's LivingEntity (class_1309): health, hands, status effects, attacker and
// target, group, brain, swing; a downward velocity makes it fall and land on the first solid block.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    /**
     * Max health is a fixed 20 here; Minecraft reads it from the entity's max-health attribute.
     */
    private float health = 20, maxHealth = 20;
    private class_1799 mainHand = class_1799.field_8037, offHand = class_1799.field_8037;
    private final Map<class_1291, class_1293> effects = new HashMap<>();
    private class_1309 attacker, attacking;
    protected class_1310 group = class_1310.DEFAULT;
    protected class_4095<?> field_18321 = new class_4095<>();
    public boolean field_6252;
    private int swingTicks;

    public class_1309(class_1299<?> type, class_1937 world) { super(type, world); }

    public float method_6032() { return health; }
    public float method_6063() { return maxHealth; }
    /**
     * Unlike Minecraft's setHealth, this does not clamp to zero and max health.
     */
    public void setHealth(float health) { this.health = health; }
    @Override
    public boolean method_5805() { return super.method_5805() && health > 0; }

    public class_1799 method_6047() { return mainHand; }
    public class_1799 method_6079() { return offHand; }

    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) mainHand = stack;
        else offHand = stack;
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        method_6122(slot == class_1304.field_6173 ? class_1268.field_5808 : class_1268.OFF_HAND, stack);
    }

    public boolean method_6059(class_1291 effect) { return effects.containsKey(effect); }
    public class_1293 method_6112(class_1291 effect) { return effects.get(effect); }
    public void addStatusEffect(class_1293 effect) { effects.put(effect.getEffectType(), effect); }

    public class_1309 method_6065() { return attacker; }
    public class_1309 method_6052() { return attacking; }
    public void setAttacker(class_1309 attacker) { this.attacker = attacker; }
    public void setAttacking(class_1309 attacking) { this.attacking = attacking; }

    public class_1310 method_6046() { return group; }

    public class_4095<?> method_18868() { return field_18321; }

    public void method_6104(class_1268 hand) {
        field_6252 = true;
        swingTicks = 0;
    }

    /** Tells the clients that the item in the slot broke; nothing to show here. */
    public void method_20235(class_1304 slot) { }

    @Override
    public void method_5773() {
        super.method_5773();
        if (field_6252 && ++swingTicks >= 6) field_6252 = false;
        class_243 v = method_18798();
        x += v.field_1352;
        z += v.field_1350;
        // There is no gravity or drag here, unlike Minecraft: the velocity stays until a landing
        // zeroes its y.
        if (v.field_1351 >= 0) {
            y += v.field_1351;
            return;
        }
        double next = y + v.field_1351;
        for (int by = (int) Math.ceil(y) - 1; by >= Math.floor(next); by--) {
            class_2338 below = new class_2338((int) Math.floor(x), by, (int) Math.floor(z));
            if (by + 1 <= y && !world.method_8320(below).method_26220(world, below).method_1110()) {
                y = by + 1;
                // Landing resets fall distance without the fall damage Minecraft deals.
                field_6017 = 0;
                setVelocity(new class_243(v.field_1352, 0, v.field_1350));
                return;
            }
        }
        field_6017 -= (float) v.field_1351;
        y = next;
    }
}

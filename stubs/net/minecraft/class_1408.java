// Stand-in for Minecraft 1.20.1's EntityNavigation (class_1408): the mob walks straight toward its target by up
// to its speed each tick, keeping its height, and stops there; no path finding.
package net.minecraft;

public class class_1408 {
    private final class_1308 mob;
    private class_243 target;
    private class_1297 targetEntity;
    private double speed;

    public class_1408(class_1308 mob) { this.mob = mob; }

    /**
     * Always true here; Minecraft returns false when no path is found.
     */
    public boolean method_6337(double x, double y, double z, double speed) {
        this.target = new class_243(x, y, z);
        this.targetEntity = null;
        this.speed = speed;
        return true;
    }

    public boolean method_6335(class_1297 entity, double speed) {
        method_6337(entity.method_23317(), entity.method_23318(), entity.method_23321(), speed);
        this.targetEntity = entity;
        return true;
    }

    public void method_6340() {
        target = null;
        targetEntity = null;
    }

    public void tick() {
        if (targetEntity != null) target = targetEntity.method_19538();
        if (target == null) return;
        class_243 step = new class_243(target.field_1352 - mob.method_23317(), 0, target.field_1350 - mob.method_23321());
        if (step.method_1027() <= speed * speed) {
            mob.method_5814(target.field_1352, mob.method_23318(), target.field_1350);
            method_6340();
        } else {
            class_243 to = mob.method_19538().method_1019(step.method_1029().method_1021(speed));
            mob.method_5814(to.field_1352, to.field_1351, to.field_1350);
        }
    }
}

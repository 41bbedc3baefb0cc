// Stand-in for Minecraft 1.20.1's LookControl (class_1333): turns the mob toward a point at once.
package net.minecraft;

public class class_1333 {
    private final class_1308 mob;

    public class_1333(class_1308 mob) { this.mob = mob; }

    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) {
        method_20248(entity.method_23317(), entity.method_33571().field_1351, entity.method_23321());
    }

    public void method_20248(double x, double y, double z) {
        class_243 d = new class_243(x, y, z).method_1020(mob.method_33571());
        mob.yaw = (float) Math.toDegrees(Math.atan2(d.field_1350, d.field_1352)) - 90;
        mob.pitch = (float) -Math.toDegrees(Math.atan2(d.field_1351, Math.sqrt(d.method_37268())));
    }
}

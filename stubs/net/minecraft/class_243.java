// Stand-in for Minecraft 1.20.1's Vec3d (class_243).
package net.minecraft;

/**
 * There is no equals or hashCode, so two vectors with the same components are equal only when they
 * are the same object, unlike vanilla.
 */
public class class_243 {
    public final double field_1352, field_1351, field_1350;

    public class_243(double x, double y, double z) { field_1352 = x; field_1351 = y; field_1350 = z; }

    public static class_243 method_24953(class_2382 v) { return new class_243(v.x + 0.5, v.y + 0.5, v.z + 0.5); }

    public class_243 method_1031(double x, double y, double z) { return new class_243(field_1352 + x, field_1351 + y, field_1350 + z); }
    public class_243 method_1019(class_243 o) { return method_1031(o.field_1352, o.field_1351, o.field_1350); }
    public class_243 method_1020(class_243 o) { return method_1031(-o.field_1352, -o.field_1351, -o.field_1350); }
    public class_243 method_1021(double f) { return new class_243(field_1352 * f, field_1351 * f, field_1350 * f); }
    public double method_1027() { return field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350; }
    public double method_37268() { return field_1352 * field_1352 + field_1350 * field_1350; }
    public double method_1022(class_243 o) { return Math.sqrt(method_1020(o).method_1027()); }

    public class_243 method_1029() {
        double len = Math.sqrt(method_1027());
        return len < 1.0E-4 ? new class_243(0, 0, 0) : method_1021(1 / len);
    }

    @Override
    public String toString() { return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")"; }
}

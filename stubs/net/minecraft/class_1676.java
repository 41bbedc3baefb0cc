// Stand-in for Minecraft 1.20.1's ProjectileEntity (class_1676): a launch velocity.
package net.minecraft;

public class class_1676 extends class_1297 {
    public class_1676(class_1299<?> type, class_1937 world) { super(type, world); }

    /** Launches along (x, y, z) at the speed, spread at random by the divergence. */
    public void method_7485(double x, double y, double z, float speed, float divergence) {
        class_5819 random = world.method_8409();
        class_243 dir = new class_243(x, y, z).method_1029().method_1031(random.nextGaussian() * 0.0075 * divergence,
                random.nextGaussian() * 0.0075 * divergence, random.nextGaussian() * 0.0075 * divergence);
        setVelocity(dir.method_1021(speed));
    }
}

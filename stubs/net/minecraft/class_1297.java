// Stand-in for Minecraft 1.20.1's Entity (class_1297), with EntityLike folded in: id, world, position,
// velocity, fall distance, fire, a bounding box, rotation and a team.
package net.minecraft;

public class class_1297 {
    private static int nextId = 1;

    private final int id = nextId++;
    protected final class_1937 world;
    protected double x, y, z;
    private class_243 velocity = new class_243(0, 0, 0);
    public float field_6017;
    private boolean onFire, removed;
    protected float yaw, pitch;
    private String team;
    protected float width = 0.6f, height = 1.8f;

    /**
     * The type is ignored here, unlike Minecraft, which keeps it for getType.
     */
    public class_1297(class_1299<?> type, class_1937 world) { this.world = world; }

    public int method_5628() { return id; }
    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public double method_23323(double heightScale) { return y + height * heightScale; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_243 method_33571() { return new class_243(x, y + height * 0.85, z); }
    public class_2338 method_24515() { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public class_243 method_18798() { return velocity; }
    public void setVelocity(class_243 velocity) { this.velocity = velocity; }
    public boolean method_5809() { return onFire; }
    public void setOnFire(boolean onFire) { this.onFire = onFire; }
    public boolean method_5805() { return !removed; }
    public void discard() { removed = true; }
    public void setTeam(String team) { this.team = team; }
    public boolean method_5722(class_1297 other) { return team != null && team.equals(other.team); }

    public class_238 method_5829() {
        return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public double method_5649(double x, double y, double z) {
        return method_19538().method_1020(new class_243(x, y, z)).method_1027();
    }

    public double method_5707(class_243 pos) { return method_5649(pos.field_1352, pos.field_1351, pos.field_1350); }
    public double method_5858(class_1297 other) { return method_5707(other.method_19538()); }

    public class_243 method_5720() {
        double f = Math.toRadians(pitch), g = Math.toRadians(-yaw);
        return new class_243(Math.sin(g) * Math.cos(f), -Math.sin(f), Math.cos(g) * Math.cos(f));
    }

    public boolean method_5777(class_6862<?> fluid) {
        class_243 eye = method_33571();
        class_2338 pos = new class_2338((int) Math.floor(eye.field_1352), (int) Math.floor(eye.field_1351), (int) Math.floor(eye.field_1350));
        // Only the water tag can match here, and only a water block at the eye counts; Minecraft
        // tracks any submerged fluid tag each tick.
        return fluid == class_3486.field_15517 && world.method_8320(pos).method_27852(class_2246.field_10382);
    }

    /** One game tick: water puts out fire. */
    public void method_5773() {
        if (onFire && world.method_8320(method_24515()).method_27852(class_2246.field_10382)) onFire = false;
    }
}

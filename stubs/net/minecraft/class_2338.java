// Stand-in for Minecraft 1.20.1's BlockPos (class_2338): immutable block positions, box iteration and nearest search.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) { super(x, y, z); }

    public class_2338 method_10069(int dx, int dy, int dz) { return new class_2338(x + dx, y + dy, z + dz); }
    public class_2338 method_10074() { return method_10069(0, -1, 0); }
    public class_2338 method_10084() { return method_10069(0, 1, 0); }
    public class_2338 method_10093(class_2350 d) { return method_10069(d.dx, d.dy, d.dz); }
    public class_2338 method_10062() { return this; }
    public class_243 method_46558() { return class_243.method_24953(this); }

    /** Every position of the box between the two corners, x fastest, then z, then y. */
    public static Iterable<class_2338> method_10097(class_2338 a, class_2338 b) {
        List<class_2338> all = new ArrayList<>();
        for (int y = Math.min(a.y, b.y); y <= Math.max(a.y, b.y); y++)
            for (int z = Math.min(a.z, b.z); z <= Math.max(a.z, b.z); z++)
                for (int x = Math.min(a.x, b.x); x <= Math.max(a.x, b.x); x++) all.add(new class_2338(x, y, z));
        return all;
    }

    /** The nearest position within the ranges that passes the test. */
    public static Optional<class_2338> method_25997(class_2338 center, int horizontal, int vertical, Predicate<class_2338> test) {
        List<class_2338> box = (List<class_2338>) method_10097(center.method_10069(-horizontal, -vertical, -horizontal),
                center.method_10069(horizontal, vertical, horizontal));
        return box.stream().sorted(Comparator.comparingDouble(p -> p.method_10262(center))).filter(test).findFirst();
    }
}

// Stand-in for Minecraft 1.20.1's Direction (class_2350).
package net.minecraft;

public enum class_2350 {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    public final int dx, dy, dz;

    class_2350(int dx, int dy, int dz) { this.dx = dx; this.dy = dy; this.dz = dz; }

    /**
     * Up and down return themselves here; vanilla throws for them.
     */
    public class_2350 rotateYClockwise() {
        return switch (this) { case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH; default -> this; };
    }

    public class_2350 rotateYCounterclockwise() { return rotateYClockwise().rotateYClockwise().rotateYClockwise(); }
}

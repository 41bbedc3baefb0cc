// Stand-in for Minecraft 1.20.1's BlockSoundGroup (class_2498): a block's break sound.
package net.minecraft;

/**
 * Only a break sound; no volume, pitch or others.
 */
public class class_2498 {
    public static final class_2498 STONE = new class_2498("block.stone.break");
    public static final class_2498 WOOD = new class_2498("block.wood.break");
    public static final class_2498 GRASS = new class_2498("block.grass.break");
    private final class_3414 breakSound;

    public class_2498(String breakSound) { this.breakSound = new class_3414(breakSound); }

    public class_3414 method_10595() { return breakSound; }
}

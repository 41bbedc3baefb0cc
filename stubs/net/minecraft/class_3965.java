// Stand-in for Minecraft 1.20.1's BlockHitResult (class_3965).
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2338 blockPos;

    /**
     * Unlike Minecraft, no hit side is kept.
     */
    public class_3965(class_243 pos, class_2338 blockPos, class_240 type) {
        super(pos, type);
        this.blockPos = blockPos;
    }

    public class_2338 method_17777() { return blockPos; }
}

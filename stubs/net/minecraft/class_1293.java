// Stand-in for Minecraft 1.20.1's StatusEffectInstance (class_1293).
package net.minecraft;

public class class_1293 {
    private final class_1291 effect;
    private final int amplifier;

    /**
     * There is no duration, unlike Minecraft's StatusEffectInstance.
     */
    public class_1293(class_1291 effect, int amplifier) {
        this.effect = effect;
        this.amplifier = amplifier;
    }

    public class_1291 getEffectType() { return effect; }
    public int method_5578() { return amplifier; }
}

// Stand-in for Minecraft 1.20.1's SoundEvents (class_3417): the sounds the tasks play.
package net.minecraft;

public final class class_3417 {
    /**
     * Unlike Minecraft, these sound events are not entered in any registry.
     */
    public static final class_3414 field_14982 = new class_3414("block.chest.open");
    public static final class_3414 field_14823 = new class_3414("block.chest.close");
    public static final class_3414 field_17604 = new class_3414("block.barrel.open");
    public static final class_3414 field_17603 = new class_3414("block.barrel.close");
    public static final class_3414 field_14910 = new class_3414("entity.witch.throw");
    public static final class_3414 field_14978 = new class_3414("entity.witch.ambient");

    private class_3417() { }
}

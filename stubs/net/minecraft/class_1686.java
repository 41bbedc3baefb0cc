// Stand-in for Minecraft 1.20.1's PotionEntity (class_1686): spawned with its potion and velocity, not flown.
package net.minecraft;

public class class_1686 extends class_3857 {
    public class_1686(class_1937 world, class_1309 owner) { super(new class_1299<>("potion"), world, owner); }
}

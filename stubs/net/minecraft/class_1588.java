// Stand-in for Minecraft 1.20.1's HostileEntity (class_1588): a hostile mob of the undead, arthropod or default group.
package net.minecraft;

public class class_1588 extends class_1308 {
    public class_1588(class_1937 world, class_1310 group) {
        super(new class_1299<>("hostile"), world);
        this.group = group;
    }
}

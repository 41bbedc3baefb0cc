// Stand-in for Minecraft 1.20.1's ThrownItemEntity (class_3857): holds one item of the stack it is given.
package net.minecraft;

public class class_3857 extends class_1676 {
    private class_1799 item = class_1799.field_8037;

    public class_3857(class_1299<?> type, class_1937 world, class_1309 owner) {
        super(type, world);
        class_243 eye = owner.method_33571();
        method_5814(eye.field_1352, eye.field_1351 - 0.1, eye.field_1350);
    }

    public void method_16940(class_1799 stack) {
        item = stack.method_7972();
        item.method_7939(1);
    }

    public class_1799 getStack() { return item; }
}

// Stand-in for Minecraft 1.20.1's MobEntity (class_1308): navigation and look control.
package net.minecraft;

public class class_1308 extends class_1309 {
    /**
     * The navigation is fixed here; Minecraft lets subclasses choose it through createNavigation.
     */
    private final class_1408 navigation = new class_1408(this);
    private final class_1333 lookControl = new class_1333(this);

    public class_1308(class_1299<?> type, class_1937 world) { super(type, world); }

    public class_1408 method_5942() { return navigation; }
    public class_1333 method_5988() { return lookControl; }

    @Override
    public void method_5773() {
        super.method_5773();
        navigation.tick();
    }
}

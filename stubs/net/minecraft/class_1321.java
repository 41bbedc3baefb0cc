// Stand-in for Minecraft 1.20.1's TameableEntity (class_1321), with Tameable folded in: owner and sitting.
package net.minecraft;

public class class_1321 extends class_1308 {
    private class_1309 owner;
    private boolean sitting;

    protected class_1321(class_1299<? extends class_1321> type, class_1937 world) { super(type, world); }

    public class_1309 method_35057() { return owner; }
    public void setOwner(class_1309 owner) { this.owner = owner; }
    public boolean method_24345() { return sitting; }
    public void setSitting(boolean sitting) { this.sitting = sitting; }
}

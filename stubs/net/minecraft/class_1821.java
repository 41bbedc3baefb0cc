// Stand-in for Minecraft 1.20.1's ShovelItem (class_1821).
package net.minecraft;

public class class_1821 extends class_1831 {
    public class_1821(Tier tier) { super(tier); }
}

// Stand-in for Minecraft 1.20.1's SplashPotionItem (class_1828), with ThrowablePotionItem folded in.
package net.minecraft;

public class class_1828 extends class_1812 {
}

// Stand-in for Minecraft 1.20.1's ChestType (class_2745): a single chest, or a double chest's left or right half.
package net.minecraft;

public enum class_2745 { field_12569, field_12574, field_12571 }

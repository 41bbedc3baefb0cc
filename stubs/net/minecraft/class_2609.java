// Stand-in for Minecraft 1.20.1's AbstractFurnaceBlockEntity (class_2609): input, fuel and output slots, and
// vanilla's fuel times.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2609 extends class_2624 {
    public class_2609(class_1937 world, class_2338 pos, class_2680 state) { super(world, pos, state, 3); }

    /**
     * Lists only eight fuels, a small part of vanilla's fuel table.
     */
    public static Map<class_1792, Integer> method_11196() {
        Map<class_1792, Integer> times = new LinkedHashMap<>();
        times.put(class_1802.LAVA_BUCKET, 20000);
        times.put(class_1802.COAL_BLOCK, 16000);
        times.put(class_1802.BLAZE_ROD, 2400);
        times.put(class_1802.field_8713, 1600);
        times.put(class_1802.CHARCOAL, 1600);
        times.put(class_1802.OAK_LOG, 300);
        times.put(class_1802.OAK_PLANKS, 300);
        times.put(class_1802.STICK, 100);
        return times;
    }
}

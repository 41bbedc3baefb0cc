// Stand-in for Minecraft 1.20.1's RecipeManager (class_1863), holding a few vanilla smelting recipes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Holds four fixed smelting recipes instead of vanilla's data-pack recipes, and method_8132
 * ignores its world argument.
 */
public class class_1863 {
    private final List<class_1874> recipes = new ArrayList<>(List.of(
            new class_3861(class_1802.RAW_IRON, new class_1799(class_1802.IRON_INGOT), 200),
            new class_3861(class_1802.IRON_ORE, new class_1799(class_1802.IRON_INGOT), 200),
            new class_3861(class_1802.COBBLESTONE, new class_1799(class_1802.STONE), 200),
            new class_3861(class_1802.OAK_LOG, new class_1799(class_1802.CHARCOAL), 200)));

    @SuppressWarnings("unchecked")
    public <T> Optional<T> method_8132(class_3956<T> type, class_1263 inventory, class_1937 world) {
        return recipes.stream().filter(r -> r.type == type && r.matches(inventory)).findFirst().map(r -> (T) r);
    }
}

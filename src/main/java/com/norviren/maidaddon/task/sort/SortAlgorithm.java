/*
 * Four sort orders for class_1799 values, each pairing a display label from toString with a
 * comparator from getComparator. Two orders rank stacks by an integer priority from a private
 * helper and then break ties by the toString of method_7909's result. The other two compare only
 * that string, ascending or descending. In each helper the first matching check decides the
 * priority, so the order of the checks matters.
 */
package com.norviren.maidaddon.task.sort;

import java.util.Comparator;

import net.minecraft.class_1738;
import net.minecraft.class_1743;
import net.minecraft.class_1744;
import net.minecraft.class_1747;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1786;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_1812;
import net.minecraft.class_1820;
import net.minecraft.class_1821;
import net.minecraft.class_1829;
import net.minecraft.class_1831;
import net.minecraft.class_1835;
import net.minecraft.class_2680;
import net.minecraft.class_3481;

public enum SortAlgorithm {
    /**
     * Stacks fall into groups 1, 2 and 10. Within a group, items are ordered alphabetically by
     * their toString.
     */
    CATEGORY("Category", Comparator.comparingInt(SortAlgorithm::getCategoryPriority)
            .thenComparing(s -> s.method_7909().toString())),
    A_Z("A-Z", Comparator.comparing(s -> s.method_7909().toString())),
    /**
     * The explicit parameter type lets the lambda be typed before reversed() is chained onto it.
     */
    Z_A("Z-A", Comparator.comparing((class_1799 s) -> s.method_7909().toString()).reversed()),
    ITEM_TYPE("Item Type", Comparator.comparingInt(SortAlgorithm::getItemTypePriority)
            .thenComparing(s -> s.method_7909().toString()));

    private final String name;
    private final Comparator<class_1799> comparator;

    SortAlgorithm(String name, Comparator<class_1799> comparator) {
        this.name = name;
        this.comparator = comparator;
    }

    public Comparator<class_1799> getComparator() {
        return comparator;
    }

    @Override
    public String toString() {
        return name;
    }

    private static int getCategoryPriority(class_1799 stack) {
        // This is checked first, so a stack for which method_7960 is true gets 99 whatever its
        // item.
        if (stack.method_7960()) return 99;
        class_1792 item = stack.method_7909();
        if (item instanceof class_1831) return 1;
        if (item instanceof class_1747) return 2;
        return 10;
    }

    // Lower values sort earlier; empty stacks go last.
    private static int getItemTypePriority(class_1799 stack) {
        if (stack.method_7960()) return 999;
        class_1792 item = stack.method_7909();
        if (item instanceof class_1829) return 10;
        if (item instanceof class_1810) return 11;
        if (item instanceof class_1743) return 12;
        if (item instanceof class_1821) return 13;
        if (item instanceof class_1794) return 14;
        // Both types share 15, so their items interleave and are ordered only by toString.
        if (item instanceof class_1753 || item instanceof class_1764) return 15;
        if (item instanceof class_1835) return 16;
        if (item instanceof class_1820 || item instanceof class_1786) return 17;
        if (item instanceof class_1738) return 20;
        // Any item matching an earlier instanceof keeps that lower number even if method_19263 is
        // true.
        if (item.method_19263()) return 30;
        if (item instanceof class_1812) return 40;
        if (item instanceof class_1744) return 41;
        if (item instanceof class_1747 blockItem) {
            // Block items are ranked by tags on the single class_2680 that method_9564 returns.
            class_2680 state = blockItem.method_7711().method_9564();
            if (state.method_26164(class_3481.field_15475)) return 100;
            // Any of these eight tags gives 101. A state tagged field_15475 already returned 100.
            if (state.method_26164(class_3481.field_29193) ||
                    state.method_26164(class_3481.field_29195) ||
                    state.method_26164(class_3481.field_28989) ||
                    state.method_26164(class_3481.field_29194) ||
                    state.method_26164(class_3481.field_23062) ||
                    state.method_26164(class_3481.field_28988) ||
                    state.method_26164(class_3481.field_28991) ||
                    state.method_26164(class_3481.field_28990)) return 101;
            if (state.method_26164(class_3481.field_29822) ||
                    state.method_26164(class_3481.field_15466)) return 102;
            // Untagged block items get 200, between tagged blocks and the 500 fallback for other
            // items.
            return 200;
        }
        return 500;
    }
}

// Stand-in for Cloth Config's built screen: its tabs in order; saving saves every entry that is not flagged.
package me.shedaniel.clothconfig2.gui;

import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ClothConfigScreen extends class_437 {
    private final List<ConfigCategory> categories;

    public ClothConfigScreen(class_2561 title, List<ConfigCategory> categories) {
        super(title);
        this.categories = List.copyOf(categories);
    }

    public List<ConfigCategory> getCategories() { return categories; }

    public AbstractConfigListEntry<?> getEntry(String categoryKey, String entryKey) {
        return categories.stream().filter(c -> c.getTitle().getString().equals(class_2561.method_43471(categoryKey).getString()))
                .flatMap(c -> c.getEntries().stream())
                .filter(e -> e.getFieldName().getString().equals(class_2561.method_43471(entryKey).getString())).findFirst().orElseThrow();
    }

    /** The save button: true when every entry was saved. */
    public boolean saveAll() {
        boolean all = true;
        for (ConfigCategory category : categories) for (AbstractConfigListEntry<?> entry : category.getEntries()) all &= entry.save();
        return all;
    }
}

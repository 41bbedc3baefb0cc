/*
 * Opens the mod's Cloth Config screen through the mod-menu factory of the loaded mod and drives
 * its entries in the way a player would. One test sets values, saves, and checks the live
 * MaidAddonConfig values, the TOML text on disk and a screen reopened afterwards. The other test
 * sets an out-of-range value and checks that the entry shows an error and that saving is refused.
 * Entries are looked up by the translation keys built in entry.
 */
package com.norviren.maidaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norviren.maidaddon.config.MaidAddonConfig;
import com.norviren.maidaddon.task.sort.SortAlgorithm;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.fabricmc.loader.launch.Launcher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigScreenTest {
    @TempDir
    Path dir;

    /**
     * Loads the mod into the temp folder and builds the screen from the first mod-menu entry's
     * factory, passing null as the parent screen.
     */
    private ClothConfigScreen open() throws Exception {
        return (ClothConfigScreen) Launcher.load(dir).modMenu().get(0).getModConfigScreenFactory().create(null);
    }

    @SuppressWarnings("unchecked")
    private static <T> AbstractConfigListEntry<T> entry(ClothConfigScreen screen, String category, String key) {
        // The category key and the entry key share the category segment, so ("mining", "range")
        // looks up config.maidaddon.category.mining and config.maidaddon.mining.range.
        return (AbstractConfigListEntry<T>) screen.getEntry("config.maidaddon.category." + category, "config.maidaddon." + category + "." + key);
    }

    @Test
    void savingTheScreenSetsTheValuesAndKeepsThemInTheFile() throws Exception {
        ClothConfigScreen screen = open();
        assertEquals("Maid Addon Settings", screen.getTitle().getString());
        assertEquals(List.of("Woodcutter", "Mining", "Water Rescue", "Alchemist", "Organizing", "Fueling"),
                screen.getCategories().stream().map(c -> c.getTitle().getString()).toList());
        AbstractConfigListEntry<Integer> range = entry(screen, "mining", "range");
        assertEquals("Radius in blocks to search for ores.", range.getTooltip().get(0).getString());
        assertEquals(8, range.getDefaultValue());

        range.setValue(12);
        ConfigScreenTest.<SortAlgorithm>entry(screen, "organizing", "algorithm").setValue(SortAlgorithm.A_Z);
        // The woodcutter settings sit under the key segment "logging", even though the category
        // title shown to the player is "Woodcutter".
        ConfigScreenTest.<List<String>>entry(screen, "logging", "blacklist").setValue(List.of("minecraft:oak_log"));
        assertTrue(screen.saveAll());

        assertEquals(12, MaidAddonConfig.MINING_SCAN_RANGE.get());
        assertEquals(SortAlgorithm.A_Z, MaidAddonConfig.ORGANIZING_ALGORITHM.get());
        assertEquals(List.of("minecraft:oak_log"), MaidAddonConfig.LOGGING_BLACKLIST.get());
        String file = Files.readString(dir.resolve("config/maidaddon.toml"));
        // Passes the whole file as the failure message, so a failed check shows what was actually
        // written.
        assertTrue(file.contains("ScanRange = 12") && file.contains("Algorithm = \"A_Z\"") && file.contains("Blacklist = [\"minecraft:oak_log\"]"), file);

        // Opening a fresh screen reads the saved values back, which proves that the save did more
        // than change the old screen.
        ClothConfigScreen again = open();
        assertEquals(12, entry(again, "mining", "range").getValue());
        assertEquals(SortAlgorithm.A_Z, entry(again, "organizing", "algorithm").getValue());
    }

    @Test
    void anOutOfRangeValueIsFlaggedAndNotSaved() throws Exception {
        ClothConfigScreen screen = open();
        AbstractConfigListEntry<Integer> range = entry(screen, "mining", "range");
        // 40 lies outside the range accepted for the mining radius. The entry reports an error,
        // saveAll returns false, and the live value stays at its default of 8.
        range.setValue(40);
        assertTrue(range.getError().isPresent());
        assertFalse(screen.saveAll());
        assertEquals(8, MaidAddonConfig.MINING_SCAN_RANGE.get());
        // furnace_cooldown defaults to 100 ticks, which the fueling cooldown test depends on.
        assertEquals(100, entry(open(), "fueling", "furnace_cooldown").getDefaultValue());
    }
}

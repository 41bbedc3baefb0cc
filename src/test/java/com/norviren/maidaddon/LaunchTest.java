/*
 * Checks what loading the mod through the launcher does: registers the tasks, writes a TOML config
 * of defaults, reads edited values on the next start, and builds the task descriptions. The tests
 * load into a temp folder, then read the TOML with NightConfig or edit its text between loads.
 * Every value checked against the file is taken from MaidAddonConfig.COMMON_SPEC, so a setting
 * added there is covered without changing the test.
 */
package com.norviren.maidaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.github.tartaricacid.touhoulittlemaid.api.task.IMaidTask;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.norviren.maidaddon.config.MaidAddonConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3218;
import net.minecraftforge.common.ForgeConfigSpec;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LaunchTest {
    @TempDir
    Path dir;

    @Test
    void loadingRegistersTheSixTasksAndWritesTheDefaults() throws Exception {
        Launcher.Loaded loaded = Launcher.load(dir);

        // The order of registration matters. Other tests and the description loop below index
        // tasks by position, and index 1 is the woodcutter.
        assertEquals(List.of("maidaddon:mining", "maidaddon:woodcutter", "maidaddon:water", "maidaddon:alchemist",
                "maidaddon:organizing", "maidaddon:fueling"), loaded.tasks().getTasks().stream().map(t -> t.getUid().toString()).toList());
        assertEquals("Woodcutter", loaded.tasks().getTasks().get(1).getName().getString());

        CommentedFileConfig file = CommentedFileConfig.builder(dir.resolve("config/maidaddon.toml"), TomlFormat.instance()).build();
        file.load();
        // The top-level sections of the file. The woodcutter's settings are stored under
        // "logging".
        assertEquals(Set.of("logging", "mining", "water", "alchemist", "organizing", "fueling"), file.valueMap().keySet());
        for (Object value : MaidAddonConfig.COMMON_SPEC.getValues()) {
            ForgeConfigSpec.ConfigValue<?> configValue = (ForgeConfigSpec.ConfigValue<?>) value;
            // Each value's path, such as "mining.ScanRange", is both the lookup key in the file
            // and the failure message, joined with dots.
            assertEquals(configValue.getDefault(), file.get(configValue.getPath()), String.join(".", configValue.getPath()));
        }
        assertEquals("ITEM_TYPE", file.get("organizing.Algorithm"));
        assertEquals(List.of("minecraft:crimson_stem", "minecraft:warped_stem"), file.get("logging.Blacklist"));
    }

    @Test
    void theNextStartReadsTheFileAndKeepsValuesInRange() throws Exception {
        Launcher.load(dir);
        Path toml = dir.resolve("config/maidaddon.toml");
        // The edit works on the raw text, so it depends on the default file containing exactly
        // "ScanRange = 8".
        Files.writeString(toml, Files.readString(toml).replace("ScanRange = 8", "ScanRange = 12"));
        Launcher.load(dir);
        assertEquals(12, MaidAddonConfig.MINING_SCAN_RANGE.get());

        Files.writeString(toml, Files.readString(toml).replace("ScanRange = 12", "ScanRange = 99"));
        Launcher.load(dir);
        // 99 is above the allowed range and comes back as 32 rather than being rejected.
        assertEquals(32, MaidAddonConfig.MINING_SCAN_RANGE.get());

        Files.delete(toml);
        Launcher.load(dir);
        // A deleted file is written again with the defaults on the next load.
        assertEquals(8, MaidAddonConfig.MINING_SCAN_RANGE.get());
        assertTrue(Files.readString(toml).contains("ScanRange = 8"));
    }

    @Test
    void eachConditionLineIsGreenOnlyWithItsItem() throws Exception {
        Launcher.Loaded loaded = Launcher.load(dir);
        // Items are matched to task positions. Index 4 is an empty stack because the organizing
        // task has no item condition and is checked separately.
        List<class_1799> items = List.of(new class_1799(class_1802.IRON_PICKAXE), new class_1799(class_1802.field_8475),
                new class_1799(class_1802.field_8705), new class_1799(class_1802.LINGERING_POTION), class_1799.field_8037,
                new class_1799(class_1802.field_8713));
        for (int i = 0; i < 6; i++) {
            IMaidTask task = loaded.tasks().getTasks().get(i);
            EntityMaid maid = new EntityMaid(new class_3218());
            List<String> empty = task.getDescription(maid);
            if (i == 4) {
                assertEquals(List.of("Opens nearby chests and barrels and sorts what is inside."), empty);
                continue;
            }
            assertTrue(empty.get(3).startsWith("§f- §c"), task.getUid().toString());
            maid.method_6122(net.minecraft.class_1268.field_5808, items.get(i));
            assertTrue(task.getDescription(maid).get(3).startsWith("§f- §a"), task.getUid().toString());
        }
    }
}

/*
 * Builds the in-game settings screen that the ModMenu API asks for, as a Cloth Config screen split
 * into six categories. Each time the returned factory runs with a parent screen, it reads each
 * current value from MaidAddonConfig through get(), so an opened screen shows the settings as they
 * stand at that moment. Each entry pairs that value with a literal default, a tooltip key, bounds
 * for numeric fields, and a save consumer that hands the edited value to the matching
 * MaidAddonConfig setter. No value reaches the config except through those consumers when the
 * screen is saved.
 */
package com.norviren.maidaddon.integration;

import com.norviren.maidaddon.config.MaidAddonConfig;
import com.norviren.maidaddon.task.fuel.FuelingAlgorithm;
import com.norviren.maidaddon.task.sort.SortAlgorithm;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

/**
 * ModMenu 集成：通过 Mod 菜单打开游戏内"配置"界面
 */
@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {

    /**
     * ModMenu calls this to obtain a factory; no screen is built here, only later when the
     * returned lambda is invoked with the screen to go back to.
     */
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Creating the builder inside the lambda gives each opening its own builder, categories
        // and entries; a builder shared across calls would keep the entries added by earlier
        // openings and show each row again.
        return parent -> {
            // The parent set here is the screen returned to when this one closes, and the title
            // comes from the given key string.
            ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43471("config.maidaddon.title"));

            // One entry builder serves every category; each start call begins a new entry that
            // only exists on the screen once build() is called and its result is passed to
            // addEntry.
            ConfigEntryBuilder entries = builder.entryBuilder();

            // ── 伐木分类 ────────────────────────────────────────────────────
            ConfigCategory logging = builder.getOrCreateCategory(
                class_2561.method_43471("config.maidaddon.category.logging"));

            // The toggle starts from the stored value and resets to a literal false; these
            // defaults are written here independently of MaidAddonConfig, so a changed config
            // default needs the same change here to keep the reset button in step.
            logging.addEntry(entries.startBooleanToggle(
                class_2561.method_43471("config.maidaddon.logging.chop_placed_logs"), MaidAddonConfig.LOGGING_CHOP_PLACED.get())
                .setDefaultValue(false)
                .setTooltip(class_2561.method_43471("config.maidaddon.logging.chop_placed_logs.tooltip"))
                .setSaveConsumer(MaidAddonConfig.LOGGING_CHOP_PLACED::set)
                .build());

            // Unlike the two other logging toggles, this one resets to true.
            logging.addEntry(entries.startBooleanToggle(
                class_2561.method_43471("config.maidaddon.logging.auto_replant"), MaidAddonConfig.LOGGING_AUTO_REPLANT.get())
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43471("config.maidaddon.logging.auto_replant.tooltip"))
                .setSaveConsumer(MaidAddonConfig.LOGGING_AUTO_REPLANT::set)
                .build());

            // Resets to false; the stored flag is only changed when the save consumer passes the
            // toggle state to set.
            logging.addEntry(entries.startBooleanToggle(
                class_2561.method_43471("config.maidaddon.logging.tool_break"), MaidAddonConfig.LOGGING_ALLOW_TOOL_BREAK.get())
                .setDefaultValue(false)
                .setTooltip(class_2561.method_43471("config.maidaddon.logging.tool_break.tooltip"))
                .setSaveConsumer(MaidAddonConfig.LOGGING_ALLOW_TOOL_BREAK::set)
                .build());

            // Copying the stored list into a new ArrayList gives the editor its own mutable list,
            // so edits made during the session stay out of the config until the save consumer
            // passes the result to set. The default here holds two entries, so resetting restores
            // both rather than emptying the list.
            logging.addEntry(entries.startStrList(
                class_2561.method_43471("config.maidaddon.logging.blacklist"),
                new ArrayList<>(MaidAddonConfig.LOGGING_BLACKLIST.get()))
                .setDefaultValue(List.of(
                    "minecraft:crimson_stem",
                    "minecraft:warped_stem"))
                .setTooltip(class_2561.method_43471("config.maidaddon.logging.blacklist.tooltip"))
                .setSaveConsumer(MaidAddonConfig.LOGGING_BLACKLIST::set)
                .build());

            // With an empty default, resetting this list clears every entry; it is copied into a
            // new ArrayList for the same reason as the blacklist above.
            logging.addEntry(entries.startStrList(
                class_2561.method_43471("config.maidaddon.logging.whitelist"),
                new ArrayList<>(MaidAddonConfig.LOGGING_WHITELIST.get()))
                .setDefaultValue(List.of())
                .setTooltip(class_2561.method_43471("config.maidaddon.logging.whitelist.tooltip"))
                .setSaveConsumer(MaidAddonConfig.LOGGING_WHITELIST::set)
                .build());

            // ── 挖矿分类 ────────────────────────────────────────────────────
            ConfigCategory mining = builder.getOrCreateCategory(
                class_2561.method_43471("config.maidaddon.category.mining"));

            // The int field only takes whole numbers between setMin and setMax; with bounds 1 and
            // 1024, inputs such as 0 or 2000 are out of range and the field reports them as
            // errors, while the default of 64 lies inside.
            mining.addEntry(entries.startIntField(
                class_2561.method_43471("config.maidaddon.mining.max_vein"), MaidAddonConfig.MINING_MAX_VEIN_SIZE.get())
                .setDefaultValue(64).setMin(1).setMax(1024)
                .setTooltip(class_2561.method_43471("config.maidaddon.mining.max_vein.tooltip"))
                .setSaveConsumer(MaidAddonConfig.MINING_MAX_VEIN_SIZE::set)
                .build());

            // Bounds 1 to 32 keep this value from being zero or negative; the default is 8.
            mining.addEntry(entries.startIntField(
                class_2561.method_43471("config.maidaddon.mining.range"), MaidAddonConfig.MINING_SCAN_RANGE.get())
                .setDefaultValue(8).setMin(1).setMax(32)
                .setTooltip(class_2561.method_43471("config.maidaddon.mining.range.tooltip"))
                .setSaveConsumer(MaidAddonConfig.MINING_SCAN_RANGE::set)
                .build());

            // Resets to false and is written back through its own setter.
            mining.addEntry(entries.startBooleanToggle(
                class_2561.method_43471("config.maidaddon.mining.xray"), MaidAddonConfig.MINING_XRAY_MODE.get())
                .setDefaultValue(false)
                .setTooltip(class_2561.method_43471("config.maidaddon.mining.xray.tooltip"))
                .setSaveConsumer(MaidAddonConfig.MINING_XRAY_MODE::set)
                .build());

            // Stored under a separate config value from the logging tool toggle, so the two
            // categories can be set to different answers; both reset to false.
            mining.addEntry(entries.startBooleanToggle(
                class_2561.method_43471("config.maidaddon.mining.tool_break"), MaidAddonConfig.MINING_ALLOW_TOOL_BREAK.get())
                .setDefaultValue(false)
                .setTooltip(class_2561.method_43471("config.maidaddon.mining.tool_break.tooltip"))
                .setSaveConsumer(MaidAddonConfig.MINING_ALLOW_TOOL_BREAK::set)
                .build());

            // One of the two mining toggles that reset to true rather than false.
            mining.addEntry(entries.startBooleanToggle(
                class_2561.method_43471("config.maidaddon.mining.tier_check"), MaidAddonConfig.MINING_CHECK_TOOL_TIER.get())
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43471("config.maidaddon.mining.tier_check.tooltip"))
                .setSaveConsumer(MaidAddonConfig.MINING_CHECK_TOOL_TIER::set)
                .build());

            // Copied into a fresh ArrayList so the editor edits its own list; resetting empties
            // it.
            mining.addEntry(entries.startStrList(
                class_2561.method_43471("config.maidaddon.mining.blacklist"),
                new ArrayList<>(MaidAddonConfig.MINING_BLACKLIST.get()))
                .setDefaultValue(List.of())
                .setTooltip(class_2561.method_43471("config.maidaddon.mining.blacklist.tooltip"))
                .setSaveConsumer(MaidAddonConfig.MINING_BLACKLIST::set)
                .build());

            // Same pattern as the mining blacklist: a copied list, an empty default and its own
            // setter.
            mining.addEntry(entries.startStrList(
                class_2561.method_43471("config.maidaddon.mining.whitelist"),
                new ArrayList<>(MaidAddonConfig.MINING_WHITELIST.get()))
                .setDefaultValue(List.of())
                .setTooltip(class_2561.method_43471("config.maidaddon.mining.whitelist.tooltip"))
                .setSaveConsumer(MaidAddonConfig.MINING_WHITELIST::set)
                .build());

            // ── 取水分类 ────────────────────────────────────────────────────
            ConfigCategory water = builder.getOrCreateCategory(
                class_2561.method_43471("config.maidaddon.category.water"));

            // The lower bound of 0 is accepted here, unlike the mining fields whose minimum is 1;
            // the range runs to 100 with a default of 5.
            water.addEntry(entries.startIntField(
                class_2561.method_43471("config.maidaddon.water.retrieve_delay"), MaidAddonConfig.WATER_RETRIEVE_DELAY.get())
                .setDefaultValue(5).setMin(0).setMax(100)
                .setTooltip(class_2561.method_43471("config.maidaddon.water.retrieve_delay.tooltip"))
                .setSaveConsumer(MaidAddonConfig.WATER_RETRIEVE_DELAY::set)
                .build());

            // setMin(1) passes an int that Java widens to 1.0 for this double field, so the bounds
            // are 1.0 to 256.0 with a default of 3.0; fractional inputs such as 2.5 fall inside
            // and are kept.
            water.addEntry(entries.startDoubleField(
                class_2561.method_43471("config.maidaddon.water.fall_distance"), MaidAddonConfig.WATER_MIN_FALL_DISTANCE.get())
                .setDefaultValue(3.0).setMin(1).setMax(256.0)
                .setTooltip(class_2561.method_43471("config.maidaddon.water.fall_distance.tooltip"))
                .setSaveConsumer(MaidAddonConfig.WATER_MIN_FALL_DISTANCE::set)
                .build());

            // A narrow range of 1 to 10 with a default of 3; 0 and 11 are both out of range.
            water.addEntry(entries.startIntField(
                class_2561.method_43471("config.maidaddon.water.lookahead"), MaidAddonConfig.WATER_LOOKAHEAD.get())
                .setDefaultValue(3).setMin(1).setMax(10)
                .setTooltip(class_2561.method_43471("config.maidaddon.water.lookahead.tooltip"))
                .setSaveConsumer(MaidAddonConfig.WATER_LOOKAHEAD::set)
                .build());

            // ── 炼金术士分类 ────────────────────────────────────────────────
            ConfigCategory alchemist = builder.getOrCreateCategory(
                class_2561.method_43471("config.maidaddon.category.alchemist"));

            // Resets to true; the other alchemist toggles before the heal threshold reset to
            // false.
            alchemist.addEntry(entries.startBooleanToggle(
                class_2561.method_43471("config.maidaddon.alchemist.use_backpack"), MaidAddonConfig.ALCHEMIST_USE_BACKPACK.get())
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43471("config.maidaddon.alchemist.use_backpack.tooltip"))
                .setSaveConsumer(MaidAddonConfig.ALCHEMIST_USE_BACKPACK::set)
                .build());

            // Resets to false and is stored only when the save consumer runs.
            alchemist.addEntry(entries.startBooleanToggle(
                class_2561.method_43471("config.maidaddon.alchemist.infinite"), MaidAddonConfig.ALCHEMIST_INFINITE_POTIONS.get())
                .setDefaultValue(false)
                .setTooltip(class_2561.method_43471("config.maidaddon.alchemist.infinite.tooltip"))
                .setSaveConsumer(MaidAddonConfig.ALCHEMIST_INFINITE_POTIONS::set)
                .build());

            // Resets to false, independent of the throw toggles further down.
            alchemist.addEntry(entries.startBooleanToggle(
                class_2561.method_43471("config.maidaddon.alchemist.potion_self"), MaidAddonConfig.ALCHEMIST_POTIONS_SELF.get())
                .setDefaultValue(false)
                .setTooltip(class_2561.method_43471("config.maidaddon.alchemist.potion_self.tooltip"))
                .setSaveConsumer(MaidAddonConfig.ALCHEMIST_POTIONS_SELF::set)
                .build());

            // The bounds 0.1 to 1.0 keep the value a positive number no larger than one; 0.05 or
            // 1.2 would be out of range, and the default 0.6 lies between them.
            alchemist.addEntry(entries.startDoubleField(
                class_2561.method_43471("config.maidaddon.alchemist.heal_threshold"), MaidAddonConfig.ALCHEMIST_HEAL_THRESHOLD.get())
                .setDefaultValue(0.6).setMin(0.1).setMax(1.0)
                .setTooltip(class_2561.method_43471("config.maidaddon.alchemist.heal_threshold.tooltip"))
                .setSaveConsumer(MaidAddonConfig.ALCHEMIST_HEAL_THRESHOLD::set)
                .build());

            // Range 0 to 100 with a default of 10; zero is accepted.
            alchemist.addEntry(entries.startIntField(
                class_2561.method_43471("config.maidaddon.alchemist.throw_delay"), MaidAddonConfig.ALCHEMIST_THROW_DELAY.get())
                .setDefaultValue(10).setMin(0).setMax(100)
                .setTooltip(class_2561.method_43471("config.maidaddon.alchemist.throw_delay.tooltip"))
                .setSaveConsumer(MaidAddonConfig.ALCHEMIST_THROW_DELAY::set)
                .build());

            // This field allows up to 200, twice the upper bound of the throw delay above, and
            // resets to 20.
            alchemist.addEntry(entries.startIntField(
                class_2561.method_43471("config.maidaddon.alchemist.throw_cooldown"), MaidAddonConfig.ALCHEMIST_THROW_COOLDOWN.get())
                .setDefaultValue(20).setMin(0).setMax(200)
                .setTooltip(class_2561.method_43471("config.maidaddon.alchemist.throw_cooldown.tooltip"))
                .setSaveConsumer(MaidAddonConfig.ALCHEMIST_THROW_COOLDOWN::set)
                .build());

            // The int 0 is widened to 0.0, so the range is 0.0 to 20.0 with a default of 6.0; a
            // value of 0 is accepted.
            alchemist.addEntry(entries.startDoubleField(
                class_2561.method_43471("config.maidaddon.alchemist.friendly_fire_range"), MaidAddonConfig.ALCHEMIST_FRIENDLY_FIRE_RANGE.get())
                .setDefaultValue(6.0).setMin(0).setMax(20.0)
                .setTooltip(class_2561.method_43471("config.maidaddon.alchemist.friendly_fire_range.tooltip"))
                .setSaveConsumer(MaidAddonConfig.ALCHEMIST_FRIENDLY_FIRE_RANGE::set)
                .build());

            // Resets to true; this flag and the next one are stored separately, so each can be
            // turned off on its own.
            alchemist.addEntry(entries.startBooleanToggle(
                class_2561.method_43471("config.maidaddon.alchemist.throw_negative"), MaidAddonConfig.ALCHEMIST_THROW_NEGATIVE.get())
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43471("config.maidaddon.alchemist.throw_negative.tooltip"))
                .setSaveConsumer(MaidAddonConfig.ALCHEMIST_THROW_NEGATIVE::set)
                .build());

            // Also resets to true and has its own setter, so changing it leaves the negative-throw
            // flag untouched.
            alchemist.addEntry(entries.startBooleanToggle(
                class_2561.method_43471("config.maidaddon.alchemist.throw_positive"), MaidAddonConfig.ALCHEMIST_THROW_POSITIVE.get())
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43471("config.maidaddon.alchemist.throw_positive.tooltip"))
                .setSaveConsumer(MaidAddonConfig.ALCHEMIST_THROW_POSITIVE::set)
                .build());

            // Resets to false, the last entry in the alchemist category.
            alchemist.addEntry(entries.startBooleanToggle(
                class_2561.method_43471("config.maidaddon.alchemist.heal_undead"), MaidAddonConfig.ALCHEMIST_HEAL_UNDEAD.get())
                .setDefaultValue(false)
                .setTooltip(class_2561.method_43471("config.maidaddon.alchemist.heal_undead.tooltip"))
                .setSaveConsumer(MaidAddonConfig.ALCHEMIST_HEAL_UNDEAD::set)
                .build());

            // ── 整理术分类 ──────────────────────────────────────────────────
            ConfigCategory organizing = builder.getOrCreateCategory(
                class_2561.method_43471("config.maidaddon.category.organizing"));

            // The widest int range on this screen, 0 to 72000, with a default of 600; an input of
            // 80000 is out of range.
            organizing.addEntry(entries.startIntField(
                class_2561.method_43471("config.maidaddon.organizing.sort_cooldown"), MaidAddonConfig.ORGANIZING_SORT_COOLDOWN.get())
                .setDefaultValue(600).setMin(0).setMax(72000)
                .setTooltip(class_2561.method_43471("config.maidaddon.organizing.sort_cooldown.tooltip"))
                .setSaveConsumer(MaidAddonConfig.ORGANIZING_SORT_COOLDOWN::set)
                .build());

            // Range 0 to 100 with a default of 20; zero is accepted.
            organizing.addEntry(entries.startIntField(
                class_2561.method_43471("config.maidaddon.organizing.animation_ticks"), MaidAddonConfig.ORGANIZING_ANIMATION_TICKS.get())
                .setDefaultValue(20).setMin(0).setMax(100)
                .setTooltip(class_2561.method_43471("config.maidaddon.organizing.animation_ticks.tooltip"))
                .setSaveConsumer(MaidAddonConfig.ORGANIZING_ANIMATION_TICKS::set)
                .build());

            // The enum selector offers the constants of SortAlgorithm and passes the chosen
            // constant itself to the save consumer, so the config receives a SortAlgorithm value
            // rather than text; reset restores ITEM_TYPE.
            organizing.addEntry(entries.startEnumSelector(
                class_2561.method_43471("config.maidaddon.organizing.algorithm"),
                SortAlgorithm.class,
                MaidAddonConfig.ORGANIZING_ALGORITHM.get())
                .setDefaultValue(SortAlgorithm.ITEM_TYPE)
                .setTooltip(class_2561.method_43471("config.maidaddon.organizing.algorithm.tooltip"))
                .setSaveConsumer(MaidAddonConfig.ORGANIZING_ALGORITHM::set)
                .build());

            // A copied list with an empty default; it is the only list in the organizing category.
            organizing.addEntry(entries.startStrList(
                class_2561.method_43471("config.maidaddon.organizing.blacklist"),
                new ArrayList<>(MaidAddonConfig.ORGANIZING_BLACKLIST.get()))
                .setDefaultValue(List.of())
                .setTooltip(class_2561.method_43471("config.maidaddon.organizing.blacklist.tooltip"))
                .setSaveConsumer(MaidAddonConfig.ORGANIZING_BLACKLIST::set)
                .build());

            // ── 添柴分类 ────────────────────────────────────────────────────
            ConfigCategory fueling = builder.getOrCreateCategory(
                class_2561.method_43471("config.maidaddon.category.fueling"));

            // Same bounds as the sort cooldown, 72000 at most; the default is MaidAddonConfig's 100 ticks.
            fueling.addEntry(entries.startIntField(
                class_2561.method_43471("config.maidaddon.fueling.furnace_cooldown"), MaidAddonConfig.FUELING_FURNACE_COOLDOWN.get())
                .setDefaultValue(100).setMin(0).setMax(72000)
                .setTooltip(class_2561.method_43471("config.maidaddon.fueling.furnace_cooldown.tooltip"))
                .setSaveConsumer(MaidAddonConfig.FUELING_FURNACE_COOLDOWN::set)
                .build());

            // Works like the sort algorithm selector: the choices are the FuelingAlgorithm
            // constants, and reset restores COST_EFFICIENCY.
            fueling.addEntry(entries.startEnumSelector(
                class_2561.method_43471("config.maidaddon.fueling.algorithm"),
                FuelingAlgorithm.class,
                MaidAddonConfig.FUELING_ALGORITHM.get())
                .setDefaultValue(FuelingAlgorithm.COST_EFFICIENCY)
                .setTooltip(class_2561.method_43471("config.maidaddon.fueling.algorithm.tooltip"))
                .setSaveConsumer(MaidAddonConfig.FUELING_ALGORITHM::set)
                .build());

            // Resets to true and is written back through its own setter.
            fueling.addEntry(entries.startBooleanToggle(
                class_2561.method_43471("config.maidaddon.fueling.save_fuel"), MaidAddonConfig.FUELING_SAVE_FUEL.get())
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43471("config.maidaddon.fueling.save_fuel.tooltip"))
                .setSaveConsumer(MaidAddonConfig.FUELING_SAVE_FUEL::set)
                .build());

            // Also resets to true, like the toggle above, but is stored as a separate value.
            fueling.addEntry(entries.startBooleanToggle(
                class_2561.method_43471("config.maidaddon.fueling.use_inventory_fuels"), MaidAddonConfig.FUELING_USE_INVENTORY_FUELS.get())
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43471("config.maidaddon.fueling.use_inventory_fuels.tooltip"))
                .setSaveConsumer(MaidAddonConfig.FUELING_USE_INVENTORY_FUELS::set)
                .build());

            // Copied into a new ArrayList so edits stay local until saved; resetting empties it.
            fueling.addEntry(entries.startStrList(
                class_2561.method_43471("config.maidaddon.fueling.blacklist"),
                new ArrayList<>(MaidAddonConfig.FUELING_BLACKLIST.get()))
                .setDefaultValue(List.of())
                .setTooltip(class_2561.method_43471("config.maidaddon.fueling.blacklist.tooltip"))
                .setSaveConsumer(MaidAddonConfig.FUELING_BLACKLIST::set)
                .build());

            // A second fueling list kept apart from the one above under its own config value; it
            // is likewise copied and resets to empty.
            fueling.addEntry(entries.startStrList(
                class_2561.method_43471("config.maidaddon.fueling.item_blacklist"),
                new ArrayList<>(MaidAddonConfig.FUELING_ITEM_BLACKLIST.get()))
                .setDefaultValue(List.of())
                .setTooltip(class_2561.method_43471("config.maidaddon.fueling.item_blacklist.tooltip"))
                .setSaveConsumer(MaidAddonConfig.FUELING_ITEM_BLACKLIST::set)
                .build());

            // build() turns the builder into the screen handed back to ModMenu; categories appear
            // in the order they were created above and entries in the order they were added, so
            // moving an addEntry call moves its row on the screen.
            return builder.build();
        };
    }
}

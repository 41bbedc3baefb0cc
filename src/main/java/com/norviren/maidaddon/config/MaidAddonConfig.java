/*
 * Declares the common config spec for every maid task and exposes each setting as a static handle
 * that task code can read. The static block builds the spec once by passing the constructor to
 * ForgeConfigSpec.Builder.configure. That call returns both the built spec and the instance, and
 * constructing the instance fills the static fields as a side effect. The constructor groups the
 * settings into logging, mining, water, alchemist, organizing and fueling sections with push and
 * pop, so each key is scoped to its section. COMMON_SPEC is the object MaidAddon registers when
 * the mod initializes.
 */
package com.norviren.maidaddon.config;

import com.norviren.maidaddon.task.fuel.FuelingAlgorithm;
import com.norviren.maidaddon.task.sort.SortAlgorithm;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class MaidAddonConfig {
    public static final ForgeConfigSpec COMMON_SPEC;
    public static final MaidAddonConfig COMMON;

    static {
        // configure calls the constructor with a fresh builder and then builds the spec; the
        // pair's right side is the spec and its left side is the instance. By then the constructor
        // has already assigned every static setting field below. Those fields have no
        // initializers, so Java leaves these values in place after this block. Adding an
        // initializer such as = null would run after this block and wipe the handles.
        Pair<MaidAddonConfig, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(MaidAddonConfig::new);
        COMMON_SPEC = specPair.getRight();
        COMMON = specPair.getLeft();
    }

    // Mining Settings
    public static ForgeConfigSpec.IntValue MINING_MAX_VEIN_SIZE;
    public static ForgeConfigSpec.IntValue MINING_SCAN_RANGE;
    public static ForgeConfigSpec.BooleanValue MINING_XRAY_MODE;
    public static ForgeConfigSpec.BooleanValue MINING_ALLOW_TOOL_BREAK;
    public static ForgeConfigSpec.BooleanValue MINING_CHECK_TOOL_TIER;
    /**
     * Both mining lists hold block ID strings exactly as written in the file; nothing in this
     * class parses or resolves them.
     */
    public static ForgeConfigSpec.ConfigValue<List<? extends String>> MINING_BLACKLIST;
    public static ForgeConfigSpec.ConfigValue<List<? extends String>> MINING_WHITELIST;

    // Logging Settings
    public static ForgeConfigSpec.BooleanValue LOGGING_CHOP_PLACED;
    public static ForgeConfigSpec.BooleanValue LOGGING_AUTO_REPLANT;
    public static ForgeConfigSpec.BooleanValue LOGGING_ALLOW_TOOL_BREAK;
    public static ForgeConfigSpec.ConfigValue<List<? extends String>> LOGGING_BLACKLIST;
    public static ForgeConfigSpec.ConfigValue<List<? extends String>> LOGGING_WHITELIST;

    // Water Settings
    public static ForgeConfigSpec.IntValue WATER_RETRIEVE_DELAY;
    public static ForgeConfigSpec.DoubleValue WATER_MIN_FALL_DISTANCE;
    public static ForgeConfigSpec.IntValue WATER_LOOKAHEAD;

    // Alchemist Settings
    public static ForgeConfigSpec.BooleanValue ALCHEMIST_USE_BACKPACK;
    public static ForgeConfigSpec.BooleanValue ALCHEMIST_INFINITE_POTIONS;
    public static ForgeConfigSpec.BooleanValue ALCHEMIST_POTIONS_SELF;
    public static ForgeConfigSpec.DoubleValue ALCHEMIST_HEAL_THRESHOLD;
    public static ForgeConfigSpec.IntValue ALCHEMIST_THROW_DELAY;
    public static ForgeConfigSpec.IntValue ALCHEMIST_THROW_COOLDOWN;
    public static ForgeConfigSpec.DoubleValue ALCHEMIST_FRIENDLY_FIRE_RANGE;
    
    // Advanced Alchemist Settings
    public static ForgeConfigSpec.BooleanValue ALCHEMIST_THROW_NEGATIVE;
    public static ForgeConfigSpec.BooleanValue ALCHEMIST_THROW_POSITIVE;
    public static ForgeConfigSpec.BooleanValue ALCHEMIST_HEAL_UNDEAD;

    // Organizing Settings
    public static ForgeConfigSpec.IntValue ORGANIZING_SORT_COOLDOWN;
    public static ForgeConfigSpec.IntValue ORGANIZING_ANIMATION_TICKS;
    /**
     * Typed by the enum, so the handle yields a SortAlgorithm constant rather than a raw string.
     */
    public static ForgeConfigSpec.EnumValue<SortAlgorithm> ORGANIZING_ALGORITHM;
    public static ForgeConfigSpec.ConfigValue<List<? extends String>> ORGANIZING_BLACKLIST;

    // Fueling Settings
    public static ForgeConfigSpec.IntValue FUELING_FURNACE_COOLDOWN;
    public static ForgeConfigSpec.EnumValue<FuelingAlgorithm> FUELING_ALGORITHM;
    public static ForgeConfigSpec.BooleanValue FUELING_SAVE_FUEL;
    public static ForgeConfigSpec.BooleanValue FUELING_STRICTLY_NO_WASTE;
    public static ForgeConfigSpec.BooleanValue FUELING_USE_INVENTORY_FUELS;
    public static ForgeConfigSpec.ConfigValue<List<? extends String>> FUELING_BLACKLIST;
    public static ForgeConfigSpec.ConfigValue<List<? extends String>> FUELING_ITEM_BLACKLIST;

    /**
     * Runs once, through configure in the static block; because it writes static fields,
     * constructing it again would repoint every handle at a different spec. Each section follows
     * the same steps: comment, push, the define calls, then pop. The comment call placed just
     * before push describes the section itself. Keys resolve inside the pushed path, so
     * AllowToolBreak and Blacklist in different sections are separate entries, such as
     * logging.AllowToolBreak and mining.AllowToolBreak.
     */
    public MaidAddonConfig(ForgeConfigSpec.Builder builder) {
        builder.comment("Settings for the Woodcutter Task");
        // Every push must be closed by a matching pop before the next section starts; otherwise
        // the later keys would nest under logging.
        builder.push("logging");
        LOGGING_CHOP_PLACED = builder
                .comment("If true, maids will chop logs even if they don't have connected leaves (e.g. placed by players).")
                .translation("config.maidaddon.logging.chop_placed_logs")
                .define("ChopPlacedLogs", false);
        LOGGING_AUTO_REPLANT = builder
                .comment("If true, maid attempts to replant saplings from inventory after chopping.")
                .translation("config.maidaddon.logging.auto_replant")
                .define("AutoReplant", true);
        LOGGING_ALLOW_TOOL_BREAK = builder
                .comment("If true, tools can break. If false, maid stops using tool at 1 durability.")
                .translation("config.maidaddon.logging.tool_break")
                .define("AllowToolBreak", false);
        // The validator only checks that each element is a String; whether an entry names a real
        // block is not checked here.
        LOGGING_BLACKLIST = builder
                .comment("List of Log Block IDs to ignore.")
                .translation("config.maidaddon.logging.blacklist")
                .defineList("Blacklist", 
                        Arrays.asList("minecraft:crimson_stem", "minecraft:warped_stem"), // Default: ignore nether wood
                        (obj) -> obj instanceof String);
        // List.of() gives an empty default, so no block is forced to count as a log until entries
        // are added.
        LOGGING_WHITELIST = builder
                .comment("List of Block IDs to force treat as logs.")
                .translation("config.maidaddon.logging.whitelist")
                .defineList("Whitelist", 
                        List.of(), // Default: empty
                        (obj) -> obj instanceof String);
        builder.pop();

        builder.comment("Settings for the Miner Task");
        builder.push("mining");
        // Default 64 with an inclusive range of 1 to 1024, so a vein cap of zero cannot be
        // configured.
        MINING_MAX_VEIN_SIZE = builder
                .comment("Maximum blocks to mine in one operation.")
                .translation("config.maidaddon.mining.max_vein")
                .defineInRange("MaxVeinSize", 64, 1, 1024);
        MINING_SCAN_RANGE = builder
                .comment("Radius to search for ores.")
                .translation("config.maidaddon.mining.range")
                .defineInRange("ScanRange", 8, 1, 32);
        MINING_XRAY_MODE = builder
                .comment("If true, scans through walls. If false, line-of-sight required.")
                .translation("config.maidaddon.mining.xray")
                .define("XRayMode", false);
        // Shares the key AllowToolBreak with logging but sits under mining, so the two tool-break
        // switches are set independently.
        MINING_ALLOW_TOOL_BREAK = builder
                .comment("If true, pickaxes can break.")
                .translation("config.maidaddon.mining.tool_break")
                .define("AllowToolBreak", false);
        MINING_CHECK_TOOL_TIER = builder
                .comment("If true, maid checks if tool tier (iron, diamond, etc) is high enough for drops.")
                .translation("config.maidaddon.mining.tier_check")
                .define("CheckToolTier", true);
        MINING_BLACKLIST = builder
                .comment("Block IDs to ignore.")
                .translation("config.maidaddon.mining.blacklist")
                .defineList("Blacklist", List.of(), (obj) -> obj instanceof String);
        MINING_WHITELIST = builder
                .comment("Block IDs to force mine.")
                .translation("config.maidaddon.mining.whitelist")
                .defineList("Whitelist", List.of(), (obj) -> obj instanceof String);
        builder.pop();

        builder.comment("Settings for the Water Task");
        builder.push("water");
        // At 20 ticks per second, the default 5 is a quarter second and the cap of 100 is five
        // seconds; 0 is within range.
        WATER_RETRIEVE_DELAY = builder
                .comment("Ticks to wait before picking water back up.")
                .translation("config.maidaddon.water.retrieve_delay")
                .defineInRange("RetrieveDelay", 5, 0, 100);
        // This is a double range, so fractional distances such as 3.5 are accepted anywhere
        // between 1.0 and 256.0.
        WATER_MIN_FALL_DISTANCE = builder
                .comment("Minimum fall distance before attempting water save.")
                .translation("config.maidaddon.water.fall_distance")
                .defineInRange("MinFallDistance", 3.0, 1.0, 256.0);
        // Stored under the key SafetyMargin even though the handle is WATER_LOOKAHEAD. If the key
        // is renamed, values in existing files will not carry over to the new key.
        WATER_LOOKAHEAD = builder
                .comment("Number of blocks to look ahead for ground impact.")
                .translation("config.maidaddon.water.lookahead")
                .defineInRange("SafetyMargin", 3, 1, 10);
        builder.pop();

        builder.comment("Settings for the Alchemist Task");
        builder.push("alchemist");
        ALCHEMIST_USE_BACKPACK = builder
                .comment("If true, maid checks backpack for potions.")
                .translation("config.maidaddon.alchemist.use_backpack")
                .define("UseBackpack", true);
        ALCHEMIST_INFINITE_POTIONS = builder
                .comment("If true, throwing potions does not consume them.")
                .translation("config.maidaddon.alchemist.infinite")
                .define("InfinitePotions", false);
        ALCHEMIST_POTIONS_SELF = builder
                .comment("If true, maid will throw health/buff potions at herself if needed.")
                .translation("config.maidaddon.alchemist.potion_self")
                .define("PotionSelf", false);
        // Stored as a fraction of max health: the default 0.6 means 60 percent, which is 12 of 20
        // health. Values below 0.1 or above 1.0 fall outside the range.
        ALCHEMIST_HEAL_THRESHOLD = builder
                .comment("Health % (0.0 - 1.0) to trigger healing.")
                .translation("config.maidaddon.alchemist.heal_threshold")
                .defineInRange("HealThreshold", 0.6, 0.1, 1.0);
        // The default of 10 ticks is half a second of aiming at 20 ticks per second; 0 is within
        // range.
        ALCHEMIST_THROW_DELAY = builder
                .comment("Aiming time in ticks.")
                .translation("config.maidaddon.alchemist.throw_delay")
                .defineInRange("ThrowDelay", 10, 0, 100);
        // The default of 20 ticks is one second between throws, and the cap of 200 ticks is ten
        // seconds.
        ALCHEMIST_THROW_COOLDOWN = builder
                .comment("Cooldown between throws in ticks.")
                .translation("config.maidaddon.alchemist.throw_cooldown")
                .defineInRange("ThrowCooldown", 20, 0, 200);
        // Measured around the target, not around the maid; 0.0 lies inside the accepted range.
        ALCHEMIST_FRIENDLY_FIRE_RANGE = builder
                .comment("Radius (in blocks) to check for friendly fire. Maid won't throw harmful potions if her owner is within this range of the target.")
                .translation("config.maidaddon.alchemist.friendly_fire_range")
                .defineInRange("FriendlyFireRange", 6.0, 0.0, 20.0);
        ALCHEMIST_THROW_NEGATIVE = builder
                .comment("If true, maid will throw harmful potions at enemies.")
                .translation("config.maidaddon.alchemist.throw_negative")
                .define("ThrowDebuffs", true);
        ALCHEMIST_THROW_POSITIVE = builder
                .comment("If true, maid will throw beneficial potions at Master/Self.")
                .translation("config.maidaddon.alchemist.throw_positive")
                .define("ThrowBuffs", true);
        // The key DamageUndeadWithHeal differs from the handle name, and it defaults to false.
        ALCHEMIST_HEAL_UNDEAD = builder
                .comment("If true, maid uses Healing Potions to damage Undead enemies.")
                .translation("config.maidaddon.alchemist.heal_undead")
                .define("DamageUndeadWithHeal", false);
        builder.pop();

        builder.comment("Settings for the Organizing Task");
        builder.push("organizing");
        // The default of 600 ticks is 30 seconds. The upper bound 60 * 60 * 20 is 72000 ticks,
        // which is one hour at 20 ticks per second.
        ORGANIZING_SORT_COOLDOWN = builder
                .comment("Cooldown (in ticks) for a container after it has been sorted.")
                .translation("config.maidaddon.organizing.sort_cooldown")
                .defineInRange("SortCooldown", 600, 0, 60 * 60 * 20); // 30 secs default
        // The default of 20 ticks is one second, capped at 100 ticks; 0 is within range.
        ORGANIZING_ANIMATION_TICKS = builder
                .comment("How long (in ticks) the sorting animation should last.")
                .translation("config.maidaddon.organizing.animation_ticks")
                .defineInRange("AnimationTicks", 20, 0, 100);
        // defineEnum only accepts values that name a SortAlgorithm constant, and ITEM_TYPE is used
        // when the file gives none.
        ORGANIZING_ALGORITHM = builder
                .comment("Algorithm to use for sorting.")
                .translation("config.maidaddon.organizing.algorithm")
                .defineEnum("Algorithm", SortAlgorithm.ITEM_TYPE);
        ORGANIZING_BLACKLIST = builder
                .comment("List of container Block IDs to ignore (e.g., 'minecraft:chest').")
                .translation("config.maidaddon.organizing.blacklist")
                .defineList("Blacklist", List.of(), (obj) -> obj instanceof String);
        builder.pop();

        builder.comment("Settings for the Fueling Task");
        builder.push("fueling");
                // The default of 100 ticks is five seconds, with the same 72000-tick (one hour)
                // cap as the organizing cooldown.
                FUELING_FURNACE_COOLDOWN = builder
                        .comment("Cooldown (in ticks) for a furnace after it has been fueled.")
                        .translation("config.maidaddon.fueling.furnace_cooldown")
                        .defineInRange("FurnaceCooldown", 100, 0, 60 * 60 * 20); // 5 secs default
                // Uses the same key, Algorithm, as organizing, but is scoped to fueling and typed
                // by FuelingAlgorithm, with COST_EFFICIENCY as its default.
                FUELING_ALGORITHM = builder  
                .comment("Algorithm to use for selecting fuel.")
                .translation("config.maidaddon.fueling.algorithm")
                .defineEnum("Algorithm", FuelingAlgorithm.COST_EFFICIENCY);
                FUELING_SAVE_FUEL = builder
                .comment("If true, maid will not use fuel if it would be wasted (e.g., using coal for one item).")
                .translation("config.maidaddon.fueling.save_fuel")
                .define("SaveFuel", true);
                // A separate boolean from SaveFuel, defaulting to false while SaveFuel defaults to
                // true; this class does not link the two.
                FUELING_STRICTLY_NO_WASTE = builder
                .comment("If true, maid will only use fuel if it results in zero waste.")
                .translation("config.maidaddon.fueling.strictly_no_waste")
                .define("StrictlyNoWaste", false);
                FUELING_USE_INVENTORY_FUELS = builder
                .comment("If true, maid will search her inventory for fuel.")
                .translation("config.maidaddon.fueling.use_inventory_fuels")
                .define("UseInventoryFuels", true);
                FUELING_BLACKLIST = builder
                .comment("List of fuel Item IDs to ignore (e.g., 'minecraft:coal').")
                .translation("config.maidaddon.fueling.blacklist")
                .defineList("Blacklist", List.of(), (obj) -> obj instanceof String);
                // Unlike FUELING_BLACKLIST, which lists fuel items, this list names items to skip
                // when checking whether a furnace needs fuel, and it is stored under the key
                // ItemBlacklist.
                FUELING_ITEM_BLACKLIST = builder
                .comment("List of item IDs to ignore when checking if a furnace needs fuel (e.g., 'minecraft:raw_iron').")
                .translation("config.maidaddon.fueling.item_blacklist")
                .defineList("ItemBlacklist", List.of(), (obj) -> obj instanceof String);
        // Closes the last section, so the constructor ends with no push left open.
        builder.pop();
    }
}

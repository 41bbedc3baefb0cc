// Stand-in for Touhou Little Maid's MaidConfig: the maid work range, a config value like any other.
package com.github.tartaricacid.touhoulittlemaid.config.subconfig;

import net.minecraftforge.common.ForgeConfigSpec;

public final class MaidConfig {
    public static final ForgeConfigSpec.IntValue MAID_WORK_RANGE;
    public static final ForgeConfigSpec SPEC;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder().push("maid");
        MAID_WORK_RANGE = builder.comment("How far a working maid looks for work.").defineInRange("MaidWorkRange", 12, 3, 64);
        SPEC = builder.pop().build();
    }

    private MaidConfig() { }
}

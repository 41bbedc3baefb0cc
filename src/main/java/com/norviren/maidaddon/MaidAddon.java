/*
 * Registers the addon's common settings spec with the Forge config port when the mod initializes,
 * keeping the values in maidaddon.toml under the mod id.
 */
package com.norviren.maidaddon;

import com.norviren.maidaddon.config.MaidAddonConfig;

import fuzs.forgeconfigapiport.api.config.v2.ForgeConfigRegistry;

import net.fabricmc.api.ModInitializer;
import net.minecraftforge.fml.config.ModConfig;

public class MaidAddon implements ModInitializer {
    public static final String MOD_ID = "maidaddon";

    @Override
    public void onInitialize() {
        ForgeConfigRegistry.INSTANCE.register(MOD_ID, ModConfig.Type.COMMON, MaidAddonConfig.COMMON_SPEC, "maidaddon.toml");
    }
}

// Stand-in for Forge's ModConfig: a registered config and its file.
package net.minecraftforge.fml.config;

import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type getType, ForgeConfigSpec getSpec, String getModId, Path getFullPath) {
    public enum Type { COMMON, CLIENT, SERVER }
}

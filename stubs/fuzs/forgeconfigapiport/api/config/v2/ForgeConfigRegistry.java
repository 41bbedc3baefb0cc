// Stand-in for Forge Config API Port's ForgeConfigRegistry: opens config/<fileName> as TOML with NightConfig,
// corrects it against the spec and saves it.
package fuzs.forgeconfigapiport.api.config.v2;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public final class ForgeConfigRegistry {
    public static final ForgeConfigRegistry INSTANCE = new ForgeConfigRegistry();
    private Path configDir = Path.of("config");
    private final List<ModConfig> configs = new ArrayList<>();

    private ForgeConfigRegistry() { }

    public void setConfigDir(Path configDir) { this.configDir = configDir; }

    public List<ModConfig> getConfigs() { return configs; }

    public ModConfig register(String modId, ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        // Type never changes the folder here, so every file lands in configDir; Forge keeps SERVER
        // configs in each world's serverconfig folder instead.
        Path file = configDir.resolve(fileName);
        try {
            Files.createDirectories(configDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
        config.load();
        spec.setConfig(config);
        ModConfig modConfig = new ModConfig(type, spec, modId, file);
        configs.add(modConfig);
        return modConfig;
    }
}

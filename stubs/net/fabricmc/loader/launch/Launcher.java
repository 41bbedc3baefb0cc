// Stand-in for Fabric Loader's launch, doing at start what the hosts do: inside the class loader that applies the
// mixins (MixinLoader), it reads each fabric.mod.json on the classpath, calls the `main` entrypoints, hands Touhou
// Little Maid's TaskManager to each `little_maid_extension` entrypoint and asks each `modmenu` entrypoint for its
// config screen.
package net.fabricmc.loader.launch;

import com.github.tartaricacid.touhoulittlemaid.api.ILittleMaid;
import com.github.tartaricacid.touhoulittlemaid.api.task.IMaidTask;
import com.github.tartaricacid.touhoulittlemaid.config.subconfig.MaidConfig;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.entity.task.TaskManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import fuzs.forgeconfigapiport.api.config.v2.ForgeConfigRegistry;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_3218;
import net.minecraftforge.fml.config.ModConfig;

public final class Launcher {
    /** What loading gave: the task manager with every task added, and the ModMenu entrypoints. */
    public record Loaded(TaskManager tasks, List<ModMenuApi> modMenu) { }

    private Launcher() { }

    /** Loads every mod on the classpath into a game folder, as the game does at start. */
    public static Loaded load(Path gameDir) throws Exception {
        ForgeConfigRegistry.INSTANCE.setConfigDir(gameDir.resolve("config"));
        ForgeConfigRegistry.INSTANCE.getConfigs().clear();
        // Touhou Little Maid registers its own config first.
        ForgeConfigRegistry.INSTANCE.register("touhou_little_maid", ModConfig.Type.COMMON, MaidConfig.SPEC, "touhou_little_maid-common.toml");
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        // Only `main` entrypoints start here; Fabric Loader also runs the `client` or `server`
        // ones after them.
        for (Object entrypoint : entrypoints(mods, "main")) ((ModInitializer) entrypoint).onInitialize();
        TaskManager tasks = new TaskManager();
        for (Object entrypoint : entrypoints(mods, "little_maid_extension")) ((ILittleMaid) entrypoint).addMaidTask(tasks);
        List<ModMenuApi> modMenu = new ArrayList<>();
        for (Object entrypoint : entrypoints(mods, "modmenu")) modMenu.add((ModMenuApi) entrypoint);
        return new Loaded(tasks, modMenu);
    }

    private static List<Object> entrypoints(List<JsonObject> mods, String key) throws Exception {
        List<Object> found = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(key)) continue;
            // Each entry must be a plain class name built through its no-argument constructor;
            // Fabric Loader also accepts Class::member references and adapter objects, which fail
            // here.
            for (JsonElement name : entrypoints.getAsJsonArray(key)) {
                found.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
            }
        }
        return found;
    }

    public static void main(String[] args) throws Exception {
        if (!(Launcher.class.getClassLoader() instanceof MixinLoader)) {
            ClassLoader loader = new MixinLoader(Launcher.class.getClassLoader());
            Thread.currentThread().setContextClassLoader(loader);
            loader.loadClass(Launcher.class.getName()).getMethod("main", String[].class).invoke(null, (Object) args);
            return;
        }
        // Where Fabric Loader goes on to start the game, this prints the config files, each task's
        // uid, name and description, and each ModMenu screen's entries.
        Loaded loaded = load(Path.of(args.length > 0 ? args[0] : "."));
        for (ModConfig config : ForgeConfigRegistry.INSTANCE.getConfigs()) {
            System.out.println("Config of " + config.getModId() + ": " + config.getFullPath().toAbsolutePath().normalize());
        }
        EntityMaid maid = new EntityMaid(new class_3218());
        System.out.println();
        for (IMaidTask task : loaded.tasks().getTasks()) {
            System.out.println("Task " + task.getUid() + ": " + task.getName().getString());
            for (String line : task.getDescription(maid)) System.out.println("  | " + line);
        }
        for (ModMenuApi api : loaded.modMenu()) {
            // ModMenu passes the screen it opens from as parent; here it is null.
            ClothConfigScreen screen = (ClothConfigScreen) api.getModConfigScreenFactory().create(null);
            System.out.println();
            System.out.println("Config screen: " + screen.getTitle().getString());
            for (ConfigCategory category : screen.getCategories()) {
                System.out.println("[" + category.getTitle().getString() + "]");
                for (AbstractConfigListEntry<?> entry : category.getEntries()) {
                    System.out.println("  " + entry.getFieldName().getString() + " = " + entry.getValue() + "  (default " + entry.getDefaultValue() + ")");
                }
            }
        }
    }
}

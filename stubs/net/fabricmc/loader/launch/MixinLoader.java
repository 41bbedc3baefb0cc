// Stand-in for Fabric Loader's transforming class loader: it defines the game's and the mods' classes itself, each
// through Mixin's transformer, and hands the JDK's, Mixin's, ASM's and the test runner's classes to its parent.
// Before the first class it defines, it starts Mixin with each mixin config that a fabric.mod.json names.
package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class MixinLoader extends ClassLoader {
    private static final List<String> PARENT_FIRST = List.of("org.spongepowered.", "org.objectweb.asm.", "org.junit.",
            "org.opentest4j.", "org.apiguardian.", "org.apache.maven.surefire.", MixinLoader.class.getName(),
            LauncherMixinService.class.getName(), LauncherGlobalProperties.class.getName());

    /** The loader Mixin reads the game's classes and resources through: the one made last. */
    static MixinLoader current;

    /** Also the constructor the JVM calls for the system class loader, with the application class loader. */
    public MixinLoader(ClassLoader parent) {
        super(parent);
        current = this;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                URL file = PARENT_FIRST.stream().anyMatch(name::startsWith) ? null : classFile(name);
                if (file == null || file.getProtocol().equals("jrt")) return super.loadClass(name, resolve);
                if (LauncherMixinService.transformer == null) bootstrap();
                byte[] bytes = LauncherMixinService.transformer.transformClassBytes(name, name, read(file));
                loaded = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(loaded);
            return loaded;
        }
    }

    URL classFile(String name) {
        return getParent().getResource(name.replace('.', '/') + ".class");
    }

    static byte[] read(URL file) throws ClassNotFoundException {
        try (InputStream in = file.openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(file.toString(), e);
        }
    }

    /** Mixin started, each `mixins` entry of each fabric.mod.json added, and the environment moved on to DEFAULT. */
    private void bootstrap() throws ClassNotFoundException {
        MixinBootstrap.init();
        try {
            for (URL url : Collections.list(getParent().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                    if (!mod.has("mixins")) continue;
                    for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
                }
            }
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException | IOException e) {
            throw new ClassNotFoundException("Mixin could not be started", e);
        }
    }
}

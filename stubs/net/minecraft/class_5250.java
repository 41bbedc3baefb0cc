// Stand-in for Minecraft 1.20.1's MutableText (class_5250): a translatable line; the language is the
// assets/*/lang/en_us.json files on the classpath.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public class class_5250 implements class_2561 {
    private static Map<String, String> language;
    private final String key;

    /**
     * Unlike Minecraft, the text is always a translation key, with no arguments, styles or literal
     * form.
     */
    public class_5250(String key) { this.key = key; }

    @Override
    public String getString() { return language().getOrDefault(key, key); }

    @Override
    public String toString() { return getString(); }

    private static synchronized Map<String, String> language() {
        if (language != null) return language;
        language = new HashMap<>();
        try {
            for (URL url : Collections.list(class_5250.class.getClassLoader().getResources("assets"))) {
                URI uri = url.toURI();
                if (uri.getScheme().equals("jar")) {
                    try { FileSystems.newFileSystem(uri, Map.of()); } catch (Exception alreadyOpen) { }
                }
                try (Stream<Path> files = Files.list(Paths.get(uri))) {
                    // Every en_us.json found is merged, later files overriding earlier keys, and
                    // no other language is read.
                    for (Path lang : files.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                        try (Reader reader = Files.newBufferedReader(lang)) {
                            language.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
                        }
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("cannot read the language files", e);
        }
        return language;
    }
}

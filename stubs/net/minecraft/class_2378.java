// Stand-in for Minecraft 1.20.1's Registry (class_2378): entries by id, both ways.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new LinkedHashMap<>();

    /**
     * A repeated id overwrites silently here; vanilla's registry rejects duplicates.
     */
    public <V extends T> V register(String id, V entry) {
        class_2960 key = new class_2960(id);
        byId.put(key, entry);
        ids.put(entry, key);
        return entry;
    }

    public class_2960 method_10221(T entry) { return ids.get(entry); }

    public T get(class_2960 id) { return byId.get(id); }
}

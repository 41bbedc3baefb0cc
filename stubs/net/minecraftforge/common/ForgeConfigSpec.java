// Stand-in for Forge's ForgeConfigSpec: the builder records each value's path, comment, default and range or
// validator, and each section's comment; the values read and write the loaded NightConfig file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private CommentedFileConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    public List<ConfigValue<?>> getValues() { return values; }

    /** Binds the loaded file: each missing or invalid value is corrected or set to its default, with its comment. */
    public void setConfig(CommentedFileConfig config) {
        for (ConfigValue<?> value : values) {
            Object raw = config.get(value.path);
            // Entries the spec does not define stay in the file, and the file is saved every time,
            // while Forge removes unknown entries and saves only after a correction.
            if (raw == null || !value.valid.test(raw)) config.set(value.path, value.correct.apply(raw));
            config.setComment(value.path, value.comment);
        }
        sectionComments.forEach(config::setComment);
        config.save();
        this.config = config;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private String comment = "";

        /** Opens a section; a comment given just before it is the section's. */
        public Builder push(String name) {
            path.add(name);
            if (!comment.isEmpty()) sectionComments.put(new ArrayList<>(path), comment);
            comment = "";
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        /** The language key a config screen would show; the screens here take theirs from the code. */
        public Builder translation(String key) { return this; }

        private <V extends ConfigValue<?>> V add(String name, V value, Object defaultValue, Predicate<Object> valid, Function<Object, Object> correct, String note) {
            // The name stays one path element even if it holds dots, while Forge splits a dotted
            // name into sections.
            value.path = new ArrayList<>(path);
            value.path.add(name);
            value.comment = note == null ? comment : comment + "\n" + note;
            value.defaultValue = defaultValue;
            value.valid = valid;
            value.correct = correct;
            values.add(value);
            comment = "";
            return value;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(name, new BooleanValue(), defaultValue, o -> o instanceof Boolean, o -> defaultValue, null);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            // The note is always "min ~ max", while Forge writes "> min" for an int range whose
            // max is Integer.MAX_VALUE.
            return add(name, new IntValue(), defaultValue, o -> o instanceof Integer i && i >= min && i <= max,
                    o -> o instanceof Number n && n.doubleValue() == n.longValue() ? (int) Math.max(min, Math.min(max, n.longValue())) : defaultValue,
                    "Range: " + min + " ~ " + max);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(name, new DoubleValue(), defaultValue, o -> o instanceof Double d && d >= min && d <= max,
                    o -> o instanceof Number n ? Math.max(min, Math.min(max, n.doubleValue())) : defaultValue,
                    "Range: " + min + " ~ " + max);
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(name, new ConfigValue<>(), defaultValue, o -> o instanceof List<?> l && l.stream().allMatch(elementValidator),
                    o -> defaultValue, null);
        }

        public <E extends Enum<E>> EnumValue<E> defineEnum(String name, E defaultValue) {
            E[] constants = defaultValue.getDeclaringClass().getEnumConstants();
            // Only exact constant names pass, and the default is kept as its name, while Forge's
            // defineEnum accepts names in any case.
            EnumValue<E> value = add(name, new EnumValue<>(), defaultValue.name(),
                    o -> Arrays.stream(constants).anyMatch(c -> c.name().equals(o)), o -> defaultValue.name(),
                    "Allowed Values: " + String.join(", ", Arrays.stream(constants).map(Enum::name).toList()));
            value.type = defaultValue.getDeclaringClass();
            return value;
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T object = consumer.apply(this);
            return Pair.of(object, build());
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(values, sectionComments);
            values.forEach(v -> v.spec = spec);
            return spec;
        }
    }

    public static class ConfigValue<T> {
        ForgeConfigSpec spec;
        List<String> path;
        String comment;
        Object defaultValue;
        Predicate<Object> valid;
        Function<Object, Object> correct;

        public List<String> getPath() { return path; }
        public Object getDefault() { return defaultValue; }

        CommentedFileConfig config() {
            if (spec == null || spec.config == null) throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            return spec.config;
        }

        @SuppressWarnings("unchecked")
        public T get() { return (T) config().get(path); }

        /** Writes the value into the loaded config, and the file is saved. */
        public void set(T value) {
            // Forge's set does not save the file, which takes a separate save call.
            config().set(path, value instanceof Enum<?> e ? e.name() : value);
            spec.config.save();
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> { }

    public static class IntValue extends ConfigValue<Integer> { }

    public static class DoubleValue extends ConfigValue<Double> { }

    public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
        Class<E> type;

        @Override
        public E get() { return Enum.valueOf(type, (String) config().get(path)); }
    }
}

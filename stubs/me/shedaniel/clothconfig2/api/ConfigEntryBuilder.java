// Stand-in for Cloth Config's ConfigEntryBuilder and its field builders: toggle, int and double fields,
// string list and enum selector.
package me.shedaniel.clothconfig2.api;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_2561;

public class ConfigEntryBuilder {
    public FieldBuilder<Boolean> startBooleanToggle(class_2561 title, boolean value) { return new FieldBuilder<>(title, value, null); }
    public FieldBuilder<Integer> startIntField(class_2561 title, int value) { return new FieldBuilder<>(title, value, null); }
    public FieldBuilder<Double> startDoubleField(class_2561 title, double value) { return new FieldBuilder<>(title, value, null); }
    public FieldBuilder<List<String>> startStrList(class_2561 title, List<String> value) { return new FieldBuilder<>(title, value, null); }

    public <T extends Enum<?>> FieldBuilder<T> startEnumSelector(class_2561 title, Class<T> type, T value) {
        return new FieldBuilder<>(title, value, List.of(type.getEnumConstants()));
    }

    public static class FieldBuilder<T> {
        private final AbstractConfigListEntry<T> entry;

        FieldBuilder(class_2561 title, T value, List<T> options) { entry = new AbstractConfigListEntry<>(title, value, options); }

        public FieldBuilder<T> setDefaultValue(T value) {
            entry.defaultValue = value;
            return this;
        }

        /**
         * Bounds can be set on any field type here, as doubles; Cloth Config offers setMin and
         * setMax only on number field builders, in that field's own type.
         */
        public FieldBuilder<T> setMin(double min) {
            entry.min = min;
            return this;
        }

        public FieldBuilder<T> setMax(double max) {
            entry.max = max;
            return this;
        }

        public FieldBuilder<T> setTooltip(class_2561... tooltip) {
            entry.tooltip = List.of(tooltip);
            return this;
        }

        public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
            entry.saveConsumer = saveConsumer;
            return this;
        }

        public AbstractConfigListEntry<T> build() { return entry; }
    }
}

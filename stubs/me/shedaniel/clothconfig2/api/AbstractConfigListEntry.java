// Stand-in for Cloth Config's AbstractConfigListEntry: a title, tooltip, value, default and bounds; a value
// outside its bounds is flagged and not saved.
package me.shedaniel.clothconfig2.api;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.class_2561;

public class AbstractConfigListEntry<T> {
    private final class_2561 title;
    private final List<T> options;
    private T value;
    T defaultValue;
    Double min, max;
    List<class_2561> tooltip = List.of();
    Consumer<T> saveConsumer;

    AbstractConfigListEntry(class_2561 title, T value, List<T> options) {
        this.title = title;
        this.value = value;
        this.options = options;
    }

    public class_2561 getFieldName() { return title; }
    public List<class_2561> getTooltip() { return tooltip; }
    public T getValue() { return value; }
    public T getDefaultValue() { return defaultValue; }
    public Double getMin() { return min; }
    public Double getMax() { return max; }

    /** The constants an enum selector cycles through, or null for other fields. */
    public List<T> getOptions() { return options; }

    /** What typing into the field, toggling or picking does. */
    public void setValue(T value) {
        if (options != null && !options.contains(value)) throw new IllegalArgumentException(value + " is not offered");
        this.value = value;
    }

    public Optional<String> getError() {
        if (value instanceof Number n && ((min != null && n.doubleValue() < min) || (max != null && n.doubleValue() > max))) {
            return Optional.of("Value out of range: " + min + " ~ " + max);
        }
        return Optional.empty();
    }

    /** Runs the save consumer, unless the value is flagged. */
    public boolean save() {
        if (getError().isPresent()) return false;
        if (saveConsumer != null) saveConsumer.accept(value);
        return true;
    }
}

// Stand-in for Minecraft 1.20.1's ItemStack (class_1799): count, damage, enchantments and a potion.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count, damage;
    final Map<class_1887, Integer> enchantments = new HashMap<>();
    class_1842 potion;

    public class_1799(class_1792 item) { this(item, 1); }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() { return method_7960() ? class_1802.AIR : item; }
    public boolean method_7960() { return this == field_8037 || item == null || item == class_1802.AIR || count <= 0; }
    public boolean method_31574(class_1792 other) { return method_7909() == other; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7939(int count) { this.count = count; }
    public void method_7933(int amount) { count += amount; }
    public void method_7934(int amount) { count -= amount; }
    public int method_7914() { return method_7909().maxCount; }
    public int method_7936() { return method_7909().maxDamage; }
    public int method_7919() { return damage; }
    /**
     * Unlike Minecraft, negative damage is kept as given.
     */
    public void setDamage(int damage) { this.damage = damage; }
    public float method_7924(class_2680 state) { return method_7909().getMiningSpeed(state); }
    public boolean method_7951(class_2680 state) { return method_7909().isSuitableFor(state); }

    public class_1799 addEnchantment(class_1887 enchantment, int level) {
        enchantments.put(enchantment, level);
        return this;
    }

    /** Wears the stack; when it breaks the callback runs and the stack is used up. */
    public <T extends class_1309> void method_7956(int amount, T entity, Consumer<T> breakCallback) {
        if (method_7936() <= 0 || method_7960()) return;
        // Every point of wear counts here; Minecraft lets Unbreaking skip some and spares creative
        // players.
        damage += amount;
        if (damage >= method_7936()) {
            breakCallback.accept(entity);
            method_7934(1);
            damage = 0;
        }
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        copy.enchantments.putAll(enchantments);
        copy.potion = potion;
        return copy;
    }

    public class_1799 method_7971(int amount) {
        class_1799 part = method_7972();
        int taken = Math.min(amount, method_7947());
        part.method_7939(taken);
        method_7934(taken);
        return part;
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && a.damage == b.damage && a.enchantments.equals(b.enchantments)
                && Objects.equals(a.potion, b.potion);
    }

    @Override
    public String toString() { return method_7947() + " " + method_7909(); }
}

// Stand-in for Minecraft 1.20.1's HitResult (class_239).
package net.minecraft;

public class class_239 {
    /**
     * Lacks vanilla's third type, for entity hits.
     */
    public enum class_240 { field_1333, field_1332 }

    private final class_243 pos;
    private final class_240 type;

    protected class_239(class_243 pos, class_240 type) {
        this.pos = pos;
        this.type = type;
    }

    public class_243 method_17784() { return pos; }
    public class_240 method_17783() { return type; }
}

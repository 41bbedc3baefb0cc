// Stand-in for Minecraft 1.20.1's Screen (class_437): a titled screen; nothing is drawn.
package net.minecraft;

public class class_437 {
    private final class_2561 title;

    protected class_437(class_2561 title) { this.title = title; }

    public class_2561 getTitle() { return title; }
}

// Stand-in for Minecraft's client: its world, player, open screen (in a 480 x 270 window) and renderers.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    private final class_918 itemRenderer = new class_918();
    /** The integrated server's end of this client's connection, set by the host. */
    public class_3244 serverConnection;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_918 method_1480() {
        return itemRenderer;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        screen.method_25423(this, 480, 270);
    }
}

// Stand-in for Minecraft's TextRenderer: prints each text it would draw; every character is 6 pixels wide.
package net.minecraft;

public class class_327 {
    public int method_30883(class_4587 matrices, class_2561 text, float x, float y, int color) {
        return method_1729(matrices, text.getString(), x, y, color);
    }

    public int method_1729(class_4587 matrices, String text, float x, float y, int color) {
        System.out.println("text \"" + text + "\" at " + (int) x + "," + (int) y);
        return (int) x + text.length() * 6;
    }

    public int method_27525(class_2561 text) {
        return text.getString().length() * 6;
    }
}

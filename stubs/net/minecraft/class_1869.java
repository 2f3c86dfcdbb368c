// Stand-in for Minecraft's ShapedRecipe: only reading a recipe's result.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class class_1869 {
    /** Reads {"item": id, "count": n}; the count defaults to 1. */
    public static class_1799 method_35228(JsonObject json) {
        class_2960 id = new class_2960(json.get("item").getAsString());
        class_1792 item = class_2378.field_11142.method_10223(id);
        if (item == null) {
            throw new JsonSyntaxException("Unknown item '" + id + "'");
        }
        int count = json.has("count") ? json.get("count").getAsInt() : 1;
        if (count < 1) {
            throw new JsonSyntaxException("Invalid output count: " + count);
        }
        return new class_1799(item, count);
    }
}

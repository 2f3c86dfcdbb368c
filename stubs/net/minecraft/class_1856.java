// Stand-in for Minecraft's Ingredient: the stacks of the items it accepts; no tags here.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.List;

public class class_1856 {
    public static final class_1856 field_9017 = new class_1856(new class_1799[0]);

    private final class_1799[] matchingStacks;

    private class_1856(class_1799[] matchingStacks) {
        this.matchingStacks = matchingStacks;
    }

    /** Reads {"item": id} or an array of such. */
    public static class_1856 method_8102(JsonElement json) {
        // An empty array gives an empty ingredient here, where Minecraft throws a
        // JsonSyntaxException, and tag entries are not read.
        List<JsonElement> entries = json.isJsonArray() ? json.getAsJsonArray().asList() : List.of(json);
        class_1799[] stacks = new class_1799[entries.size()];
        for (int i = 0; i < stacks.length; i++) {
            class_2960 id = new class_2960(entries.get(i).getAsJsonObject().get("item").getAsString());
            class_1792 item = class_2378.field_11142.method_10223(id);
            if (item == null) {
                throw new JsonSyntaxException("Unknown item '" + id + "'");
            }
            stacks[i] = new class_1799(item);
        }
        return new class_1856(stacks);
    }

    public static class_1856 method_8086(class_2540 buf) {
        class_1799[] stacks = new class_1799[buf.method_10816()];
        for (int i = 0; i < stacks.length; i++) {
            stacks[i] = buf.method_10819();
        }
        return new class_1856(stacks);
    }

    public void method_8088(class_2540 buf) {
        buf.method_10804(matchingStacks.length);
        for (class_1799 stack : matchingStacks) {
            buf.method_10793(stack);
        }
    }

    public JsonElement method_8089() {
        JsonArray array = new JsonArray();
        for (class_1799 stack : matchingStacks) {
            JsonObject entry = new JsonObject();
            entry.addProperty("item", class_2378.field_11142.method_10221(stack.method_7909()).toString());
            array.add(entry);
        }
        return array.size() == 1 ? array.get(0) : array;
    }

    public class_1799[] method_8105() {
        return matchingStacks;
    }

    public boolean method_8103() {
        return matchingStacks.length == 0;
    }

    public boolean method_8093(class_1799 stack) {
        for (class_1799 matching : matchingStacks) {
            if (stack.method_31574(matching.method_7909())) {
                return true;
            }
        }
        return method_8103() && stack.method_7960();
    }
}

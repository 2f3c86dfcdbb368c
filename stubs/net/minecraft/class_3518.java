// Stand-in for Minecraft's JsonHelper: typed members of a JSON object, failing when one is missing.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class class_3518 {
    public static JsonArray method_15261(JsonObject json, String name) {
        if (json.has(name) && json.get(name).isJsonArray()) {
            return json.getAsJsonArray(name);
        }
        // Unlike Minecraft, a member of the wrong type also fails as missing.
        throw new JsonSyntaxException("Missing " + name + ", expected to find a JsonArray");
    }

    public static JsonObject method_15296(JsonObject json, String name) {
        if (json.has(name) && json.get(name).isJsonObject()) {
            return json.getAsJsonObject(name);
        }
        throw new JsonSyntaxException("Missing " + name + ", expected to find a JsonObject");
    }
}

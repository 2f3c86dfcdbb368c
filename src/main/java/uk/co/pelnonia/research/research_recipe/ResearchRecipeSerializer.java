/*
 * Converts research recipes to and from JSON and a packet buffer through one shared INSTANCE. JSON
 * reading takes the "ingredients" array and the "result" object and builds the recipe with the
 * given id. Packet writing emits the ingredient count, each ingredient, then the output, and
 * packet reading consumes them in that same order, so the two methods must change together.
 */
package uk.co.pelnonia.research.research_recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_1869;
import net.minecraft.class_2371;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3518;

public class ResearchRecipeSerializer implements class_1865<ResearchRecipe>
{
    private ResearchRecipeSerializer()
    {
    }

    public static final ResearchRecipeSerializer INSTANCE = new ResearchRecipeSerializer();
    public static final String ID = "research_recipe";

    @Override
    public ResearchRecipe method_8121(class_2960 id, JsonObject json)
    {
        class_2371<class_1856> ingredients = getIngredients(class_3518.method_15261(json, "ingredients"));
        class_1799 result = class_1869.method_35228(class_3518.method_15296(json, "result"));
        
        return new ResearchRecipe(id, result, ingredients);
    }

    private static class_2371<class_1856> getIngredients(JsonArray json)
    {
        class_2371<class_1856> defaultedList = class_2371.method_10211();
        

        for(int i = 0; i < json.size(); ++i) 
        {
            class_1856 ingredient = class_1856.method_8102(json.get(i));
            // Ingredients for which method_8103 is true are skipped, so the stored list can be
            // shorter than the JSON array. An array of 3 with one such entry yields 2 ingredients.
            if (!ingredient.method_8103()) 
            {
                defaultedList.add(ingredient);
            }
        }

        return defaultedList;
    }

    @Override
    public void method_8124(class_2540 packetData, ResearchRecipe recipe) 
    {
        // The size goes first so method_8122 knows how many ingredients to read before the output.
        packetData.method_10804(recipe.input.size());
        for (class_1856 ingredient : recipe.input)
        {
            ingredient.method_8088(packetData);
        }
        packetData.method_10793(recipe.output);

    }

    @Override
    public ResearchRecipe method_8122(class_2960 id, class_2540 packetData)
    {
        int inputSize = packetData.method_10816();
        class_2371<class_1856> ingredients = class_2371.method_10213(inputSize, class_1856.field_9017);
        // The list is pre-sized with field_9017 placeholders. replaceAll then visits the indices
        // in order, and each slot takes the next ingredient read from the buffer.
        ingredients.replaceAll(ignored -> class_1856.method_8086(packetData));
        
        // The output is read after all ingredients, matching the order used in method_8124.
        class_1799 result = packetData.method_10819();

        return new ResearchRecipe(id, result, ingredients);
    }
}

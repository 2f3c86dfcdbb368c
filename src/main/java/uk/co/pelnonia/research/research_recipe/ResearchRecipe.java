/*
 * Defines a recipe that keeps an id, an ingredient list and an output stack, and ties itself to
 * ResearchRecipeSerializer.INSTANCE and the singleton Type. Matching counts the inventory's
 * non-empty slots and feeds each one to a recipe matcher. It succeeds only when that count equals
 * the ingredient list's size and the matcher also accepts this recipe. The remainder method builds
 * a fixed 27-entry list from the inventory's first 27 slots.
 */
package uk.co.pelnonia.research.research_recipe;

import net.minecraft.class_1263;
import net.minecraft.class_1662;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2960;
import net.minecraft.class_3956;

public class ResearchRecipe implements class_1860<class_1263>
{
    /**
     * Singleton type marker: the private constructor makes INSTANCE the only instance, and
     * method_17716 returns it. Its ID string is the same as the serializer's ID.
     */
    public static class Type implements class_3956<ResearchRecipe>
    {
        private Type(){}

        public static final ResearchRecipe.Type INSTANCE = new ResearchRecipe.Type();

        public static final String ID = "research_recipe";
    }

    public final class_2371<class_1856> input;
    public class_1799 output;
    
    private final class_2960 id;

    public ResearchRecipe(class_2960 id, class_1799 output, class_2371<class_1856> input) 
    {
        this.id = id;
        this.input = input;
        this.output = output;
    }

    @Override
    public class_2960 method_8114()
    {
        return this.id;
    }

    @Override
    public class_1865<?> method_8119()
    {
        return ResearchRecipeSerializer.INSTANCE;
    }

    @Override
    public class_3956<?> method_17716()
    {
        return Type.INSTANCE;
    }

    @Override
    public class_1799 method_8110()
    {
        return this.output;
    }

    @Override
    public class_2371<class_1856> method_8117()
    {
        return this.input;
    }

    @Override
    public class_1799 method_8116(class_1263 inventory)
    {
        // Returns method_7972 applied to output, whereas method_8110 returns the output field
        // itself.
        return output.method_7972();
    }

    @Override
    public class_2371<class_1799> method_8111(class_1263 inventory)
    {
        // The list always has 27 entries, each starting as class_1799.field_8037. The loop reads
        // inventory slots 0 to 26 by the same index, and only entries whose slot item passes
        // method_7857 get a new stack built from method_7858.
        class_2371<class_1799> defaultedList = class_2371.method_10213(27, class_1799.field_8037);
        for (int i = 0;i < defaultedList.size();i++)
        {
            class_1792 item = inventory.method_5438(i).method_7909();
            if(item.method_7857())
            {
                defaultedList.set(i, new class_1799(item.method_7858()));
            }
        }
        
        return defaultedList;
    }

    @Override
    public boolean method_8113(int width, int height)
    {
        // Accepts any width and height.
        return true;
    }

    @Override
    public boolean method_8115(class_1263 inventory, class_1937 world)
    {
        class_1662 recipeMatcher = new class_1662();

        int filledCount = 0;
        for(int j = 0; j < inventory.method_5439(); ++j)
        {
            class_1799 itemStack = inventory.method_5438(j);
            if(!itemStack.method_7960())
            {
                ++filledCount;
                // Each non-empty stack is added once, with 1 as the second argument, regardless of
                // its position in the inventory.
                recipeMatcher.method_20478(itemStack, 1);
            }
        }

        // Both checks must pass. With 3 ingredients and 4 non-empty slots the count test fails and
        // the matcher is never consulted. With 3 and 3, the result depends on method_7402 for this
        // recipe.
        return filledCount == input.size() && recipeMatcher.method_7402(this, null);
    }
}

/*
 * Holds an ingredient paired with a count. The one-argument constructor sets the count to 1.
 */
package uk.co.pelnonia.research.research_recipe;

import net.minecraft.class_1856;

public class MultipleIngredient
{
    public class_1856 ingredient;
    /**
     * The count is stored as given, with no range check, so zero or negative values are kept.
     */
    public int count;

    public MultipleIngredient(class_1856 ingredient)
    {
        this.ingredient = ingredient;
        this.count = 1;
    }

    public MultipleIngredient(class_1856 ingredient, int count)
    {
        this.ingredient = ingredient;
        this.count = count;
    }
}

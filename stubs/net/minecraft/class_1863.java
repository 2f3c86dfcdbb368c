// Stand-in for Minecraft's RecipeManager: recipes by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_1863 {
    private final Map<class_2960, class_1860<?>> recipesById = new HashMap<>();

    public void method_20702(Iterable<class_1860<?>> recipes) {
        recipesById.clear();
        // A recipe with a repeated id replaces the earlier one here; Minecraft throws an
        // IllegalStateException.
        recipes.forEach(recipe -> recipesById.put(recipe.method_8114(), recipe));
    }

    public Optional<? extends class_1860<?>> method_8130(class_2960 id) {
        return Optional.ofNullable(recipesById.get(id));
    }
}

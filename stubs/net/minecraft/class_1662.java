// Stand-in for Minecraft's RecipeMatcher: whether the added inputs cover every ingredient of a recipe, one input each.
package net.minecraft;

import it.unimi.dsi.fastutil.ints.IntList;

import java.util.ArrayList;
import java.util.List;

public class class_1662 {
    private final List<class_1799> inputs = new ArrayList<>();

    /** Adds up to maxCount single items of the stack as inputs. */
    public void method_20478(class_1799 stack, int maxCount) {
        for (int i = 0; i < Math.min(maxCount, stack.method_7947()); i++) {
            inputs.add(stack);
        }
    }

    /** A bipartite matching of ingredients to inputs, by augmenting paths; output is not filled here. */
    public boolean method_7402(class_1860<?> recipe, IntList output) {
        List<class_1856> ingredients = recipe.method_8117();
        int[] ingredientOfInput = new int[inputs.size()];
        java.util.Arrays.fill(ingredientOfInput, -1);
        for (int ingredient = 0; ingredient < ingredients.size(); ingredient++) {
            if (!assign(ingredient, ingredients, ingredientOfInput, new boolean[inputs.size()])) {
                return false;
            }
        }
        return true;
    }

    private boolean assign(int ingredient, List<class_1856> ingredients, int[] ingredientOfInput, boolean[] visited) {
        for (int input = 0; input < inputs.size(); input++) {
            if (!visited[input] && ingredients.get(ingredient).method_8093(inputs.get(input))) {
                visited[input] = true;
                if (ingredientOfInput[input] < 0 || assign(ingredientOfInput[input], ingredients, ingredientOfInput, visited)) {
                    ingredientOfInput[input] = ingredient;
                    return true;
                }
            }
        }
        return false;
    }
}

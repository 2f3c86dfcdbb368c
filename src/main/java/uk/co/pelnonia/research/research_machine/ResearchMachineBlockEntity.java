/*
 * Keeps a research machine's 36 slots, its selected research type and a progress counter, and
 * repeatedly crafts the selected type's recipe from slots 0-26 into slots 27-35. serverTick lazily
 * loads the recipe with id research:<type id> and whether the inputs satisfy it, advances
 * researchTime while they do, and calls craft on reaching RESEARCH_MAX_TIME. Every change routed
 * through method_5431 on the server recomputes recipe and canCraft. Those two are not saved; they
 * start null, so the first serverTick fills them.
 */
package uk.co.pelnonia.research.research_machine;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.class_1262;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2588;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3908;
import net.minecraft.class_3913;

import org.jetbrains.annotations.Nullable;

import uk.co.pelnonia.research.Research;
import uk.co.pelnonia.research.research_recipe.ResearchRecipe;

public class ResearchMachineBlockEntity extends class_2586 implements ResearchMachineInventory, class_1278, class_3908 {
    /**
     * Number of serverTick calls with craftable inputs before craft runs: 20*60 = 1200.
     */
    public static int RESEARCH_MAX_TIME = 20*60;

    // Slots 0-26 are inputs, slots 27-35 are outputs
    public static int SLOT_COUNT = 9*4;
    private final class_2371<class_1799> items = class_2371.method_10213(SLOT_COUNT, class_1799.field_8037);
    public int selectedResearchType;
    public int researchTime;
    public ResearchRecipe recipe = null;
    public Boolean canCraft = null;


    public static ArrayList<class_1799>[] REQUIRED_INPUT = new ArrayList[Research.RESEARCH_TYPES.length];


    public ResearchMachineBlockEntity(class_2338 pos, class_2680 state) {
        super(Research.RESEARCH_MACHINE_BLOCK_ENTITY, pos, state);

        researchTime = 0;
    }

    /**
     * Reads the same keys that method_11007 writes; recipe and canCraft are not stored and are
     * rebuilt by the server logic.
     */
    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        class_1262.method_5429(nbt, items);
        selectedResearchType = nbt.method_10550("selectedResearchType");
        researchTime = nbt.method_10550("researchTime");
    }

    @Override
    public void method_11007(class_2487 nbt) {
        class_1262.method_5426(nbt, items);
        nbt.method_10569("selectedResearchType", selectedResearchType);
        nbt.method_10569("researchTime", researchTime);
        super.method_11007(nbt);
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887() {
        return method_38244();
    }


    public static int PROPERTY_DELEGATE_SIZE = 2;
    public static int PROPERTY_DELEGATE_SELECTED_RESEARCH_TYPE_INDEX = 0;
    public static int PROPERTY_DELEGATE_RESEARCH_TIME_INDEX = 1;
    /**
     * Exposes two ints to the screen handler: index 0 is selectedResearchType, 1 is researchTime,
     * and any other index reads 0. Only index 0 can be written, and writing it calls method_5431,
     * so the server loads the new type's recipe at once.
     */
    private final class_3913 propertyDelegate = new class_3913() {
        public int method_17390(int index) {
            if(index == ResearchMachineBlockEntity.PROPERTY_DELEGATE_SELECTED_RESEARCH_TYPE_INDEX) {
                return selectedResearchType;
            }
            else if(index == ResearchMachineBlockEntity.PROPERTY_DELEGATE_RESEARCH_TIME_INDEX) {
                return researchTime;
            }

            return 0;
        }

        public void method_17391(int index, int value) {
            if(index == ResearchMachineBlockEntity.PROPERTY_DELEGATE_SELECTED_RESEARCH_TYPE_INDEX) {
                selectedResearchType = value;
                method_5431();
            }
        }

        public int method_17389() {
            return ResearchMachineBlockEntity.PROPERTY_DELEGATE_SIZE;
        }
    };

    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new ResearchMachineScreenHandler(syncId, playerInventory, this, this.propertyDelegate);
    }

    @Override
    public class_2561 method_5476() {
        return new class_2588(method_11010().method_26204().method_9539());
    }

    public class_2371<class_1799> getItems() {
        return this.items;
    }

    public static void clientTick(class_1937 world, class_2338 pos, class_2680 state, ResearchMachineBlockEntity blockEntity) {

    }

    /**
     * While no recipe matches, recipe stays null and the lookup repeats on every call; otherwise
     * canCraft is refreshed only by method_5431. Progress resets to 0 whenever the inputs stop
     * satisfying the recipe, so partial research is lost.
     */
    public static void serverTick(class_1937 world, class_2338 pos, class_2680 state, ResearchMachineBlockEntity blockEntity) {
        if(blockEntity.recipe == null) {
            blockEntity.updateRecipe();
        }
        if(blockEntity.canCraft == null) {
            blockEntity.updateCanCraft();
        }

        if(!blockEntity.canCraft) {
            blockEntity.researchTime = 0;
            return;
        }

        blockEntity.researchTime++;

        if(blockEntity.researchTime >= RESEARCH_MAX_TIME) {
            blockEntity.researchTime = 0;
            blockEntity.craft();
        }
    }

    public void craft() {
        class_1799 craftingResult = recipe.method_8116(this);

        recipe.method_8111(this);

        // These are the live stacks of slots 0-26, not copies as in updateCanCraft, so shrinking
        // them takes items out of the machine.
        var input = new ArrayList<class_1799>();
        for(int j=0; j < 3*3*3; j++) {
            input.add(method_5438(j));
        }


        // If the result does not fit, progress becomes RESEARCH_MAX_TIME-20 = 1180 and no inputs
        // are used. The next try then comes after 20 more serverTick calls rather than a full
        // cycle.
        if(!spaceInOutput(class_2371.method_10213(1, craftingResult))) {
            researchTime = RESEARCH_MAX_TIME-20;
            return;
        }


        // Consumes the ingredients from the live input stacks
        getLeftoverInputs(input);

        addItemToOutput(craftingResult);


        // Rechecks recipe and canCraft against the reduced inputs, so another cycle starts only if
        // enough items remain.
        this.method_5431();
    }

    /**
     * Lets each ingredient in turn claim one item from the first list entry it matches, and
     * returns false at the first ingredient left unmatched. One stack can serve several
     * ingredients while it lasts: a stack of 2 matching two ingredients gives true and ends with
     * its entry emptied. The list is modified, so callers pass copies to test and live stacks to
     * consume.
     */
    public boolean getLeftoverInputs(List<class_1799> inputs) {
        List<class_1856> ingredients = recipe.method_8117();


        for(var ingredient : ingredients) {
            if(!isIngredientSatisfied(ingredient, inputs)) {
                return false;
            }
        }
        return true;
    }

    public boolean isIngredientSatisfied(class_1856 ingredient, List<class_1799> inputs) {
        for(int i=0; i<inputs.size(); i++) {
            if(ingredient.method_8093(inputs.get(i))) {
                inputs.get(i).method_7934(1);
                if(inputs.get(i).method_7947() == 0) {
                    inputs.set(i, class_1799.field_8037);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Simulates the insert on copies of the argument and of slots 27-35, leaving both unchanged,
     * and fails once any stack has items left over. Stacks fill matching partial slots and empty
     * slots in slot order: a result of 8 beside 60 of the same item in slot 27 (max 64) puts 4
     * there and the other 4 in the next free or matching slot.
     */
    public boolean spaceInOutput(class_2371<class_1799> stacksToAdd) {
        class_2371<class_1799> toAdd = class_2371.method_10213(stacksToAdd.size(), class_1799.field_8037);
        for(int i=0; i<toAdd.size(); i++) {
            toAdd.set(i, stacksToAdd.get(i).method_7972());
        }


        class_2371<class_1799> output = class_2371.method_10213(9, class_1799.field_8037);
        for(int i=9*3; i<SLOT_COUNT; i++) {
            output.set(i-9*3, method_5438(i).method_7972());
        }


        for(var toAddItemStack : toAdd) {
            if (toAddItemStack.method_7960()) {
                continue;
            }

            for (int j = 0; j < output.size(); j++) {
                var outputItemStack = output.get(j);

                if (!outputItemStack.method_7960() && !class_1799.method_31577(toAddItemStack, outputItemStack)) {
                    continue;
                }

                int spaceLeftInOutputSlot = toAddItemStack.method_7914();
                if (!outputItemStack.method_7960()) {
                    spaceLeftInOutputSlot = outputItemStack.method_7914() - outputItemStack.method_7947();
                }

                int canAddHere = Math.min(toAddItemStack.method_7947(), spaceLeftInOutputSlot);
                if (outputItemStack.method_7960()) {
                    output.set(j, toAddItemStack.method_7972());
                } else {
                    outputItemStack.method_7933(canAddHere);
                }
                toAddItemStack.method_7934(canAddHere);
                if (toAddItemStack.method_7960()) {
                    break;
                }
            }

            if(!toAddItemStack.method_7960()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Applies the same slot-order fill to the real output slots and shrinks the passed stack;
     * craft calls it only after spaceInOutput has approved the result.
     */
    private void addItemToOutput(class_1799 itemStack) {
        for (int i = 9*3; i < SLOT_COUNT; i++) {
            var outputItemStack = method_5438(i);

            if (!outputItemStack.method_7960() && !class_1799.method_31577(itemStack, outputItemStack)) {
                continue;
            }

            int spaceLeftInOutputSlot = itemStack.method_7914();
            if (!outputItemStack.method_7960()) {
                spaceLeftInOutputSlot = outputItemStack.method_7914() - outputItemStack.method_7947();
            }

            int canAddHere = Math.min(itemStack.method_7947(), spaceLeftInOutputSlot);
            if (outputItemStack.method_7960()) {
                method_5447(i, itemStack.method_7972());
            } else {
                outputItemStack.method_7933(canAddHere);
            }
            itemStack.method_7934(canAddHere);
            if (itemStack.method_7960()) {
                break;
            }
        }
    }

    @Override
    public int[] method_5494(class_2350 side) {
        var result = new int[getItems().size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = i;
        }
        return result;
    }

    @Override
    public boolean method_5492(int slot, class_1799 stack, class_2350 dir) {
        if(slot >= 9*3) return false;

        if(recipe == null) return false;

        var inputs = new ArrayList<class_1799>();
        for(int j=0; j < 9*3; j++) {
            inputs.add(method_5438(j).method_7972());
        }

        List<class_1856> ingredients = recipe.method_8117();

        for(var ingredient : ingredients) {
            if(!isIngredientSatisfied(ingredient, inputs) && ingredient.method_8093(stack)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
        return slot >= 9 * 3;
    }

    /**
     * On the server, recipe and canCraft are recomputed before the superclass call, and the block
     * position is then passed to method_14178().method_14128. On the client only the superclass
     * call runs.
     */
    @Override
    public void method_5431() {
        boolean serverSide = method_11002() && !method_10997().method_8608();

        if(serverSide) {
            updateRecipe();
            updateCanCraft();
        }

        super.method_5431();

        if(serverSide) {
            ((class_3218)field_11863).method_14178().method_14128(method_11016());
        }
    }

    /**
     * Clears recipe first, so a failed lookup leaves it null. selectedResearchType indexes
     * RESEARCH_TYPES directly and must be 0 to 15: 0 looks up research:white. A recipe under that
     * id that is not a ResearchRecipe is ignored.
     */
    public void updateRecipe() {
        recipe = null;

        assert field_11863 != null;
        Optional<? extends class_1860<?>> optional = Objects.requireNonNull(field_11863.method_8503()).method_3772()
                .method_8130(new class_2960(Research.MOD_ID, Research.RESEARCH_TYPES[selectedResearchType].id));
        if (optional.isEmpty()) {
            return;
        }

        class_1860<?> recipeFound = optional.get();

        if(!(recipeFound instanceof ResearchRecipe)) {
            return;
        }

        recipe = (ResearchRecipe)recipeFound;
    }

    /**
     * Tests copies of slots 0-26, so the check never removes items; a null recipe means false.
     */
    public void updateCanCraft() {
        if(recipe == null) {
            canCraft = false;
            return;
        }

        var input = new ArrayList<class_1799>();
        for(int i=0; i < 9*3; i++) {
            input.add(method_5438(i).method_7972());
        }

        canCraft = getLeftoverInputs(input);
    }
}

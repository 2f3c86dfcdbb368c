/*
 * Draws the research machine's container screen and lets the player pick which research type the
 * machine works on. On init, each research type's recipe is looked up in the client world's recipe
 * manager, and its inputs are merged into counted MultipleIngredient lists stored by type index. A
 * type whose list stays empty gets no select button. Each frame draws the background, the select
 * buttons in two rows, a progress bar scaled from the handler's research time, and the selected
 * type's inputs, whose shown stack cycles over time. Clicking a visible button plays a sound and
 * sends the chosen index in a packet; the highlighted choice comes from the handler's property
 * delegate.
 */
package uk.co.pelnonia.research.research_machine;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_2371;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_4587;
import net.minecraft.class_465;
import net.minecraft.class_757;

import uk.co.pelnonia.research.Research;
import uk.co.pelnonia.research.reaserch_item.ResearchType;
import uk.co.pelnonia.research.research_recipe.MultipleIngredient;
import uk.co.pelnonia.research.research_recipe.ResearchRecipe;

public class ResearchMachineScreen extends class_465<ResearchMachineScreenHandler> {

    private static final class_2960 TEXTURE = new class_2960(Research.MOD_ID, "textures/gui/container/research_machine.png");

    /**
     * One input list per entry of RESEARCH_TYPES, indexed by type. It stays empty until the init
     * step rebuilds it, so no buttons show before then.
     */
    private class_2371<List<MultipleIngredient>> recipeInputs = class_2371.method_10213(Research.RESEARCH_TYPES.length, new ArrayList<>());
    /**
     * Time counter that picks which matching stack each input shows. It grows by floor(delta *
     * 1000) per background draw and goes back to 0 past 999999999, so it never overflows an int.
     */
    private int inputVariantCycle = 0;

    public ResearchMachineScreen(ResearchMachineScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // The two sizes below are used to center the 176 by 256 background. Every other position
        // is an offset from its top-left corner.
        field_2792 = 176;
        field_2779 = 256;
        field_25268 = 5;
        field_25270 = 164;
    }

    @Override
    protected void method_2389(class_4587 matrices, float delta, int mouseX, int mouseY) {
        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);
        // Centered corner of the background; for example, a 400-wide window gives x = (400 - 176)
        // / 2 = 112.
        int x = (field_22789 - field_2792) / 2;
        int y = (field_22790 - field_2779) / 2;
        method_25302(matrices, x, y, 0, 0, field_2792, field_2779);


        int selectedResearchType = this.field_2797.getSelectedResearchType();

        // The first row holds types 0 to 8 at y 16, 18 px apart from x 7; for example, type 3 sits
        // at 7 + 54 = 61. The click handler repeats these positions and must stay in step with
        // them.
        for(int m=0; m < 9; m++){
            if(recipeInputs.get(m).size() > 0) {
                drawResearchTypeSelectButton(
                    matrices,
                    m,
                    selectedResearchType == m,
                    x,
                    y,
                    7 + (m * 18),
                    16,
                    mouseX,
                    mouseY
                );
            }
        }
        // The second row, at y 34, starts one column in: type 9 gets 7 + (9 - 8) * 18 = 25.
        for(int m=9; m < Research.RESEARCH_TYPES.length; m++){
            if(recipeInputs.get(m).size() > 0) {
                drawResearchTypeSelectButton(
                    matrices,
                    m,
                    selectedResearchType == m,
                    x,
                    y,
                    7 + (m-8) * 18,
                    34,
                    mouseX,
                    mouseY
                );
            }
        }

        final int researchTime = this.field_2797.getResearchTime();
        // Progress bar 10 px wide whose height is the research time's share of RESEARCH_MAX_TIME
        // times 24, rounded up. For example, half the max gives 12 px, and any nonzero time gives
        // at least 1 px.
        method_25302(
            matrices,
            x + 83,
            y + 113,
            176,
            113,
            10,
            (int)Math.ceil(((float)researchTime / ResearchMachineBlockEntity.RESEARCH_MAX_TIME) * 24f)
        );

        inputVariantCycle += (int)Math.floor(delta * 1000);
        if(inputVariantCycle > 999999999){
            inputVariantCycle = 0;
        }

        field_22793.method_30883(
            matrices,
            new class_2588("researchMachine.requiredInputs.text"),
            x - 130,
            y + 60 - 17,
            0xC6C6C6
        );

        // Lists the selected type's merged inputs in rows 17 px apart, left of the background; an
        // empty list draws only the header. The handler's setter rejects indices outside
        // RESEARCH_TYPES, which keeps this lookup in range.
        for(int i=0; i < recipeInputs.get(selectedResearchType).size(); i++) {
            class_1799[] matchingStacks = recipeInputs.get(selectedResearchType).get(i).ingredient.method_8105();
            // Switches variant every 20000 counter units; for example, a counter of 45000 with two
            // matching stacks gives floor(2.25) % 2 = 0.
            int matchingStackIndex = (int)Math.floor(inputVariantCycle / 20000f) % matchingStacks.length;
            field_22793.method_30883(
                matrices,
                new class_2588(matchingStacks[matchingStackIndex].method_7922()),
                x - 110,
                y + 60 + (i * 17),
                0xC6C6C6
            );

            field_22793.method_1729(
                    matrices,
                    "x" + recipeInputs.get(selectedResearchType).get(i).count,
                    x - 20,
                    y + 60 + (i * 17),
                    0x6060FF
            );

            // Item icon 5 px above the text row, at the header's left edge.
            class_310.method_1551()
                .method_1480()
                .method_36542(
                    matchingStacks[matchingStackIndex],
                    x - 130,
                    (y + 55) + (i * 17),
                    0,
                    0
                );

            // Restored after the item draw so the next draw uses TEXTURE with a white tint.
            RenderSystem.setShader(class_757::method_34542);
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.setShaderTexture(0, TEXTURE);
        }
    }

    /**
     * Draws one 18 px button from a column of sprites at u 176: v 0 plain, v 18 hovered, v 36
     * selected, v 54 selected and hovered. It then draws the type's item inset by 1 px. bgX and
     * bgY are the background corner, and x and y are offsets from it.
     */
    void drawResearchTypeSelectButton(
        class_4587 matrices,
        int researchTypeIndex,
        boolean selected,
        int bgX,
        int bgY,
        int x,
        int y,
        int mouseX,
        int mouseY
    ) {
        if(selected) {
            if(mouseOverResearchTypeSelectButton(bgX, bgY, x, y, mouseX, mouseY)){
                method_25302(
                    matrices,
                    bgX + x,
                    bgY + y,
                    176,
                    54,
                    18,
                    18
                );
            } else {
                method_25302(
                    matrices,
                    bgX + x,
                    bgY + y,
                    176,
                    36,
                    18,
                    18
                );
            }
        } else {
            if(mouseOverResearchTypeSelectButton(bgX, bgY, x, y, mouseX, mouseY)){
                method_25302(
                    matrices,
                    bgX + x,
                    bgY + y,
                    176,
                    18,
                    18,
                    18
                );
            } else {
                method_25302(
                    matrices,
                    bgX + x,
                    bgY + y,
                    176,
                    0,
                    18,
                    18
                );
            }
        }
        // The icon is the item of RESEARCH_TYPES at the same position as the button's index.
        class_310.method_1551()
                .method_1480()
                .method_36542(
                    new class_1799(Research.RESEARCH_TYPES[researchTypeIndex].item),
                        bgX + x + 1,
                        bgY + y + 1,
                        0,
                        0
                );
        // Rebound because the next button's sprite draw needs TEXTURE again after the item draw.
        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);
    }

    boolean mouseOverResearchTypeSelectButton(
            int bgX, int bgY, int x, int y, int mouseX, int mouseY
    ){
        // The lower bounds are inclusive and the upper ones exclusive, so a button covers 18 px.
        return mouseX >= bgX + x &&
                mouseX < bgX + x + 18 &&
                mouseY >= bgY + y &&
                mouseY < bgY + y + 18;
    }


    /**
     * Hit-tests the buttons at the same positions the drawing loops use, with mouse coordinates
     * cast to int; only types with a non-empty list respond. A hit sends the type's index as one
     * int on UPDATE_SELECTED_RESEARCH_TYPE_PACKET_ID. Both branches pass the event on to super.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Buttons react only when the client and its player exist and method_7325 returns false.
        if (this.field_22787 != null && this.field_22787.field_1724 != null && !this.field_22787.field_1724.method_7325()) {
            int x = (field_22789 - field_2792) / 2;
            int y = (field_22790 - field_2779) / 2;
            for(int m=0; m < 9; m++){
                if(recipeInputs.get(m).size() > 0) {
                    if (
                        mouseOverResearchTypeSelectButton(
                            x,
                            y,
                            7 + (m * 18),
                            16,
                            (int) mouseX,
                            (int) mouseY
                        )
                    ) {
                        field_22787.field_1724.method_5783(class_3417.field_15015, 0.3F, 1.0F);
                        class_2540 buf = PacketByteBufs.create();
                        buf.method_10804(m);
                        ClientPlayNetworking.send(Research.UPDATE_SELECTED_RESEARCH_TYPE_PACKET_ID, buf);
                    }
                }
            }
            for(int m=9; m < Research.RESEARCH_TYPES.length; m++){
                if(recipeInputs.get(m).size() > 0) {
                    if (
                        mouseOverResearchTypeSelectButton(
                            x,
                            y,
                            7 + ((m - 8) * 18),
                            34,
                            (int) mouseX,
                            (int) mouseY
                        )
                    ) {
                        field_22787.field_1724.method_5783(class_3417.field_15015, 0.3F, 1.0F);
                        class_2540 buf = PacketByteBufs.create();
                        buf.method_10804(m);
                        ClientPlayNetworking.send(Research.UPDATE_SELECTED_RESEARCH_TYPE_PACKET_ID, buf);
                    }
                }
            }
            return super.method_25402(mouseX, mouseY, button);
        } else return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        // The order sets layering: the first call draws under what super draws, and method_2380
        // draws last, on top.
        this.method_25420(matrices);
        super.method_25394(matrices, mouseX, mouseY, delta);
        this.method_2380(matrices, mouseX, mouseY);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Sets field_25267 to (176 minus method_27525's value for field_22785) / 2, centering it
        // across the background.
        field_25267 = (field_2792 - field_22793.method_27525(field_22785)) / 2;

        // Rebuilt on every init, so the lists follow whatever recipes the client world has at that
        // moment.
        updateRecipeInputs();
    }

    private void updateRecipeInputs() {
        recipeInputs = class_2371.method_10213(Research.RESEARCH_TYPES.length, new ArrayList<>());

        assert field_22787 != null;
        assert field_22787.field_1687 != null;

        for(ResearchType researchType : Research.RESEARCH_TYPES) {
            // Each type's recipe id is MOD_ID with the type's id as the path. A missing recipe, or
            // one that is not a ResearchRecipe, leaves that type's list empty and hides its
            // button.
            Optional<? extends class_1860<?>> recipeOptional = field_22787.field_1687.method_8433().method_8130(new class_2960(Research.MOD_ID, researchType.id));
            if (!recipeOptional.isEmpty()) {
                if (recipeOptional.get() instanceof ResearchRecipe researchRecipe) {
                    List<MultipleIngredient> thisRecipeInputs = new ArrayList<>();

                    for(class_1856 ingredient : researchRecipe.input){
                        boolean needToAdd = true;
                        for(MultipleIngredient existing : thisRecipeInputs){
                            // Inputs with equal method_8089 strings merge into one entry whose
                            // count rises by one per repeat; for example, inputs A, A, B become
                            // two entries, A with its count raised once and B.
                            if(Objects.equals(existing.ingredient.method_8089().toString(), ingredient.method_8089().toString())){
                                existing.count += 1;
                                needToAdd = false;
                            }
                        }
                        if(needToAdd){
                            thisRecipeInputs.add(new MultipleIngredient(ingredient));
                        }
                    }

                    // Stored under the type's index field, while buttons use the position in
                    // RESEARCH_TYPES, so the two must agree.
                    recipeInputs.set(researchType.index, thisRecipeInputs);
                }
            }
        }
    }
}

/*
 * Registers the mod's content at startup: sixteen research items, the research machine block with
 * its item, block entity type and screen handler type, the research recipe serializer and type,
 * and a server packet receiver that changes a machine's selected research type. The block, the
 * screen handler type and the item array are built when the class loads.
 * RESEARCH_MACHINE_BLOCK_ENTITY and RESEARCH_RECIPE_TYPE stay null until onInitialize assigns
 * them, so code reading those two must run afterwards.
 */
package uk.co.pelnonia.research;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.fabricmc.fabric.api.screenhandler.v1.ScreenHandlerRegistry;
import net.minecraft.class_1703;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3614;
import net.minecraft.class_3917;
import net.minecraft.class_3956;

import uk.co.pelnonia.research.reaserch_item.ResearchItem;
import uk.co.pelnonia.research.reaserch_item.ResearchType;
import uk.co.pelnonia.research.research_machine.ResearchMachineBlock;
import uk.co.pelnonia.research.research_machine.ResearchMachineBlockEntity;
import uk.co.pelnonia.research.research_machine.ResearchMachineScreenHandler;
import uk.co.pelnonia.research.research_recipe.ResearchRecipe;
import uk.co.pelnonia.research.research_recipe.ResearchRecipeSerializer;

public class Research implements ModInitializer {
    public static final String MOD_ID = "research";

    public static final class_2960 RESEARCH_MACHINE_IDENTIFIER = new class_2960(MOD_ID, "research_machine");
    public static final class_2248 RESEARCH_MACHINE_BLOCK = new ResearchMachineBlock(FabricBlockSettings.of(class_3614.field_15953).strength(5.0f));
    /**
     * The block entity constructor passes this to its superclass, so machines cannot be created
     * before onInitialize fills it.
     */
    public static class_2591<ResearchMachineBlockEntity> RESEARCH_MACHINE_BLOCK_ENTITY;
    /**
     * Registered at class load under the machine identifier; the client side pairs this type with
     * ResearchMachineScreen.
     */
    public static final class_3917<ResearchMachineScreenHandler> RESEARCH_MACHINE_SCREEN_HANDLER = ScreenHandlerRegistry.registerSimple(
        RESEARCH_MACHINE_IDENTIFIER, ResearchMachineScreenHandler::new
    );

    public static class_3956<ResearchRecipe> RESEARCH_RECIPE_TYPE;

    /**
     * Each entry's array position matches its first argument, and that position is the index sent
     * by the selection packet and stored as selectedResearchType. Its string id names both the
     * item and, in the block entity, the recipe: index 3 gives research:light_blue.
     */
    public static ResearchType[] RESEARCH_TYPES = new ResearchType[]{
        new ResearchType(0, "white", new ResearchItem(new FabricItemSettings().group(class_1761.field_7932))),
        new ResearchType(1, "orange", new ResearchItem(new FabricItemSettings().group(class_1761.field_7932))),
        new ResearchType(2, "magenta", new ResearchItem(new FabricItemSettings().group(class_1761.field_7932))),
        new ResearchType(3, "light_blue", new ResearchItem(new FabricItemSettings().group(class_1761.field_7932))),
        new ResearchType(4, "yellow", new ResearchItem(new FabricItemSettings().group(class_1761.field_7932))),
        new ResearchType(5, "lime", new ResearchItem(new FabricItemSettings().group(class_1761.field_7932))),
        new ResearchType(6, "pink", new ResearchItem(new FabricItemSettings().group(class_1761.field_7932))),
        new ResearchType(7, "gray", new ResearchItem(new FabricItemSettings().group(class_1761.field_7932))),
        new ResearchType(8, "light_gray", new ResearchItem(new FabricItemSettings().group(class_1761.field_7932))),
        new ResearchType(9, "cyan", new ResearchItem(new FabricItemSettings().group(class_1761.field_7932))),
        new ResearchType(10, "purple", new ResearchItem(new FabricItemSettings().group(class_1761.field_7932))),
        new ResearchType(11, "blue", new ResearchItem(new FabricItemSettings().group(class_1761.field_7932))),
        new ResearchType(12, "brown", new ResearchItem(new FabricItemSettings().group(class_1761.field_7932))),
        new ResearchType(13, "green", new ResearchItem(new FabricItemSettings().group(class_1761.field_7932))),
        new ResearchType(14, "red", new ResearchItem(new FabricItemSettings().group(class_1761.field_7932))),
        new ResearchType(15, "black", new ResearchItem(new FabricItemSettings().group(class_1761.field_7932))),
    };

    public static final class_2960 UPDATE_SELECTED_RESEARCH_TYPE_PACKET_ID = new class_2960(MOD_ID, "update_selected_research_type");

    @Override
    public void onInitialize() {
        // Registers each item under research:<type id>, for example research:white.
        for(var researchType : RESEARCH_TYPES) {
            class_2378.method_10230(class_2378.field_11142, new class_2960(MOD_ID, researchType.id), researchType.item);
        }



        // Stored so ResearchMachineBlockEntity's constructor can read it; the builder binds the
        // type to RESEARCH_MACHINE_BLOCK.
        RESEARCH_MACHINE_BLOCK_ENTITY = class_2378.method_10230(class_2378.field_11137,
                RESEARCH_MACHINE_IDENTIFIER,
                FabricBlockEntityTypeBuilder.create(ResearchMachineBlockEntity::new, RESEARCH_MACHINE_BLOCK).build(null));

        class_2378.method_10230(class_2378.field_11146, RESEARCH_MACHINE_IDENTIFIER, RESEARCH_MACHINE_BLOCK);
        // The block's item reuses the machine identifier, so block and item share
        // research:research_machine.
        class_2378.method_10230(class_2378.field_11142, RESEARCH_MACHINE_IDENTIFIER, new class_1747(RESEARCH_MACHINE_BLOCK, new FabricItemSettings().group(class_1761.field_7928)));

        class_2378.method_10230(class_2378.field_17598, new class_2960(MOD_ID, ResearchRecipeSerializer.ID), ResearchRecipeSerializer.INSTANCE);
        RESEARCH_RECIPE_TYPE = class_2378.method_10230(class_2378.field_17597, new class_2960(MOD_ID, ResearchRecipe.Type.ID), ResearchRecipe.Type.INSTANCE);


        ServerPlayNetworking.registerGlobalReceiver(UPDATE_SELECTED_RESEARCH_TYPE_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            int researchTypeIndex = buf.method_10816();
            // Out-of-range indices are dropped before any work, so only 0 to 15 reach
            // setSelectedResearchType; 16 or -1 do nothing.
            if (researchTypeIndex < 0 || researchTypeIndex >= RESEARCH_TYPES.length) {
                return;
            }

            // The update runs in a task handed to server.method_40000. It only applies when
            // player.method_7325() is false and the player's field_7512 is a
            // ResearchMachineScreenHandler, so a packet that arrives after another screen has
            // opened changes nothing.
            server.method_40000(() -> {
                if (!player.method_7325()) {
                    class_1703 currentScreenHandler = player.field_7512;
                    if (currentScreenHandler instanceof ResearchMachineScreenHandler screenHandler) {

                        screenHandler.setSelectedResearchType(researchTypeIndex);
                    }
                }
            });
        });
    }
}

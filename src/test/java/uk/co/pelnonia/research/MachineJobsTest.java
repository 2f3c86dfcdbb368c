/*
 * Each test builds a new Host, which loads the mod, places a machine at host.pos and has the
 * player open it. The test then steers it with the text commands that Host.run takes and checks
 * registries, recipe managers, the machine's slots and what the commands print. output captures
 * printing by swapping System.out, texts keeps the drawn text lines, machine reads the server-side
 * block entity, and recipe builds a ResearchRecipe from JSON through the mod's serializer.
 */
package uk.co.pelnonia.research;

import static net.minecraft.class_2378.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;

import host.Host;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3929;

import org.junit.jupiter.api.Test;

import uk.co.pelnonia.research.reaserch_item.ResearchItem;
import uk.co.pelnonia.research.reaserch_item.ResearchType;
import uk.co.pelnonia.research.research_machine.ResearchMachineBlockEntity;
import uk.co.pelnonia.research.research_machine.ResearchMachineScreen;
import uk.co.pelnonia.research.research_machine.ResearchMachineScreenHandler;
import uk.co.pelnonia.research.research_recipe.ResearchRecipe;
import uk.co.pelnonia.research.research_recipe.ResearchRecipeSerializer;

/** One test a job, driving the mod through the host's start and commands. */
class MachineJobsTest {
    /** Prints what the commands print, instead of showing it. */
    static String output(Host host, String... commands) {
        // The console is kept so that the finally block can restore it even when a command throws;
        // otherwise later tests would print into this buffer.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            List.of(commands).forEach(host::run);
        } finally {
            System.setOut(console);
        }
        return printed.toString();
    }

    static List<String> texts(String render) {
        return render.lines().filter(line -> line.startsWith("text ")).toList();
    }

    static ResearchMachineBlockEntity machine(Host host) {
        return (ResearchMachineBlockEntity) host.world.method_8321(host.pos);
    }

    static class_2960 id(String path) {
        return new class_2960("research", path);
    }

    static ResearchRecipe recipe(String type, String... items) {
        // For recipe("red", "minecraft:paper", "minecraft:red_dye") this gives ingredients
        // [{"item":"minecraft:paper"},{"item":"minecraft:red_dye"}] and result research:red, under
        // the id research:red.
        String ingredients = String.join(",", List.of(items).stream().map(item -> "{\"item\":\"" + item + "\"}").toList());
        return ResearchRecipeSerializer.INSTANCE.method_8121(id(type), JsonParser.parseString(
            "{\"ingredients\":[" + ingredients + "],\"result\":{\"item\":\"research:" + type + "\"}}").getAsJsonObject());
    }

    @Test
    void startLoadsTheModIntoTheRegistries() throws Exception {
        new Host();
        // Each type's item must sit at white's raw id plus its index, so the items are registered
        // one after another in RESEARCH_TYPES order; for example red, at index 14, is white + 14.
        int white = field_11142.method_10206(field_11142.method_10223(id("white")));
        for (ResearchType type : Research.RESEARCH_TYPES) {
            assertSame(type.item, assertInstanceOf(ResearchItem.class, field_11142.method_10223(id(type.id))));
            assertSame(type.item, field_11142.method_10200(white + type.index));
        }
        assertSame(Research.RESEARCH_MACHINE_BLOCK, field_11146.method_10223(id("research_machine")));
        assertInstanceOf(class_1747.class, field_11142.method_10223(id("research_machine")));
        assertSame(Research.RESEARCH_MACHINE_BLOCK_ENTITY, field_11137.method_10223(id("research_machine")));
        assertSame(ResearchRecipeSerializer.INSTANCE, field_17598.method_10223(id("research_recipe")));
        assertSame(ResearchRecipe.Type.INSTANCE, field_17597.method_10223(id("research_recipe")));
        assertTrue(ServerPlayNetworking.RECEIVERS.containsKey(id("update_selected_research_type")));
        // A second Host supplies a client player inventory, and the handler built from it must
        // turn into a ResearchMachineScreen through the registered provider.
        var inventory = new Host().client.field_1724.method_31548();
        var handler = Research.RESEARCH_MACHINE_SCREEN_HANDLER.method_17434(1, inventory);
        var provider = class_3929.method_17540(Research.RESEARCH_MACHINE_SCREEN_HANDLER);
        assertInstanceOf(ResearchMachineScreen.class, provider.create(handler, inventory, null));
    }

    @Test
    void recipesLoadOnTheServerAndReachTheClientThroughThePacket() throws Exception {
        Host host = new Host();
        for (ResearchType type : Research.RESEARCH_TYPES) {
            // The client manager got its recipes through the serializer's write and read, so this
            // also checks that a recipe survives that round trip.
            for (var manager : List.of(host.server.method_3772(), host.clientWorld.method_8433())) {
                ResearchRecipe recipe = (ResearchRecipe) manager.method_8130(id(type.id)).orElseThrow();
                assertEquals(List.of("{\"item\":\"minecraft:paper\"}", "{\"item\":\"minecraft:" + type.id + "_dye\"}"),
                    recipe.input.stream().map(ingredient -> ingredient.method_8089().toString()).toList());
                // Stacks are compared as text because item stacks do not define equals.
                assertEquals(new class_1799(type.item).toString(), recipe.output.toString());
            }
        }
    }

    @Test
    void usingTheMachineOpensItsHandlerAndScreen() throws Exception {
        Host host = new Host();
        var handler = assertInstanceOf(ResearchMachineScreenHandler.class, host.player.field_7512);
        // The first slot of the server handler must be backed by the block entity itself.
        assertSame(machine(host), handler.field_7761.get(0).field_7871);
        // Client and server each have their own handler object; Host.sync only copies slot
        // contents between them.
        assertNotSame(handler, assertInstanceOf(ResearchMachineScreenHandler.class, host.client.field_1724.field_7512));
        assertInstanceOf(ResearchMachineScreen.class, host.client.field_1755);
    }

    @Test
    void screenListsTheSelectedInputsAndButtonsOnlyForTypesWithARecipe() throws Exception {
        Host host = new Host();
        // Clicking 270,45 hits the red button, so the list shows red's inputs: the heading, then
        // each ingredient's translation key with its count, then the title.
        String render = output(host, "click 270 45", "render 0 0");
        assertEquals(List.of("text \"Required Inputs\" at 22,50", "text \"item.minecraft.paper\" at 42,67", "text \"x1\" at 132,67",
            "text \"item.minecraft.red_dye\" at 42,84", "text \"x1\" at 132,84", "text \"Research Machine\" at 192,12"), texts(render));
        // Each type button draws one 18x18 region, so 16 means one button per type while the
        // client knows all 16 recipes.
        assertEquals(16, render.split("18x18").length - 1);
        // The selected button is drawn from u=176 v=36 and covers the click point 270,45.
        assertTrue(render.contains("u=176 v=36 18x18 at 267,41"));

        host.clientWorld.method_8433().method_20702(List.of(recipe("red", "minecraft:paper", "minecraft:red_dye")));
        // reload reopens the screen, which rebuilds its buttons from the client recipes, now only
        // red's.
        assertEquals(1, output(host, "reload", "render 0 0").split("18x18").length - 1);
    }

    @Test
    void clickingATypeButtonSelectsIt() throws Exception {
        Host host = new Host();
        assertTrue(output(host, "click 270 45").contains("sound minecraft:ui.button.click"));
        // Index 14 is red in RESEARCH_TYPES.
        assertEquals(14, machine(host).selectedResearchType);
    }

    @Test
    void researchTurnsTheInputsIntoTheSelectedItem() throws Exception {
        Host host = new Host();
        // give fills hotbar slots, which come after the machine's 36 slots and the 27 main player
        // slots, so shift 63 and 64 move the paper and the dye into the machine. 1199 ticks is one
        // short of the 1200 a research takes.
        output(host, "give minecraft:paper 1", "give minecraft:red_dye 1", "shift 63", "shift 64", "click 270 45", "tick 1199");
        assertTrue(machine(host).method_5438(27).method_7960());
        assertTrue(output(host, "tick 1", "render 0 0").contains("item research:red x1 at 160,147"));
        // The finished research empties all 27 input slots.
        assertTrue(machine(host).getItems().subList(0, 27).stream().allMatch(class_1799::method_7960));
    }

    @Test
    void shiftClickMovesBetweenInventoryAndMachine() throws Exception {
        Host host = new Host();
        output(host, "give minecraft:paper 5", "shift 63");
        assertEquals("minecraft:paper x5", machine(host).method_5438(0).toString());
        assertTrue(host.player.method_31548().method_5438(0).method_7960());

        // Slot 27 is the first output slot; shift-clicking it sends the stack to player inventory
        // slot 8.
        machine(host).method_5447(27, new class_1799(Research.RESEARCH_TYPES[14].item, 2));
        output(host, "shift 27");
        assertTrue(machine(host).method_5438(27).method_7960());
        assertEquals("research:red x2", host.player.method_31548().method_5438(8).toString());
    }

    @Test
    void hoppersFeedOnlyNeededIngredientsAndDrainOnlyOutputs() throws Exception {
        Host host = new Host();
        // With red selected, the machine accepts only the one red dye and one paper that the red
        // recipe needs, and no blue dye. The first printed line, from the click, is skipped.
        String printed = output(host, "click 270 45", "hopper minecraft:red_dye 3", "hopper minecraft:blue_dye 1", "hopper minecraft:paper 1", "drain");
        assertEquals(List.of("hopper put in 1 of 3", "hopper put in 0 of 1", "hopper put in 1 of 1", "drained nothing"), printed.lines().skip(1).toList());
        assertTrue(machine(host).getItems().subList(27, 36).stream().allMatch(class_1799::method_7960));
        // Draining from below takes only from outputs, so a result placed in slot 30 is what gets
        // drained.
        machine(host).method_5447(30, new class_1799(Research.RESEARCH_TYPES[14].item));
        assertEquals("drained research:red x1\n", output(host, "drain"));
    }

    @Test
    void machineStateSurvivesAReloadAndReachesTheClient() throws Exception {
        Host host = new Host();
        output(host, "click 270 45", "hopper minecraft:red_dye 1", "hopper minecraft:paper 1");
        var client = (ResearchMachineBlockEntity) host.clientWorld.method_8321(host.pos);
        // After the hopper inserts, the client entity matches the server one through the update
        // packets that Host forwards.
        assertEquals(machine(host).getItems().toString(), client.getItems().toString());
        assertEquals(14, client.selectedResearchType);

        var before = machine(host);
        output(host, "tick 600", "reload");
        assertNotSame(before, machine(host));
        assertEquals(before.getItems().toString(), machine(host).getItems().toString());
        // The selection and the progress both come back from the save, so 600 more ticks finish
        // the 1200-tick research.
        assertEquals(List.of(14, 600), List.of(machine(host).selectedResearchType, machine(host).researchTime));
        output(host, "tick 600");
        assertEquals("research:red x1", machine(host).method_5438(27).toString());
    }
}

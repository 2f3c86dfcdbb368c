/*
 * Checks the rules beneath the jobs, with a fresh Host for each test: exact recipe matching, how
 * researchTime resets and retries, hopper limits that follow the recipe's counts, which selection
 * packets are ignored, how the screen merges repeated ingredients, and shift-clicks with no room.
 * It reuses MachineJobsTest's helpers.
 */
package uk.co.pelnonia.research;

import static org.junit.jupiter.api.Assertions.*;
import static uk.co.pelnonia.research.MachineJobsTest.machine;
import static uk.co.pelnonia.research.MachineJobsTest.output;
import static uk.co.pelnonia.research.MachineJobsTest.recipe;
import static uk.co.pelnonia.research.MachineJobsTest.texts;

import host.Host;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;

import uk.co.pelnonia.research.research_machine.ResearchMachineBlockEntity;
import uk.co.pelnonia.research.research_recipe.ResearchRecipe;

/** The rules, branches and error paths that the jobs rest on. */
class MachineRulesTest {
    static class_1799 stack(String id, int count) {
        return new class_1799(class_2378.field_11142.method_10223(new class_2960(id)), count);
    }

    @Test
    void recipeMatchesExactlyTheFilledSlots() throws Exception {
        // A Host is built here only so that the mod and the game items are registered before stack
        // looks them up.
        new Host();
        ResearchRecipe recipe = recipe("red", "minecraft:paper", "minecraft:red_dye");
        class_1277 inventory = new class_1277(27);
        // Only red dye is present, so the recipe lacks paper and fails even though 5 dye are
        // there.
        inventory.method_5447(3, stack("minecraft:red_dye", 5));
        assertFalse(recipe.method_8115(inventory, null));
        // Slot positions do not matter: paper in slot 0 and dye in slot 3 match.
        inventory.method_5447(0, stack("minecraft:paper", 1));
        assertTrue(recipe.method_8115(inventory, null));
        // An extra filled slot, here more paper in slot 9, makes the match fail.
        inventory.method_5447(9, stack("minecraft:paper", 1));
        assertFalse(recipe.method_8115(inventory, null));
    }

    @Test
    void researchTimeResetsRetriesWhenOutputsAreFullAndStacksResults() throws Exception {
        Host host = new Host();
        ResearchMachineBlockEntity machine = machine(host);
        output(host, "click 270 45", "hopper minecraft:red_dye 1", "hopper minecraft:paper 1", "tick 600");
        assertEquals(600, machine.researchTime);
        // shift 1 takes the paper back, so the recipe no longer matches and the next tick drops
        // researchTime to 0.
        output(host, "shift 1", "tick 1");
        assertEquals(0, machine.researchTime);

        // shift 71 returns the paper, which the earlier shift-click put in the last hotbar slot.
        output(host, "shift 71");
        for (int slot = 27; slot < 36; slot++) {
            machine.method_5447(slot, stack("research:white", 64));
        }
        // With every output slot holding 64 white, 1200 ticks end at 1180 with the inputs kept: a
        // finished research with no room steps back 20 ticks to try again.
        output(host, "tick 1200");
        assertEquals(1180, machine.researchTime);
        assertEquals(List.of("minecraft:red_dye x1", "minecraft:paper x1"), List.of(machine.method_5438(0).toString(), machine.method_5438(1).toString()));

        // Making room with a red stack of 5 lets the retry 20 ticks later succeed, stacking to 6
        // and using up the inputs.
        machine.method_5447(27, stack("research:red", 5));
        output(host, "tick 20");
        assertEquals("research:red x6", machine.method_5438(27).toString());
        assertTrue(machine.method_5438(0).method_7960());
    }

    @Test
    void hopperInputFollowsWhatTheRecipeStillNeeds() throws Exception {
        Host host = new Host();
        // With no recipes, the default selection (white) needs nothing, so the hopper inserts
        // nothing; the machine is marked changed after each recipe swap.
        host.server.method_3772().method_20702(List.of());
        machine(host).method_5431();
        assertTrue(output(host, "hopper minecraft:paper 1").contains("hopper put in 0 of 1"));
        // A white recipe asking for paper twice lets two of three papers in.
        host.server.method_3772().method_20702(List.of(recipe("white", "minecraft:paper", "minecraft:paper", "minecraft:white_dye")));
        machine(host).method_5431();
        assertTrue(output(host, "hopper minecraft:paper 3").contains("hopper put in 2 of 3"));
    }

    @Test
    void selectPacketIsIgnoredOutOfRangeOrWithoutTheMachineScreen() throws Exception {
        Host host = new Host();
        // 16 and -1 fall outside the indexes 0 to 15, so the selection stays at its default of 0.
        for (int index : new int[]{16, -1}) {
            ClientPlayNetworking.send(Research.UPDATE_SELECTED_RESEARCH_TYPE_PACKET_ID, PacketByteBufs.create().method_10804(index));
            assertEquals(0, machine(host).selectedResearchType);
        }
        // The open handler is swapped for a plain one that any player may use, so the packet
        // arrives while no machine screen is open and must change nothing.
        host.player.field_7512 = new class_1703(null, 0) {
            public boolean method_7597(class_1657 player) {
                return true;
            }
        };
        ClientPlayNetworking.send(Research.UPDATE_SELECTED_RESEARCH_TYPE_PACKET_ID, PacketByteBufs.create().method_10804(3));
        assertEquals(0, machine(host).selectedResearchType);
    }

    @Test
    void screenMergesARepeatedIngredientInOrderOfFirstAppearance() throws Exception {
        Host host = new Host();
        // white_dye, paper, white_dye is shown as white_dye x2 then paper x1, in order of first
        // appearance; subList skips the heading.
        host.clientWorld.method_8433().method_20702(List.of(recipe("white", "minecraft:white_dye", "minecraft:paper", "minecraft:white_dye")));
        List<String> texts = texts(output(host, "reload", "render 0 0"));
        assertEquals(List.of("text \"item.minecraft.white_dye\" at 42,67", "text \"x2\" at 132,67",
            "text \"item.minecraft.paper\" at 42,84", "text \"x1\" at 132,84"), texts.subList(1, 5));
    }

    @Test
    void shiftClickWithNoRoomLeavesTheStack() throws Exception {
        Host host = new Host();
        // With all 36 machine slots full, quick-moving slot 63 returns an empty stack and the
        // paper stays in player slot 0.
        for (int slot = 0; slot < 36; slot++) {
            machine(host).method_5447(slot, stack("research:white", 64));
        }
        output(host, "give minecraft:paper 1");
        assertTrue(host.player.field_7512.method_7601(host.player, 63).method_7960());
        assertEquals("minecraft:paper x1", host.player.method_31548().method_5438(0).toString());
    }
}

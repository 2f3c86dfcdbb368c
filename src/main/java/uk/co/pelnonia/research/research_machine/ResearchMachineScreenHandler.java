/*
 * Holds the slots and synced properties shared by the research machine and the player's screen.
 * Machine slots 0 to 35 are added first (a 3 by 9 grid, then a row of nine), followed by the
 * player's 27 main slots and 9 hotbar slots. Handler indices below the machine inventory's count
 * therefore refer to the machine, and shift-moves split on that boundary. The property delegate
 * carries the selected research type and research time, read through the getters below.
 */
package uk.co.pelnonia.research.research_machine;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

import uk.co.pelnonia.research.Research;

public class ResearchMachineScreenHandler extends class_1703 {

    private final class_1263 inventory;
    class_3913 propertyDelegate;

    /**
     * Builds a new class_1277 with SLOT_COUNT slots and a class_3919 with PROPERTY_DELEGATE_SIZE
     * entries, then passes them to the full constructor.
     */
    public ResearchMachineScreenHandler(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, new class_1277(ResearchMachineBlockEntity.SLOT_COUNT), new class_3919(ResearchMachineBlockEntity.PROPERTY_DELEGATE_SIZE));
    }

    public ResearchMachineScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_3913 propertyDelegate) {
        super(Research.RESEARCH_MACHINE_SCREEN_HANDLER, syncId);
        method_17359(inventory, ResearchMachineBlockEntity.SLOT_COUNT);
        this.inventory = inventory;
        this.propertyDelegate = propertyDelegate;

        inventory.method_5435(playerInventory.field_7546);
        this.method_17360(propertyDelegate);

        // Machine indices 0 to 26 in three rows from y 58; for example, index 13 (m 1, l 4) sits
        // at x 80, y 76.
        for(int m = 0; m < 3; ++m) {
            for(int l = 0; l < 9; ++l) {
                this.method_7621(
                        new class_1735(
                                inventory,
                                l + m * 9,
                                8 + l * 18,
                                58 + m * 18
                        )
                );
            }
        }

        // Machine indices 27 to 35 form a row at y 140, so the machine inventory needs at least 36
        // slots.
        for(int m = 0; m < 9; ++m){
            this.method_7621(
                    new class_1735(
                            inventory,
                            27 + m,
                            8 + m * 18,
                            140
                    )
            );
        }

        // Player indices 9 to 35 start at y 174, followed by hotbar indices 0 to 8 at y 232.
        for(int m = 0; m < 3; ++m) {
            for(int l = 0; l < 9; ++l) {
                this.method_7621(
                        new class_1735(
                                playerInventory,
                                l + m * 9 + 9,
                                8 + l * 18,
                                174 + m * 18
                        )
                );
            }
        }

        for(int m = 0; m < 9; ++m){
            this.method_7621(
                    new class_1735(
                            playerInventory,
                            m,
                            8 + m * 18,
                            232
                    )
            );
        }
    }

    @Override
    public boolean method_7597(class_1657 player){return this.inventory.method_5443(player);}

    /**
     * Moves the clicked slot's stack from a machine slot into the player range, or from a player
     * slot into the machine range. It returns a copy taken before the move, or the empty stack if
     * the slot is empty or method_7616 returns false.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int invSlot){
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(invSlot);
        if (slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();
            if (invSlot < this.inventory.method_5439()) {
                if (!this.method_7616(originalStack, this.inventory.method_5439(), this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }

            } else if (!this.method_7616(originalStack, 0, this.inventory.method_5439(), false)) {
                return class_1799.field_8037;
            }

            if (originalStack.method_7960()) {
                slot.method_7673(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }

        return newStack;
    }


    public int getSelectedResearchType(){
        return this.propertyDelegate.method_17390(ResearchMachineBlockEntity.PROPERTY_DELEGATE_SELECTED_RESEARCH_TYPE_INDEX);
    }

    public void setSelectedResearchType(int type){
        // Out-of-range values are ignored, so a type set here always works as an index into
        // RESEARCH_TYPES and the screen's per-type lists.
        if (type < 0 || type >= Research.RESEARCH_TYPES.length) {
            return;
        }
        this.propertyDelegate.method_17391(ResearchMachineBlockEntity.PROPERTY_DELEGATE_SELECTED_RESEARCH_TYPE_INDEX, type);
    }

    /**
     * The screen divides this by RESEARCH_MAX_TIME to size its progress bar.
     */
    public int getResearchTime(){
        return this.propertyDelegate.method_17390(ResearchMachineBlockEntity.PROPERTY_DELEGATE_RESEARCH_TIME_INDEX);
    }
}

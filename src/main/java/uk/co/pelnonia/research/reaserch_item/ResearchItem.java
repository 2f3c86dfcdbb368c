package uk.co.pelnonia.research.reaserch_item;

import net.minecraft.class_1792;

/**
 * The item a research machine produces for one research type.
 */
public class ResearchItem extends class_1792 {
    public ResearchItem(class_1792.class_1793 settings) {
        super(settings);
    }
}

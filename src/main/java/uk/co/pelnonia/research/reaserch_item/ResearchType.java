package uk.co.pelnonia.research.reaserch_item;

/**
 * One of the sixteen research types: its index in Research.RESEARCH_TYPES, the id that names its
 * item and recipe, and its item.
 */
public class ResearchType {
    public final int index;
    public final String id;
    public final ResearchItem item;

    public ResearchType(int index, String id, ResearchItem item) {
        this.index = index;
        this.id = id;
        this.item = item;
    }
}

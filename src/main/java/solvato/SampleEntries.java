/*
 * Wraps each SampleEntry of a list in a SampleItem so it can fill a combo box model.
 */
package solvato;

import java.util.List;

/**
 * Turns the samples of a bank into combo box entries.
 */
public class SampleEntries {

    /** One SampleItem per sample, in the order of the list. */
    public static SampleItem[] toArray(List samples) {
        SampleItem[] items = new SampleItem[samples.size()];
        for (int i = 0; i < items.length; i++) {
            // Every element must be a SampleEntry, or the cast throws ClassCastException; an empty
            // list gives an empty array.
            items[i] = new SampleItem((SampleEntry) samples.get(i));
        }
        return items;
    }
}

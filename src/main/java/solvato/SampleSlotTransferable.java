/*
 * Wraps one SampleEntry for data transfer under a single flavor whose representation class is
 * SampleEntry, named "SampleBankSlot". Both flavor checks compare against the static flavor field,
 * so replacing it with setFlavor changes what every instance accepts, existing or new.
 */
package solvato;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

/**
 * Carries a whole sample entry during drag and drop.
 * 
 */
public class SampleSlotTransferable implements Transferable {

    public static DataFlavor flavor = new DataFlavor(SampleEntry.class,
	    "SampleBankSlot");

    private SampleEntry sample;

    public static DataFlavor getFlavor() {
        return flavor;
    }

    public static void setFlavor(DataFlavor flavor) {
        SampleSlotTransferable.flavor = flavor;
    }

    public SampleEntry getSample() {
        return sample;
    }

    public void setSample(SampleEntry sample) {
        this.sample = sample;
    }

    public SampleSlotTransferable(SampleEntry sample) {
	super();
	this.sample = sample;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
	return new DataFlavor[] { flavor };
    }

    public boolean isDataFlavorSupported(DataFlavor nFlavor) {
	if (nFlavor.equals(SampleSlotTransferable.flavor)) {
	    return true;
	} else {
	    return false;
	}
    }

    /**
     * Returns the stored entry for the matching flavor and null for any other flavor.
     */
    public Object getTransferData(DataFlavor flavor) {
	if (flavor.equals(SampleSlotTransferable.flavor)) {
	    return this.sample;
	}
	return null;
    }
}

/*
 * Adapts a SampleEntry for the combo box, which shows each entry through toString.
 */
package solvato;

/**
 * One entry of the sample combo box: a sample of the bank, shown by its name.
 */
public class SampleItem {

    private final SampleEntry sample;

    public SampleItem(SampleEntry sample) {
        this.sample = sample;
    }

    public SampleEntry getSample() {
        return sample;
    }

    @Override
    public String toString() {
        // String.valueOf gives "null" for a null sample instead of throwing.
        return String.valueOf(sample);
    }
}

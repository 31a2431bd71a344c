package solvato;

/**
 * The payload of the player event (type 24) the sample player sends to the preview player when a
 * sample plays while preview is on: the sample.
 */
public class SampleSelection {

    private final SampleEntry sample;

    public SampleSelection(SampleEntry sample) {
        this.sample = sample;
    }

    public SampleEntry getSample() {
        return sample;
    }
}

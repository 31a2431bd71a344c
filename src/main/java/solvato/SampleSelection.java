/*
 * Builds a preview payload from a sample entry: a Track3 wrapping its file, or null when it has
 * none, plus the registered master panel and -1.
 */
package solvato;

/**
 * The payload of the player event (type 24) the sample player sends to the preview player when a
 * sample plays while preview is on: a preview request for the sample's file, coming from the
 * sampler panel.
 */
public class SampleSelection extends PlayerPayload {

    public SampleSelection(SampleEntry sample) {
        super(sample.getSampleFile() == null ? null : new Track3(sample.getSampleFile()),
                PanelRegistry.getInstance().getMasterPanel(), -1);
    }
}

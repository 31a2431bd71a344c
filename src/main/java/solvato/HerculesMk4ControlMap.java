/*
 * Starts from the HerculesDjControlMapping defaults and adds a note-on entry for note 46 on
 * channel 0 that triggers manual talkover; the super call comes first, so this entry goes into the
 * map the base defaults create.
 */
package solvato;

public class HerculesMk4ControlMap extends HerculesDjControlMapping {
    public HerculesMk4ControlMap(String str) {
        super(str);
    }

    @Override
    protected void createDefaults() {
        super.createDefaults();
        putMapping(new MidiMessage2(0, NOTE_ON_STATUS, 46), ActionType.ACTION_MIXER_MANUAL_TALKOVER);
    }
}

/*
 * Configures a HerculesConsoleReceiver2 for the first Hercules console. The constructor copies the
 * jog-wheel pitching speed and offset from MidiPreferences_HerculesConsole and fixes the other jog
 * and pitch parameters. It then calls bindDeckListeners. That override fills the note fields with
 * note-on messages on channel 0 and sets every extraMessage field to null. Only after that does it
 * delegate to the superclass binding.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import javax.sound.midi.Receiver;

public class HerculesConsoleMapping extends HerculesConsoleReceiver2 {

	/** values this controller sets up for itself */
	protected MidiEvent extraMessage1, extraMessage10, extraMessage11, extraMessage12, extraMessage13, extraMessage14, extraMessage15, extraMessage16, extraMessage17, extraMessage18, extraMessage19, extraMessage2, extraMessage20, extraMessage21, extraMessage22, extraMessage23, extraMessage24, extraMessage25, extraMessage26, extraMessage27, extraMessage28, extraMessage29, extraMessage3, extraMessage30, extraMessage31, extraMessage32, extraMessage33, extraMessage4, extraMessage5, extraMessage6, extraMessage7, extraMessage8, extraMessage9;
	/**
	 * Each note field is a note-on message (status 144, channel 0) whose note number matches the
	 * number in its name, so note35 carries note 35.
	 */
	protected MidiMessage2 note1, note10, note11, note14, note15, note16, note18, note19, note2, note21, note22, note23, note24, note3, note30, note31, note34, note35, note36, note38, note39, note4, note45, note46;
	/**
	 * Fixed at 45.0 by the constructor.
	 */
	protected double pitchRange;
    public HerculesConsoleMapping(Receiver receiver, int i) {
        super(receiver, i);
        // The speed and offset are read from the preferences once, at construction.
        this.maxVelocityStep = MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingSpeedOffset();
        this.pitchTweak = MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingOffset();
        // Jog acceleration off and a midiScale of -1 are set here directly, not taken from
        // preferences.
        this.jogAcceleration = false;
        this.midiScale = -1;
        this.pitchRange = 45.0d;
        // Scratch mode starts off and the pitch scale starts at 0.3, both before the listeners are
        // bound.
        setScratchMode(false);
        setPitchScale(0.3d);
        bindDeckListeners();
    }

    @Override
    protected void bindDeckListeners() {
        // Most note numbers come in pairs 20 apart, such as 15 and 35, 10 and 30, or 1 and 21.
        this.note15 = new MidiMessage2(0, 144, 15);
        this.note35 = new MidiMessage2(0, 144, 35);
        this.note14 = new MidiMessage2(0, 144, 14);
        this.note34 = new MidiMessage2(0, 144, 34);
        // All 33 extraMessage fields are cleared in this method, so any later read of them finds
        // null.
        this.extraMessage1 = null;
        this.extraMessage2 = null;
        this.extraMessage3 = null;
        this.extraMessage4 = null;
        this.note11 = new MidiMessage2(0, 144, 11);
        this.note31 = new MidiMessage2(0, 144, 31);
        this.note10 = new MidiMessage2(0, 144, 10);
        this.note30 = new MidiMessage2(0, 144, 30);
        this.extraMessage5 = null;
        this.extraMessage6 = null;
        this.extraMessage7 = null;
        this.extraMessage8 = null;
        this.extraMessage9 = null;
        this.extraMessage10 = null;
        this.extraMessage11 = null;
        this.extraMessage12 = null;
        this.extraMessage13 = null;
        this.extraMessage14 = null;
        this.note18 = new MidiMessage2(0, 144, 18);
        this.note38 = new MidiMessage2(0, 144, 38);
        this.note19 = new MidiMessage2(0, 144, 19);
        this.note39 = new MidiMessage2(0, 144, 39);
        this.extraMessage15 = null;
        this.extraMessage16 = null;
        this.extraMessage17 = null;
        this.extraMessage18 = null;
        this.extraMessage19 = null;
        this.extraMessage20 = null;
        this.extraMessage21 = null;
        this.extraMessage22 = null;
        this.note16 = new MidiMessage2(0, 144, 16);
        this.note36 = new MidiMessage2(0, 144, 36);
        this.extraMessage23 = null;
        this.extraMessage24 = null;
        this.note46 = new MidiMessage2(0, 144, 46);
        this.note45 = new MidiMessage2(0, 144, 45);
        this.extraMessage25 = null;
        this.note1 = new MidiMessage2(0, 144, 1);
        this.note2 = new MidiMessage2(0, 144, 2);
        this.note3 = new MidiMessage2(0, 144, 3);
        this.note4 = new MidiMessage2(0, 144, 4);
        this.note21 = new MidiMessage2(0, 144, 21);
        this.note22 = new MidiMessage2(0, 144, 22);
        this.note23 = new MidiMessage2(0, 144, 23);
        this.note24 = new MidiMessage2(0, 144, 24);
        this.extraMessage26 = null;
        this.extraMessage27 = null;
        this.extraMessage28 = null;
        this.extraMessage29 = null;
        this.extraMessage30 = null;
        this.extraMessage31 = null;
        this.extraMessage32 = null;
        this.extraMessage33 = null;
        // The superclass binding runs last, after every note and extraMessage field above has been
        // assigned.
        super.bindDeckListeners();
    }
}

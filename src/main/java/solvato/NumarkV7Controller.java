/*
 * Sets up a Numark V7 controller. The constructor fixes the MIDI centre, hold timeout, pitch scale
 * and jog direction, then binds the actions, builds the light messages and lights. Jog messages
 * pass through jogDirection, which compares each data2 with the previous one and leaves the result
 * in the static defaultDirection. JogWheelAction2 reads that result when it picks scratch, pitch
 * or search.
 */
package solvato;

import javax.sound.midi.Receiver;

public class NumarkV7Controller extends MidiControllerBase {

	/** values this controller sets up for itself */
	protected MidiMessage2 backOn, browseOff, browseOn, cueOff, cueOn, cuePoint1Off, cuePoint1On, cuePoint2Off, cuePoint2On, cuePoint3Off, cuePoint3On, directOff, directOn, loopInOff, loopInOn, loopOff, loopOn, monitorOff, monitorOn, pitchFaderMsg, pitchFaderMsgAlt, playOff, playOn, scratchOff, scratchOn, syncOff, syncOn, vinylOff, vinylOn;
	protected double holdTimeoutMs;
	protected PlayButton2 playButton;

  /**
   * Read by ButtonModeListener2, which switches these lights on for button modes 1 (left) and 2 or
   * 3 (right); they are created in bindDeckListeners.
   */
  MidiMessage2 leftShiftHeld;
  MidiMessage2 rightShiftHeld;

  private MidiMessage2 leftShiftMessage;
  private MidiMessage2 rightShiftMessage;

  /**
   * -1 means no jog message has been seen yet; jogDirection then reports 0 and stores the data2
   * value to compare the next one against.
   */
  private int lastValue = -1;

  /** messages this controller sets none of, so the lights that depend on them stay as they are */
  protected MidiMessage2 talkoverOn, talkoverOff, talkoverAltOn, talkoverAltOff, faderOn, faderOff, jogWheelMsg;
  /** the jog direction of the last jog event, and the direction now (as lastJogDirection and jogDirection) */
  int lastDirection;
  /**
   * Static, so one value is shared by every NumarkV7Controller instance.
   */
  static int defaultDirection;

  /**
   * bindJogModeAction must run after bindDeckListeners, because it may send cue point light
   * messages that are only created there.
   */
  public NumarkV7Controller(Receiver receiver, int bankIndex) {
    super(receiver, bankIndex);
    // CueSaveModeTask treats data2 above this 64 as on, and PitchFaderTask passes it to the pitch
    // slider.
    midiCenter = 64;
    holdTimeoutMs = 1800d;
    setPitchScale(1.0d);
    setReversed(false);
    this.pitchTweak = 0;
    bindAllActions();
    bindDeckListeners();
    initConsoleButtonLights();
    bindJogModeAction();
  }

  @Override
  protected void bindAllActions() {
    // Base bindings come first; the cue load/save mode and jog wheel bindings are then added on
    // top.
    super.bindAllActions();
    handleFocusedBrowseDown();
    bindJogwheelAction();
  }

  private void bindJogModeAction() {
    refreshVinylLights();
    bindManualTalkoverAction();
  }

  /**
   * Pairs each talkover or fader field with a cue point light: talkoverOn/Off with cue point 1,
   * talkoverAltOn/Off with cue point 2 and faderOn/Off with cue point 3; a null field sends
   * nothing.
   */
  private void bindManualTalkoverAction() {
    if (talkoverOn != null) {
      sendMessage(cuePoint1On);
    }
    if (talkoverOff != null) {
      sendMessage(cuePoint1Off);
    }
    if (talkoverAltOn != null) {
      sendMessage(cuePoint2On);
    }
    if (talkoverAltOff != null) {
      sendMessage(cuePoint2Off);
    }
    if (faderOn != null) {
      sendMessage(cuePoint3On);
    }
    if (faderOff != null) {
      sendMessage(cuePoint3Off);
    }
  }

  /**
   * Creates the controller's light messages and registers the play button listener.
   */
  @Override
  protected void bindDeckListeners() {

    // The messages are assigned before super.bindDeckListeners() runs, so they are in place by
    // then. The second argument is the MIDI status byte, 176 for control change and 144 for note
    // on; each On/Off pair differs only in the first argument, 0 or 1.
    leftShiftHeld = new MidiMessage2(0, 176, 0x41);
    rightShiftHeld = new MidiMessage2(0, 176, 0x44);

    leftShiftMessage = new MidiMessage2(0, 176, 0x4b);
    rightShiftMessage = new MidiMessage2(0, 176, 0x4e);

    pitchFaderMsg = new MidiMessage2(0, 176, 0x9);
    pitchFaderMsgAlt = new MidiMessage2(1, 176, 0x32);

    playOn = new MidiMessage2(0, 144, 0x31);
    playOff = new MidiMessage2(1, 144, 0x31);
    cueOn = new MidiMessage2(0, 144, 0x30);
    cueOff = new MidiMessage2(1, 144, 0x30);
    syncOn = new MidiMessage2(0, 144, 0x2d);
    syncOff = new MidiMessage2(1, 144, 0x2d);
    loopOn = new MidiMessage2(0, 144, 0x26);
    directOff = new MidiMessage2(1, 144, 0x33);
    directOn = new MidiMessage2(0, 144, 0x33);
    loopInOn = new MidiMessage2(0, 144, 0x29);
    loopInOff = new MidiMessage2(1, 144, 0x29);
    loopOff = new MidiMessage2(1, 144, 0x26);
    monitorOn = new MidiMessage2(0, 144, 0x36);
    monitorOff = new MidiMessage2(1, 144, 0x36);
    cuePoint1On = new MidiMessage2(0, 144, 0x2c);
    cuePoint1Off = new MidiMessage2(1, 144, 0x2c);
    cuePoint2On = new MidiMessage2(0, 144, 0x25);
    cuePoint2Off = new MidiMessage2(1, 144, 0x25);
    cuePoint3On = new MidiMessage2(0, 144, 0x27);
    cuePoint3Off = new MidiMessage2(1, 144, 0x27);
    browseOn = new MidiMessage2(0, 144, 0x3a);
    backOn = new MidiMessage2(0, 144, 0x38);
    browseOff = new MidiMessage2(1, 144, 0x3a);
    scratchOn = new MidiMessage2(0, 144, 0x2d);
    scratchOff = new MidiMessage2(1, 144, 0x2d);
    vinylOn = new MidiMessage2(0, 144, 0x24);
    vinylOff = new MidiMessage2(1, 144, 0x24);

    super.bindDeckListeners();

    // getLeftDeck() must return a player, because its play button is read below with no null
    // check.
    SoundPlayer player1 = getLeftDeck(); 
    getRightDeck();
    
  
    playButton = player1.getPlayButton();
    // pitchFaderMsg is assigned above, so the condition holds and ButtonModeListener2 is always
    // attached to the left deck's play button.
    if (pitchFaderMsg != null || jogWheelMsg != null) {
      playButton.addUMButtonListener(new ButtonModeListener2(this));
    }
  }

  /**
   * figure out the direction of the jogwheel scroll
   */
  int jogDirection(MidiMessage2 midiMsg) {
    // Each value is compared with the previous data2: 10 then 12 gives 1, 12 then 8 gives -1, 127
    // then 0 gives 1, and the first message after construction gives 0.
    int value = midiMsg.getData2();
    int j = 0;
    if (lastValue != -1) {
      // difficulty with wheel jumping from 127 to zero
      if (value > lastValue || value == 0 && lastValue == 127) {
        j = 1;
      } else {
        j = -1;
      }
    }
    System.out.println("data2 = " + value);
    System.out.println("value = " + j);
    lastValue = value;
    defaultDirection = j;
    return j;
  }

  /**
   * Binds the jog wheel action.
   */
  @Override
  protected void bindJogwheelAction() {
    bindAction(ActionType.ACTION_SP_JOGWHEEL, new JogWheelAction2(this));
  }

  /**
   * Binds the pitch fader action.
   */
  @Override
  protected void bindPitchFaderAction() {
    bindAction(ActionType.ACTION_SP_PITCH_FADER, new PitchFaderAction2(this));
  }

  /**
   * Binds the cue load/save mode action.
   */
  private void handleFocusedBrowseDown() {
    // Bound under VestaxAction's cue load/save constant; CueSaveModeAction then hands the work to
    // the Swing thread.
    bindAction(VestaxAction.ACTION_PREFS_CHANGE_CUE_LOAD_SAVE_MODE, new CueSaveModeAction(this));
  }

  /** turns the jog's direction round, or back */
  void setReversed(boolean reversed) {
    // The constructor calls this with false, so midiScale starts at 1.
    midiScale = reversed ? -1 : 1;
  }
}

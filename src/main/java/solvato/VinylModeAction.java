/*
 * Sets vinyl mode from a MIDI event and shows it on two LEDs. If vinyl mode was already on, each
 * of the two players holding cue first has its jog released and its cue stopped with pitch reset.
 * Only then is the new mode stored, on exactly when the second data byte reaches factory.midiMax.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

class VinylModeAction extends ActionHandler {
  VinylModeAction( ActionMapFactory factory ) { this.factory = factory; }
  @Override
  public void handle( MidiEvent midiEvent, int midiDevice ) {
    boolean oldMode = SystemPreferences.getInstance().isVinylMode();
    // The cleanup depends only on the old mode, so it also runs when the event leaves vinyl mode
    // on.
    if ( oldMode ) {
      SoundPlayer firstPlayer = DualSoundPlayer.getInstance().getPlayer1();
      SoundPlayer secondPlayer = DualSoundPlayer.getInstance().getPlayer2();
      if ( firstPlayer.isCueHeld() ) {
        factory.releaseJog( firstPlayer.getIndex() );
        firstPlayer.stopCueAndResetPitch();
      }
      if ( secondPlayer.isCueHeld() ) {
        factory.releaseJog( secondPlayer.getIndex() );
        secondPlayer.stopCueAndResetPitch();
      }
    }
    SystemPreferences.getInstance().setVinylMode(midiEvent.getData2() >= factory.midiMax);
    // Both LEDs show the mode read back from preferences after the update.
    factory.setLed(factory.vinylLedLeft, SystemPreferences.getInstance().isVinylMode());
    factory.setLed(factory.vinylLedRight, SystemPreferences.getInstance().isVinylMode());
  }
  final ActionMapFactory factory;
}

/*
 * Action listener that reads levels from two audio players and two entries of the shared feature
 * state buffer. Each reading that is positive and has changed since the previous event goes to the
 * mixer as a 0..127 value. Player levels go to loadLoopRange with indexes 2 and 3; state entries
 * go to sendVinylModeLed, with true for left and false for right. The four lastValue fields carry
 * the raw readings from one call to the next.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.IntBuffer;

class ParamUpdater implements ActionListener {
  final AudioPlayer source1;
  final AudioPlayer source2;
  final ActionMapFactory mixer;

  /**
   * These start at -1, which no positive reading equals, so the first positive value from each
   * source is always sent.
   */
  int lastValue0;
  int lastValue1;
  public int lastValue2;
  public int lastValue3;

  ParamUpdater( ActionMapFactory mixer, AudioPlayer source1, AudioPlayer source2 ) {
    this.mixer = mixer;
    this.source1 = source1;
    this.source2 = source2;
    lastValue0 = -1;
    lastValue1 = -1;
    lastValue2 = -1;
    lastValue3 = -1;
  }

  public void actionPerformed( ActionEvent e ) {
    IntBuffer sampleBuffer1 = source1.getLevels();
    IntBuffer sampleBuffer2 = source2.getLevels();
    IntBuffer stateBuffer = FeatureFlags.getStateBuffer();

    // buffer values are offset by 1000; changed positive values are scaled to the 0..127 MIDI range
    final int player1Value = sampleBuffer1.get( 0 ) - 1000;
    final int player2Value = sampleBuffer2.get( 0 ) - 1000;

    // A null state buffer yields 0, which the positive checks below skip.
    final int leftValue = stateBuffer != null ? stateBuffer.get( 0 ) - 1000 : 0;
    final int rightValue = stateBuffer != null ? stateBuffer.get( 1 ) - 1000 : 0;

    if ( player1Value > 0 && player1Value != lastValue0 ) {
      // Example: a reading of 6562 gives 127*6562/13125 = 63; readings of 13125 or more clamp to
      // 127.
      final int value = Math.min( 127, Math.max( 0, 127 * player1Value / 13125 ) );
      mixer.loadLoopRange( 2, value );
    }
    if ( player2Value > 0 && player2Value != lastValue1 ) {
      final int value = Math.min( 127, Math.max( 0, 127 * player2Value / 13125 ) );
      mixer.loadLoopRange( 3, value );
    }
    if ( leftValue > 0 && leftValue != lastValue2 ) {
      final int value = Math.min( 127, Math.max( 0, 127 * leftValue / 13125 ) );
      mixer.sendVinylModeLed( true, value );
    }
    if ( rightValue > 0 && rightValue != lastValue3 ) {
      final int value = Math.min( 127, Math.max( 0, 127 * rightValue / 13125 ) );
      mixer.sendVinylModeLed( false, value );
    }
    // Stored even when not positive, so a value that drops to zero and then returns to the same
    // level is sent again.
    lastValue0 = player1Value;
    lastValue1 = player2Value;
    lastValue2 = leftValue;
    lastValue3 = rightValue;
  }
}
